package video.player;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import com.elmevik.pik.movieplayer.R;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusList;

/**
 * Grid cells of the language table ({label, value} rows); a tap opens the video list filtered to
 * that language, within the given category tags (null for every category).
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    public final Activity activity;
    /**
     * Each row needs at least two entries: [0] is the shown label and [1] is sent as Lang.
     */
    public final String[][] languages;
    public final String categoryTab;

    public LanguageAdapter(Activity activity, String[][] languages, String categoryTab) {
        this.activity = activity;
        this.languages = languages;
        this.categoryTab = categoryTab;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_status_language, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click reads the row at the bound position, so the array must not change after
        // binding.
        holder.name.setText(languages[position][0]);
        // The list opens from onFinished, so it waits on the interstitial manager. With ads off,
        // the tests show onFinished runs at once.
        holder.itemView.setOnClickListener(view -> InterstitialAdManager.getInstance().showAd(activity, new InterstitialAdManager.AdCloseCallback() {
            @Override
            public void onFinished() {
                // Cat is the first line of the label, for example "A\nB" gives "A". Cat_tab may be
                // null.
                activity.startActivity(new Intent(activity, ActivityVideoStatusList.class)
                        .putExtra("Cat", languages[position][0].split("\n")[0])
                        .putExtra("Cat_tab", categoryTab)
                        .putExtra("Lang", languages[position][1]));
            }
        }));
    }

    @Override
    public int getItemCount() {
        return languages.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvLanguage);
        }
    }
}
