package video.player;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusList;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Loads the next page of the video list when its last cell comes into view, while pages still
 * return videos and no page is already loading (the load-more row shows).
 */
public class PageScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;

    public PageScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The RecyclerView's context must be ActivityVideoStatusList, or the cast throws.
        ActivityVideoStatusList activity = (ActivityVideoStatusList) recyclerView.getContext();
        // The visible load-more row works as the in-flight flag. Fast scrolling therefore posts
        // one request per page.
        if (!activity.hasMore || activity.loadMoreLayout.getVisibility() == View.VISIBLE
                || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1) {
            return;
        }
        // Page is raised and the row shown before posting, so the next scroll event already sees a
        // load in flight.
        activity.page++;
        activity.loadMoreLayout.setVisibility(View.VISIBLE);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setResponseTimeout(50 * 1000);
        RequestParams params = new RequestParams();
        params.put("category", activity.categoryTab);
        params.put("seed", activity.seed);
        params.put("type", "Latest");
        params.put("langauge", activity.language);
        params.put("page", activity.page);
        client.post(ActivityVideoStatusList.VideoStatusApi(), params, new VideoRefreshResponseHandler(activity));
    }
}
