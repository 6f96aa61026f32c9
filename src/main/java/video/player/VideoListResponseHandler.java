package video.player;

import androidx.recyclerview.widget.GridLayoutManager;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanlaza.fontstyle.fancytextstyle.OtherModel.Constant;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusList;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.player.PageScrollListener;

/**
 * First page load: replaces the shared item list and shows it in a two-column grid.
 */
public class VideoListResponseHandler extends JsonHttpResponseHandler {
    public final ActivityVideoStatusList activity;

    public VideoListResponseHandler(ActivityVideoStatusList activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        super.onFailure(i, headerArr, th, jSONObject);
        Constant.getInstance().dismissProgressDialog();
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        super.onFailure(i, headerArr, str, th);
        Constant.getInstance().dismissProgressDialog();
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, JSONArray jSONArray) {
        super.onFailure(i, headerArr, th, jSONArray);
        Constant.getInstance().dismissProgressDialog();
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, JSONObject jSONObject) {
        try {
            // Cleared before parsing, so a failed parse leaves only the items read before the
            // error.
            Constant.itemList.clear();
            JSONArray json_array=jSONObject.getJSONArray("items");
            for (int i1=0;i1<json_array.length();i1++)
            {
                JSONObject json_post = json_array.getJSONObject(i1);
                VideoItem item=new VideoItem();
                item.videoThumb=json_post.getString("video_thumb");
                // getString throws when a key is missing, which stops the loop and skips the
                // adapter setup below.
                item.videoUrl=json_post.getString("video_url");
                String	poster=json_post.getString("video_thumb");
                item.title=json_post.getString("title");
                item.language=json_post.getString("language");
                Constant.itemList.add(item);

            }
            // 2 is the column count of the grid.
            GridLayoutManager llm = new GridLayoutManager(activity.activity, 2);
            activity.adManager =new VideoListAdapter(activity, activity.adCallback, Constant.itemList);
            activity.videoList.setLayoutManager(llm);
            activity.videoList.setAdapter(activity.adManager);
            // The scroll listener is built on the same GridLayoutManager the list uses, so it
            // reads the grid's positions.
            activity.adLoader = new PageScrollListener(llm) {

            };
            activity.videoList.addOnScrollListener(activity.adLoader);

            Constant.getInstance().dismissProgressDialog();
        } catch (JSONException e) {
            Constant.getInstance().dismissProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, JSONArray jSONArray) {
        Constant.getInstance().dismissProgressDialog();
    }
}
