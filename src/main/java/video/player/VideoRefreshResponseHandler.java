/*
 * Handles a follow-up page of the video list for ActivityVideoStatusList. A JSON object reply sets
 * screen.hasMore from whether its items array is non-empty, appends the parsed VideoItems to the
 * shared Constant.itemList and notifies the existing screen.adapter. Every failure, a parse error
 * and a bare array reply set hasMore to false. All of these paths hide loadMoreLayout. Unlike the
 * first-page handler, it never touches the progress dialog and never clears the list.
 */
package video.player;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanlaza.fontstyle.fancytextstyle.OtherModel.Constant;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusList;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoRefreshResponseHandler extends JsonHttpResponseHandler {
    public final ActivityVideoStatusList screen;

    public VideoRefreshResponseHandler(ActivityVideoStatusList screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        screen.hasMore = false;
        screen.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        screen.hasMore = false;
        screen.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        screen.hasMore = false;
        screen.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONArray items=response.getJSONArray("items");
            // hasMore is set before parsing, so 3 items give true and 0 give false. A later parse
            // error still resets it to false in the catch.
            if(items.length()>0)
            {
                screen.hasMore=true;
            }else{
                screen.hasMore=false;
            }

            for (int i=0;i<items.length();i++)
            {
                JSONObject itemJson = items.getJSONObject(i);
                VideoItem item=new VideoItem();
                item.videoThumb=itemJson.getString("video_thumb");
                item.videoUrl=itemJson.getString("video_url");
                item.title=itemJson.getString("title");
                item.language=itemJson.getString("language");
                // Appended after the items already shown, so rows from earlier pages keep their
                // positions. A missing key stops the loop at that item but keeps the items before
                // it.
                Constant.itemList.add(item);

            }

            // Uses screen.adapter, which the first-page handler built over the same
            // Constant.itemList. notifyDataSetChanged redraws every row, not only the new ones.
            screen.adapter.notifyDataSetChanged();

            screen.loadMoreLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            screen.hasMore=false;
            screen.loadMoreLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        screen.hasMore=false;
        screen.loadMoreLayout.setVisibility(View.GONE);
    }
}
