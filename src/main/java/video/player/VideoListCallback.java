/*
 * Handles the HTTP response for the video category list. A JSON object reply has its items array
 * turned into VideoStatusCategoryData objects by Gson and added to the static
 * ActivityVideoStatusCategory.categoryList. That list is then shown through a new
 * VideoCategoryAdapter on the screen's categoryRecycler. Every failure variant and a bare JSON
 * array reply only dismiss the shared progress dialog, and each path ends with it dismissed.
 */
package video.player;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanlaza.fontstyle.fancytextstyle.OtherModel.Constant;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusCategory;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.VideoStatusCategoryData;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListCallback extends JsonHttpResponseHandler {
    public final ActivityVideoStatusCategory screen;

    public VideoListCallback(ActivityVideoStatusCategory screen) {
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
            // A missing items key throws JSONException and jumps to the catch, which dismisses the
            // dialog without setting any adapter.
            JSONArray items=response.getJSONArray("items");

            for (int i=0;i<items.length();i++)
            {
                JSONObject itemJson = items.getJSONObject(i);
                // A new Gson instance is built for each item and maps that item's JSON text onto a
                // VideoStatusCategoryData.
                Gson gson = new Gson();
                VideoStatusCategoryData categoryData = gson.fromJson(itemJson.toString(),VideoStatusCategoryData.class);
                // Items are appended in reply order to a static list, which belongs to the class
                // rather than to this handler or the screen.
                ActivityVideoStatusCategory.categoryList.add(categoryData);

            }
            // The adapter is built after the loop, so it starts with every parsed item. The screen
            // keeps it in screen.adapter before it is attached to the recycler.
            screen.adapter = new VideoCategoryAdapter(screen, ActivityVideoStatusCategory.categoryList);
            screen.categoryRecycler.setAdapter(screen.adapter);

            Constant.getInstance().dismissProgressDialog();
        } catch (JSONException e) {
            Constant.getInstance().dismissProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        // A top-level array is not the shape this handler parses, so only the dialog is closed and
        // the list and recycler are left as they were.
        Constant.getInstance().dismissProgressDialog();
    }
}
