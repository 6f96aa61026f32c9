package video.player;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanlaza.fontstyle.fancytextstyle.OtherModel.Constant;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusList;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends a further page to the shared item list. Any failure clears hasMore and hides the
 * load-more footer.
 */
public class VideoRefreshResponseHandler extends JsonHttpResponseHandler {
    public final ActivityVideoStatusList activity;

    public VideoRefreshResponseHandler(ActivityVideoStatusList activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        super.onFailure(i, headerArr, th, jSONObject);
        activity.hasMore = false;
        activity.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        super.onFailure(i, headerArr, str, th);
        activity.hasMore = false;
        activity.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, JSONArray jSONArray) {
        super.onFailure(i, headerArr, th, jSONArray);
        activity.hasMore = false;
        activity.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, JSONObject jSONObject) {
        try {
            JSONArray json_array=jSONObject.getJSONArray("items");
            // An empty page ends paging; hasMore stays true only while pages return items.
            if(json_array.length()>0)
            {
                activity.hasMore=true;
            }else{
                activity.hasMore=false;
            }

            for (int i1=0;i1<json_array.length();i1++)
            {
                JSONObject json_post = json_array.getJSONObject(i1);
                VideoItem item=new VideoItem();
                item.videoThumb=json_post.getString("video_thumb");
                item.videoUrl=json_post.getString("video_url");
                String poster=json_post.getString("video_thumb");
                item.title=json_post.getString("title");
                item.language=json_post.getString("language");
                // Appends rather than replaces, so earlier pages keep their positions.
                Constant.itemList.add(item);

            }

            activity.adManager.notifyDataSetChanged();

            activity.loadMoreLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            // A parse error stops paging even if hasMore was set above. Items added before the
            // error stay.
            activity.hasMore=false;
            activity.loadMoreLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, JSONArray jSONArray) {
        // A top-level array is treated as the end of the pages.
        activity.hasMore=false;
        activity.loadMoreLayout.setVisibility(View.GONE);
    }
}
