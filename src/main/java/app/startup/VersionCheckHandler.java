/*
 * Handles the JSON reply of a version check by choosing how startup continues. A JSON object whose
 * data.version_code equals "8" turns interstitial ads off and opens the dashboard at once. Any
 * other version turns ads on and starts the countdown through the network checker. Each failure
 * overload, a JSON parse error and a JSON array reply all start that same countdown and set the
 * module type to 1.
 */
package app.startup;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.elmevik.pik.movieplayer.Activity.PTVDashboard;
import com.elmevik.pik.movieplayer.Admanager.NetworkChecker;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckHandler extends JsonHttpResponseHandler {
    public final NetworkChecker checker;
    public final Activity activity;

    public VersionCheckHandler(NetworkChecker networkChecker, Activity activity) {
        this.checker = networkChecker;
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        super.onFailure(statusCode, headers, throwable, response);
        NetworkChecker.startCountdown(checker, 5L, activity);
        GoogleAds.getInstance().moduleType = 1;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            // module_type is optional and arrives as a string, so "2" becomes 2. When it is
            // absent, the previous value is left as it was.
            if (data.has("module_type")) {
                GoogleAds.getInstance().moduleType = Integer.parseInt(data.getString("module_type"));
            }
            // A missing data or version_code throws JSONException and lands in the catch fallback
            // below. The comparison ignores case.
            if (data.getString("version_code").equalsIgnoreCase("8")) {
                InterstitialAdManager.getInstance().adsEnabled = false;
                activity.startActivity(new Intent(activity, PTVDashboard.class));
                activity.finish();
                return;
            }
            InterstitialAdManager.getInstance().adsEnabled = true;
            NetworkChecker.startCountdown(checker, 5L, activity);
        } catch (JSONException e) {
            e.printStackTrace();
            NetworkChecker.startCountdown(checker, 5L, activity);
            GoogleAds.getInstance().moduleType = 1;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
        super.onFailure(statusCode, headers, throwable, response);
        NetworkChecker.startCountdown(checker, 5L, activity);
        GoogleAds.getInstance().moduleType = 1;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        NetworkChecker.startCountdown(checker, 5L, activity);
        GoogleAds.getInstance().moduleType = 1;
    }

    /**
     * An array is not the expected object shape, so it is handled the same way as a failure.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        NetworkChecker.startCountdown(checker, 5L, activity);
        GoogleAds.getInstance().moduleType = 1;
    }
}
