/*
 * Holds process-wide state and helpers. It has static feed lists and paging flags, a shared
 * instance carrying movie lists and a domain string, fixed name tables, and string getters
 * implemented in the native library loaded at class initialization. loadShortVideos checks
 * canLoadFeed and isVpnActive, then queues a Retrofit fetch. The fetch's callback appends parsed
 * entries to feedVideos and fires the stored CompletionCallback once. requestStoragePermissions is
 * a separate Dexter-based prompt.
 */
package com.elmevik.pik.movieplayer.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elmevik.pik.movieplayer.Model.ModelMovie;
import com.elmevik.pik.movieplayer.Model.Movie;
import com.elmevik.pik.movieplayer.Model.videoinfo;
import com.elmevik.pik.movieplayer.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import app.api.ApiService;
import app.network.retrofit.client.RetrofitClient;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Constant {


    /**
     * Static and returned by reference from loadShortVideos. Entries build up across calls and
     * nothing here clears them, so callers see new items appear after a response arrives.
     */
    public static ArrayList<videoinfo> feedVideos = new ArrayList<>();
    public static ArrayList<videoinfo> pendingVideos = new ArrayList<>();



    /**
     * Goes up by one for each response whose feeds array was found, however many entries were then
     * parsed.
     */
    public static int feedPage = 0;
    /**
     * Read as the gate in loadShortVideos. This class only ever assigns it true.
     */
    public static boolean canLoadFeed = true;

    public static String apiKey = "YOUR_API_KEY";


    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static Constant instance;
    public List<ModelMovie> movieModels = new ArrayList<>();
    public ArrayList<Movie> movies = new ArrayList<>();
    public ArrayList<Movie> featuredMovies = new ArrayList<>();
    public ArrayList<Movie> trendingMovies = new ArrayList<>();
    public ArrayList<Movie> latestMovies = new ArrayList<>();
    public ArrayList<Movie> topMovies = new ArrayList<>();
    /**
     * Evaluated in the instance initializer by calling native domain(). This works because the
     * static block has already loaded the library before any instance exists.
     */
    public String domainUrl = domain();

    public AlertDialog downloadDialog;
    public TextView downloadProgressText;
    /**
     * A single static slot, so each loadShortVideos call replaces whatever callback an earlier
     * call left.
     */
    public static CompletionCallback callback ;

    static {
        // Runs once when the class initializes. If the library cannot be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError, class initialization fails, and every
        // later use of Constant fails with it.
        System.loadLibrary("native-lib");
    }

    public static String[] genres = {
            "Action",
            "Animation",
            "Comedy",
            "Romance",
            "Sports",
            "War",
            "Adventure",
            "Documentary",
            "Family",
            "Horror",
            "Mystery",
            "Sci-Fi & Fantasy",
            "Drama",
            "Crime",
            "History",
    };

    public static String[] maleActors = {
            "Shah Rukh Khan",
            "Akshay Kumar",
            "Salman Khan",
            "Amitabh Bachchan",
            "Hrithik Roshan",
            "Ranbir Kapoor",
            "Aamir Khan",
            "Ranveer Singh",
            "Ajay Devgn",
            "Varun Dhawan",
            "Saif Ali Khan",
            "Shahid Kapoor",
            "Irrfan Khan",
            "John Abraham",
            "Manoj Bajpayee",
            "Ayushmann Khurrana",
            "Abhishek Bachchan",
            "Rajkummar Rao",
            "Anil Kapoor",
            "Sanjay Dutt",
            "Govinda",
            "Farhan Akhtar",
            "Sunny Deol",
            "Nana Patekar",
            "Emraan Hashmi",
            "Jackie Shroff",
            "Arjun Kapoor",
            "Suniel Shetty"
    };

    public static String[] femaleActors = {
            "Deepika Padukone",
            "Alia Bhatt",
            "Kangana Ranaut",
            "Priyanka Chopra",
            "Katrina Kaif",
            "Anushka Sharma",
            "Shraddha Kapoor",
            "Kareena Kapoor",
            "Vidya Balan",
            "Sonam Kapoor",
            "Madhuri Dixit",
            "Sonakshi Sinha",
            "Kriti Sanon",
            "Rani Mukerji",
            "Jacqueline Fernandez",
            "Parineeti Chopra",
            "Kajol",
            "Aishwarya Rai",
            "Bipasha Basu",
            "Yami Gautam",
            "Nargis Fakhri",
            "Huma Qureshi",
            "Sridevi",
            "Bhumi Pednekar",
            "Kiara Advani",
            "Disha Patani",
            "Asin",
            "Mallika Sherawat"
    };

    /**
     * Parallel to languageIcons: both hold 15 entries, and index i in one matches index i in the
     * other. For example, 1 pairs "Hindi" with R.drawable.hindi, and 9 pairs "Bengali" with
     * R.drawable.bangali. Add or remove at the same position in both.
     */
    public static String[] languages = {
            "Gujarati",
            "Hindi",
            "Marathi",
            "Tamil",
            "Telugu",
            "Punjabi",
            "Kannada",
            "Bhojpuri",
            "Malayalam",
            "Bengali",
            "Haryanvi",
            "Urdu",
            "Rajasthani",
            "Odia",
            "Assamese"
    };

    public static int[] languageIcons = {
            R.drawable.gujarati,
            R.drawable.hindi,
            R.drawable.marathi,
            R.drawable.tamil,
            R.drawable.telugu,
            R.drawable.punjabi,
            R.drawable.kannada,
            R.drawable.bhojpuri,
            R.drawable.malayalam,
            R.drawable.bangali,
            R.drawable.haryanvi,
            R.drawable.urdu,
            R.drawable.rajasthani,
            R.drawable.odia,
            R.drawable.assamese
    };

    /**
     * These methods have no Java body and resolve to functions in native-lib. The static ones can
     * be called without an instance.
     */
    public static native String channelsports();

    public static native String channelmusic();

    public static native String channeldevotional();

    public static native String channelmovie();

    /**
     * Its result is passed straight to ApiService.fetch as the request argument in
     * loadShortVideos.
     */
    public static native String shortvideo();

    public static native String token();

    /**
     * An instance method, unlike the others, so it needs a Constant object; domainUrl calls it
     * during construction.
     */
    public native String domain();



    /**
     * Creates the object on first call and returns that same object on every later call.
     */
    public static Constant getInstance() {
        if (instance == null) {
            instance = new Constant();
        }
        return instance;
    }

    /**
     * Returns feedVideos at once, and any new entries are added later by the asynchronous
     * response. Callers should wait for onComplete before reading the additions.
     */
    public static ArrayList<videoinfo> loadShortVideos(CompletionCallback completionCallback ) {
        callback = completionCallback ;
        // On this early return no request is sent and the callback is not invoked. It stays stored
        // and fires when some later request completes.
        if(!canLoadFeed || getInstance().isVpnActive()){
            return feedVideos;
        }
        // enqueue runs the call in the background, so the method reaches its return before either
        // callback runs.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetch(Constant.shortvideo())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // On failure nothing is added. The callback fires and is cleared so it
                        // runs at most once.
                        if(callback != null){
                            callback.onComplete();
                            callback = null ;
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {

                        // A non-success status skips parsing but still falls through to the
                        // callback below.
                        if (response.isSuccessful()) {
                            try {
                                // The body arrives untyped, so it is turned back into JSON text
                                // with Gson so org.json can read the feeds key.
                                String responseJson = new Gson().toJson(response.body());
                                try {
                                    JSONObject dataObject = new JSONObject(responseJson);
                                    // If feeds is missing, getJSONArray throws JSONException into
                                    // the inner catch before feedPage changes.
                                    JSONArray feeds = dataObject.getJSONArray("feeds");
                                    Constant.canLoadFeed = true;
                                    Constant.feedPage++;
                                    // Each feed needs thumbnail, content_url and owner_name, and
                                    // getString throws on a missing key, which ends the loop. For
                                    // example, with 3 feeds where the second lacks owner_name,
                                    // only the first is appended, and the one already added stays.
                                    for (int i = 0; i < feeds.length(); i++) {
                                        JSONObject feed = feeds.getJSONObject(i);
                                        videoinfo video = new videoinfo();
                                        video.setThumbnail_original(feed.getString("thumbnail"));
                                        video.setVideourl(feed.getString("content_url"));
                                        video.setThumbnail(feed.getString("thumbnail"));
                                        video.setUser(feed.getString("owner_name"));
                                        feedVideos.add(video);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception ex) {
                            }
                        }

                        // Reached after both success and non-success statuses. Clearing the field
                        // means a later response will not fire this callback again.
                        if(callback != null){
                            callback.onComplete();
                            callback = null ;
                        }


                    }
                });

        return feedVideos ;
    }

    /**
     * Only asks when write storage is not granted; the result is not acted on.
     */
    public static void requestStoragePermissions(Activity activity) {
        // Only write permission is checked. If it is already granted, nothing is requested, even
        // when camera or read permission is still missing.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks for all three permissions in one request when the write check fails.
            Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            report.areAllPermissionsGranted();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues straight to the system prompt without showing an
                            // explanation first.
                            token.continuePermissionRequest();
                        }
                    })
                    .onSameThread()
                    .check();
        }
    }
    /**
     * Returns true for the first interface whose tracked name contains tun, ppp or pptp. Otherwise
     * it returns false, including when listing the interfaces throws SocketException.
     */
    public boolean isVpnActive() {
        try {
            // The name carries over from the last interface that was up
            String iFaceName = "";
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                // The name changes only for interfaces that are up. For example, an up wlan0
                // followed by a down tun0 leaves the name as wlan0, so that step does not match.
                if(networkInterface.isUp()){
                    iFaceName = networkInterface.getName();
                }
                // Logs once per interface, whether or not the interface is up.
                Log.d("DEBUG", "IFACE NAME: " + iFaceName);
                if (iFaceName.contains("tun") || iFaceName.contains("ppp") || iFaceName.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fired at most once per stored registration, when a queued request finishes, whether it
     * succeeded or failed.
     */
    public interface CompletionCallback {
        void onComplete();
    }
}
