/*
 * Shows a full-screen splash layout and, on first launch, unpacks a bundled zip archive on a
 * worker thread. When a network is reported connected, it sets up the interstitial, Unity and
 * Google ad objects, fills the shared movie list in Constant from a JSON database, and posts the
 * package name to a remote address whose reply goes to VersionCheckHandler. The archive's name and
 * password come from two native methods, so the native library is loaded in a static block before
 * either can be called. extractZipFile posts ExtractionCallbacks.onFinished to the UI thread once
 * it has unpacked the archive without error.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;


import com.daldelin.quickdownloader2020.AdManager.GoogleAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.unity3d.ads.UnityAds;
import com.elmevik.pik.movieplayer.Admanager.NetworkChecker;
import com.elmevik.pik.movieplayer.Model.Movie;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.EmptyClickListener;
import app.ads.InterstitialAdManager;
import app.startup.VersionCheckHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import f.r.a.a.a.ExtractionCallbacks;
import f.r.a.a.a.ZipExtractor;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.json.JSONArray;
import org.json.JSONObject;

public class PTVActivitySplashScreen extends AppCompatActivity {

    static {
        // Both pass() and zipfile() are native, so this load must happen before either is called;
        // without it those calls throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    // Unpacks the bundled archive into a folder of the same name in the app's files dir
    public final void extractZipFile() {
        try {
            // The archive is looked for as <files dir>/<zipfile()>.zip. If it is missing or
            // unreadable, extraction throws ZipException, which is only printed, so no callback
            // runs.
            ZipFile zipFile = new ZipFile(new File(getFilesDir().getAbsolutePath(), zipfile() + ".zip"));
            // The password is set only when the archive reports encryption, so an unencrypted
            // archive extracts without ever calling pass().
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(pass().toCharArray());
            }
            File targetDir = new File(getFilesDir().getAbsolutePath() + "/" + zipfile());
            // The archive is unpacked into a side folder that takes the folder's name only once
            // it is complete, so a failed or cut-off run leaves no folder for onCreate to find.
            File partDir = new File(targetDir.getAbsolutePath() + ".part");
            // A .part folder left by an earlier cut-off run is reused rather than recreated.
            if (!partDir.exists()) partDir.mkdir();
            zipFile.extractAll(partDir.getAbsolutePath());
            partDir.renameTo(targetDir);
            // runOnUiThread lets this method run on a worker thread while the callback still
            // touches the UI safely; it is reached only if nothing above threw.
            runOnUiThread(ExtractionCallbacks.onFinished);
        } catch (ZipException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the archive password from the native library; it is read only for an encrypted
     * archive.
     */
    public native String pass();

    /**
     * Returns the base name shared by the archive (with ".zip") and the folder it is unpacked
     * into.
     */
    public native String zipfile();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, since Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);

        // The extracted folder counts as the done marker; it appears only after a complete run,
        // so a failed or cut-off extraction is done again on the next launch.
        if (!(new File(getFilesDir().getAbsolutePath() + "/" + zipfile()).exists())) {
            new Thread(new ZipExtractor(PTVActivitySplashScreen.this)).start();
        }

        // When this check fails, none of the ads, the database load or the version check below
        // runs; only the no-internet dialog is shown.
        if (NetworkChecker.isNetworkConnected(PTVActivitySplashScreen.this)) {
            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
            adManager.loadAd(PTVActivitySplashScreen.this);
            // The flag is set right after loadAd is called, not when an ad has actually finished
            // loading.
            adManager.initialized = true;
            UnityAds.addListener(GoogleAds.getInstance().new UnityAdsListener());
            UnityAds.initialize(PTVActivitySplashScreen.this, getString(R.string.unity), false);
            GoogleAds googleAds = GoogleAds.getInstance();
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // This second check asks ConnectivityManager directly. With no active, connected
            // network, only the retry dialog appears and no Google ad request is built.
            if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PTVActivitySplashScreen.this);
                builder.setTitle("No internet Connection");
                // The message and the positive button must be set before create() so the dialog
                // picks them up.
                builder.setMessage("Please turn on internet connection to continue!");
                EmptyClickListener retryListener = new EmptyClickListener(googleAds);
                builder.setPositiveButton("ok", retryListener);
                builder.create().show();
            } else {
                googleAds.adRequest = new AdRequest(new AdRequest.Builder());
                googleAds.loadAds(PTVActivitySplashScreen.this);
            }
            NetworkChecker checker = NetworkChecker.getInstance();
            try {
                // The shared list is cleared before it is refilled, so a second pass through this
                // screen doesn't add each movie twice.
                Constant.getInstance().movies.clear();
                // Expects a JSON object holding a "movie" array, each element of which Gson maps
                // to a Movie. A parse error stops the loop and keeps the movies added so far. It
                // also skips the version-check post, since both sit in the same try.
                JSONArray jsonArray = new JSONObject(checker.loadMovieDatabase(PTVActivitySplashScreen.this)).getJSONArray("movie");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Movie movie = new Gson().fromJson(jsonObject.toString(), Movie.class);
                    Constant.getInstance().movies.add(movie);
                }
                AsyncHttpClient client = new AsyncHttpClient();
                // 50000 ms, i.e. 50 seconds, before the response times out.
                client.setResponseTimeout(50000);
                RequestParams params = new RequestParams();
                params.put("package", getPackageName());
                // The app's package name goes as a form field to the address from MoreGame(); the
                // reply is handled by VersionCheckHandler.
                client.post(checker.MoreGame(), params, new VersionCheckHandler(checker, PTVActivitySplashScreen.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NetworkChecker.showNoInternetDialog(PTVActivitySplashScreen.this);
        }

    }

}
