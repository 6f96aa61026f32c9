/*
 * Opens the video list for one category behind an interstitial ad. A click shows the ad, and when
 * the ad closes it starts ActivityVideoStatusList with that category's name and tags and an empty
 * language.
 */
package video.player;

import android.content.Intent;
import android.view.View;

import app.ads.InterstitialAdManager;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusList;

public class CategoryClickListener implements View.OnClickListener {
    public final VideoCategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(VideoCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed at construction, so onFinished reads whichever category sits at that
        // index in adapter.categories at the moment the ad closes.
        InterstitialAdManager.getInstance().showAd(adapter.activity, new InterstitialAdManager.AdCloseCallback() {
            @Override
            public void onFinished() {
                adapter.activity.startActivity(new Intent(adapter.activity, ActivityVideoStatusList.class).putExtra("Cat", adapter.categories.get(position).getCat_name()).putExtra("Cat_tab", adapter.categories.get(position).getCat_tags()).putExtra("Lang", ""));
            }
        });
    }
}
