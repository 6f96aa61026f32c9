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

/**
 * Fills the static categoryList and shows it. Every failure path and every success path dismisses
 * the progress dialog.
 */
public class VideoListCallback extends JsonHttpResponseHandler {
    public final ActivityVideoStatusCategory category;

    public VideoListCallback(ActivityVideoStatusCategory category) {
        this.category = category;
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
            // A response without an "items" array throws JSONException, which is handled below.
            JSONArray json_array=jSONObject.getJSONArray("items");

            for (int i1=0;i1<json_array.length();i1++)
            {
                JSONObject json_post = json_array.getJSONObject(i1);
                Gson gson = new Gson();
                VideoStatusCategoryData categoryData = (VideoStatusCategoryData) gson.fromJson(json_post.toString(),VideoStatusCategoryData.class);
                // Appends to the static list without clearing it, so entries from earlier loads
                // stay.
                ActivityVideoStatusCategory.categoryList.add(categoryData);

            }
            // The adapter is built only after the whole array parses. A bad item leaves the
            // recycler unchanged, but items already added stay in the list.
            category.adapter = new VideoCategoryAdapter(category, ActivityVideoStatusCategory.categoryList);
            category.categoryRecycler.setAdapter(category.adapter);

            Constant.getInstance().dismissProgressDialog();
        } catch (JSONException e) {
            Constant.getInstance().dismissProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, JSONArray jSONArray) {
        // A top-level array is not parsed; only the dialog is dismissed.
        Constant.getInstance().dismissProgressDialog();
    }
}
