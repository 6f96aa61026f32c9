/*
 * A click only checks that player is not null, throwing NullPointerException if it is, and nothing
 * else happens.
 */
package video.player;

import android.view.View;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityReelVideoPlayer;

import java.util.Objects;

public class ThemeClickListener implements View.OnClickListener {
    public final ActivityReelVideoPlayer player;

    public ThemeClickListener(ActivityReelVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(player);
    }
}
