/*
 * Retrofit callback that fills the shared pendingVideos list from a records response, then fires
 * the one-shot completion callback stored in Constant. The completion runs whether the call
 * failed, returned an error status or parsed fully.
 */
package app.video.loader;

import com.google.gson.Gson;
import com.elmevik.pik.movieplayer.Model.videoinfo;
import com.elmevik.pik.movieplayer.Utils.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListCallback implements Callback {
     @Override
     public void onFailure(Call call, Throwable t) {
          // The callback is read into a local, run once and cleared, so a later response cannot
          // fire the same completion again.
          Constant.CompletionCallback callback = Constant.callback;
          if (callback != null) {
               callback.onComplete();
               Constant.callback = null;
          }
     }

     @Override
     public void onResponse(Call call, Response response) {
          try {
               if (response.isSuccessful()) {
                    // The body arrives as a generic object, so Gson turns it back into JSON text
                    // for org.json to parse.
                    String responseJson = new Gson().toJson(response.body());
                    try {
                         // The list is cleared only on a successful status. A record that fails to
                         // parse ends the loop, and the entries added before it stay.
                         Constant.pendingVideos.clear();
                         // Expects records[i].fields to hold Thumbnail, Link and Title strings.
                         // Thumbnail fills both thumbnail fields, and Title goes into the user
                         // field.
                         JSONArray records = new JSONObject(responseJson).getJSONArray("records");
                         for (int i = 0; i < records.length(); i++) {
                              JSONObject fields = records.getJSONObject(i).getJSONObject("fields");
                              videoinfo video = new videoinfo();
                              video.setThumbnail_original(fields.getString("Thumbnail"));
                              video.setVideourl(fields.getString("Link"));
                              video.setThumbnail(fields.getString("Thumbnail"));
                              video.setUser(fields.getString("Title"));
                              Constant.pendingVideos.add(video);
                         }
                    } catch (Exception e) {
                         e.printStackTrace();
                    }
               }
          } catch (Exception ignored) {
          }
          Constant.CompletionCallback callback = Constant.callback;
          if (callback != null) {
               callback.onComplete();
               Constant.callback = null;
          }
     }
}
