/*
 * Handles the first page of a video list request for ActivityVideoStatusList. A JSON object reply
 * replaces the shared Constant.itemList with VideoItems read from its items array. It then sets up
 * a two-column grid, a new VideoListAdapter and a PageScrollListener on the screen's videoList.
 * Failures and a bare array reply only dismiss the shared progress dialog.
 * VideoRefreshResponseHandler later appends to the same list and notifies the adapter created
 * here.
 */
package video.player;

import androidx.recyclerview.widget.GridLayoutManager;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanlaza.fontstyle.fancytextstyle.OtherModel.Constant;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusList;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListResponseHandler extends JsonHttpResponseHandler {
    public final ActivityVideoStatusList screen;

    public VideoListResponseHandler(ActivityVideoStatusList screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Constant.getInstance().dismissProgressDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        Constant.getInstance().dismissProgressDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Constant.getInstance().dismissProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Cleared before parsing so this reply replaces the earlier contents. If parsing then
            // fails, the catch does not restore them, so the list stays empty or partly filled.
            Constant.itemList.clear();
            JSONArray items=response.getJSONArray("items");
            for (int i=0;i<items.length();i++)
            {
                JSONObject itemJson = items.getJSONObject(i);
                VideoItem item=new VideoItem();
                // getString throws JSONException when any of the four keys is missing. That ends
                // the loop at that item, keeps the earlier items and skips the adapter setup
                // below.
                item.videoThumb=itemJson.getString("video_thumb");
                item.videoUrl=itemJson.getString("video_url");
                item.title=itemJson.getString("title");
                item.language=itemJson.getString("language");
                Constant.itemList.add(item);

            }
            // Two items per row. The same layoutManager is given to both videoList and
            // PageScrollListener, so they share one instance.
            GridLayoutManager layoutManager = new GridLayoutManager(screen.activity, 2);
            screen.adapter =new VideoListAdapter(screen, screen.adCallback, Constant.itemList);
            screen.videoList.setLayoutManager(layoutManager);
            screen.videoList.setAdapter(screen.adapter);
            screen.scrollListener = new PageScrollListener(layoutManager);
            // addOnScrollListener adds rather than replaces, so each successful reply attaches one
            // more PageScrollListener to videoList.
            screen.videoList.addOnScrollListener(screen.scrollListener);

            Constant.getInstance().dismissProgressDialog();
        } catch (JSONException e) {
            Constant.getInstance().dismissProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        // A top-level array is not parsed, so only the progress dialog is dismissed and itemList,
        // which was not cleared on this path, keeps its contents.
        Constant.getInstance().dismissProgressDialog();
    }
}
