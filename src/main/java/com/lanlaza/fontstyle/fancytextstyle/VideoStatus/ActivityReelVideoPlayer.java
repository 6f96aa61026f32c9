/*
 * Plays a vertical feed of short videos, one per screen, and lets the user save or share the
 * current one. onCreate points videoItems at one of Constant's shared lists and sets up the
 * RecyclerView with a paging layout manager, whose page-change events go to PageChangeListener.
 * onVideoPageChanged starts the visible page's VideoView, or shows an interstitial first, and
 * rebinds the action buttons. When the adapter binds the last item, fetchVideos appends the next
 * server page to the same list. startDownload runs VideoDownloadTask, which writes videoFile and
 * then saves it, opens a share chooser or calls shareToApp; videoView is shared by the page logic
 * and the lifecycle callbacks.
 */
package com.lanlaza.fontstyle.fancytextstyle.VideoStatus;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanlaza.fontstyle.fancytextstyle.OtherModel.Constant;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.viewpager.ViewPagerLayoutManager;
import com.elmevik.pik.movieplayer.R;

import cz.msebera.android.httpclient.Header;

import app.ads.InterstitialAdManager;
import permission.PermissionListener;
import video.player.AdCompleteListener;
import video.player.DownloadClickListener;
import video.player.FacebookClickListener;
import video.player.InstagramClickListener;
import video.player.MediaInfoListener;
import video.player.MediaPreparedListener;
import video.player.MediaScanCallback;
import video.player.PageChangeListener;
import video.player.PlayClickListener;
import video.player.ShareClickListener;
import video.player.ThemeClickListener;
import video.player.ThemeTextClickListener;
import video.player.VideoItem;
import video.player.WhatsappClickListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityReelVideoPlayer extends ActivityAppBase {
    public static final int INITIAL_INDEX = 0;
    public RecyclerView recyclerView;
    public VideoView videoView;
    public ImageView shareButton;
    public ImageView downloadButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public RelativeLayout progressLayout;
    public VideoPagerAdapter adapter;
    public Activity activity;
    public ViewPagerLayoutManager layoutManager;
    /**
     * Replaced in onCreate by one of Constant's lists; the adapter reads its item count and every
     * position from whichever list this points to.
     */
    public ArrayList<VideoItem> videoItems = new ArrayList<>();
    /**
     * Set by the download task before writing; onPostExecute and shareToApp read it, so it always
     * names the latest download.
     */
    public File videoFile;
    /**
     * Replaced in onCreate and then sent unchanged with every fetch made by this activity.
     */
    public int seed = 123;
    public String category;
    public int position = 0;
    /**
     * Counts page changes since the last interstitial; it goes back to 0 on the sixth.
     */
    public int swipeCount = 0;
    public String  language = "";
    /**
     * Number of the last page requested; it is raised before each fetch and lowered again on
     * failure.
     */
    public int page = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The full-screen flag is given as both value and mask so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vsviewpager);
        activity = this;
        LinearLayout likeVideoButton=findViewById(R.id.btn_likevideo);
        // Shares the list held in Constant rather than copying it, so items appended there by
        // fetchVideos appear here too; the copy opened by the liked-videos button shows the liked
        // list instead.
        videoItems = getIntent().hasExtra("islikevideo") ? Constant.selectedItemList : Constant.itemList;
        // nextInt(31999) returns 0 to 31998, so the seed falls between 1 and 31999.
        seed = new Random().nextInt(31999) + 1;
        category = getIntent().getStringExtra("Cat_tab");
        language = getIntent().getStringExtra("Lang");
        // Defaults to 1 when the intent carries no page.
        page = getIntent().getIntExtra("page", 1);

        // Opens a new instance of this screen on the liked list, or shows a toast when that list
        // is empty.
        likeVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.selectedItemList.size() > 0) {
                    startActivity(new Intent(ActivityReelVideoPlayer.this, ActivityReelVideoPlayer.class)
                            .putExtra("islikevideo", ""));
                } else {
                    Toast.makeText(ActivityReelVideoPlayer.this, "No Videos found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout bannerLayout = findViewById(R.id.banner);
        loadAnythinkBanner(ActivityReelVideoPlayer.this, bannerLayout);

        // Media permissions..
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Runs only when write access is missing. It asks for read, write and camera together
            // and passes the result to PermissionListener.
            Dexter.withContext(activity)
                    .withPermissions(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA)
                    .withListener(new PermissionListener())
                    .onSameThread()
                    .check();

        }

        recyclerView = findViewById(R.id.recycler);

        // The vertical paging manager shows one item per screen.
        layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        adapter = new VideoPagerAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        progressLayout = findViewById(R.id.progress);

        shareButton = findViewById(R.id.img_Share);
        downloadButton = findViewById(R.id.img_Download);

        whatsappButton = findViewById(R.id.img_Whatsapp);
        facebookButton = findViewById(R.id.img_Facebook);
        instagramButton = findViewById(R.id.img_Instagram);

        findViewById(R.id.Tvtexttheme).setOnClickListener(new ThemeTextClickListener(this));
        findViewById(R.id.theme).setOnClickListener(new ThemeClickListener(this));

        // PageChangeListener receives this activity, so page events can reach its methods.
        layoutManager.listener = new PageChangeListener(this);
        // The position extra defaults to 0, so the feed opens on the tapped item. A failure here
        // is printed and creation goes on.
        try {
            position = getIntent().getIntExtra("position", 0);
            recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Treats the first attached child of the RecyclerView as the visible page and counts the
     * change. It then either starts that page's video or leaves the start to AdCompleteListener
     * after an interstitial. Afterwards it attaches prepared, info and play listeners to the
     * page's own views and gives the five action buttons new handlers for this page.
     */
    public final void onVideoPageChanged() {
        swipeCount = swipeCount + 1;
        View itemView = recyclerView.getChildAt(0);
        VideoView currentVideoView = itemView.findViewById(R.id.video_view);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        ImageView imgThumb =itemView.findViewById(R.id.img_thumb);
        // A new array on each page change, so no reference held in it carries over from the
        // previous page.
        MediaPlayer[] playerSlot = new MediaPlayer[1];
        // onPause and onResume act on the current page's video.
        videoView = currentVideoView;
        // Every sixth page change shows an interstitial before playback
        if (swipeCount ==6) {
            swipeCount = 0;
            InterstitialAdManager.getInstance().showAd(this, new AdCompleteListener(this, currentVideoView));
        } else {
            // With no ad due, playback starts at once.
            currentVideoView.start();
        }

        // These listeners are set after start is called and apply to this page's VideoView only.
        currentVideoView.setOnPreparedListener(new MediaPreparedListener(this));

        currentVideoView.setOnInfoListener(new MediaInfoListener(this, playerSlot, imgThumb));

        imgPlay.setOnClickListener(new PlayClickListener(this, currentVideoView, imgPlay));

        // Each handler gets this activity, so a click acts on whatever the activity holds at that
        // moment.
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        whatsappButton.setOnClickListener(new WhatsappClickListener(this));

        facebookButton.setOnClickListener(new FacebookClickListener(this));

        instagramButton.setOnClickListener(new InstagramClickListener(this));
    }
    // Start content download
    public void startDownload(String videoURL, int type, String packageName, String appName) {
        Constant.getInstance().showProgressDialog(activity);
        new VideoDownloadTask().execute(videoURL, String.valueOf(type), packageName, appName);
    }

    // Video list for pager..
    public void fetchVideos() {
        // Adds the next page to Constant.itemList. Both failure and success hide the progress
        // view so it does not stay on screen.
        Constant.getInstance().showProgressDialog(this);
        AsyncHttpClient client = new AsyncHttpClient();
        // The response timeout is 50000 ms, which is 50 seconds.
        client.setResponseTimeout(50000);
        RequestParams params = new RequestParams();
        params.put("category", category);
        params.put("seed", seed);
        params.put("type", "Latest");
        params.put("langauge", language);
        params.put("page", page);
        // The endpoint address comes from ActivityVideoStatusList.
        client.post(ActivityVideoStatusList.VideoStatusApi(), params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The page is asked for again when the last item is next bound.
                page--;
                Constant.getInstance().dismissProgressDialog();
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                // The page is asked for again when the last item is next bound.
                page--;
                Constant.getInstance().dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The page is asked for again when the last item is next bound.
                page--;
                Constant.getInstance().dismissProgressDialog();
            }

            // A bare array response adds nothing to the list.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Constant.getInstance().dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Each entry needs video_thumb, video_url and firstname. A missing key throws
                    // JSONException, which skips the rest of the page; items added before it stay
                    // in the list and the adapter is not notified.
                    JSONArray jsonArray = response.getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        VideoItem videoItem = new VideoItem();
                        videoItem.videoThumb = jsonObject.getString("video_thumb");
                        videoItem.videoUrl = jsonObject.getString("video_url");
                        videoItem.ownerName = jsonObject.getString("firstname");
                        Constant.itemList.add(videoItem);
                    }
                    // Points the adapter's source back at the list that was just extended.
                    videoItems = Constant.itemList;
                    // An empty page adds nothing; rebinding the last item would only ask again.
                    if (jsonArray.length() > 0)
                        adapter.notifyDataSetChanged();
                    Constant.getInstance().dismissProgressDialog();

                } catch (JSONException e) {
                    Constant.getInstance().dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        });

    }

    // Adapter..
    public class VideoPagerAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_view_pager, parent, false);
            return new VideoPageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoPageViewHolder pageViewHolder = (VideoPageViewHolder) holder;
            // The URI is set on every bind, so a recycled page takes the new item's video rather
            // than keeping the old one.
            Glide.with(activity).load(videoItems.get(position).videoThumb).into(pageViewHolder.thumbnail);
            ((VideoView) pageViewHolder.itemView.findViewById(R.id.video_view)).setVideoURI(Uri.parse(videoItems.get(position).videoUrl));

            // Load the next page when the last item is bound
            try {
                // Binding the last item starts the next fetch, except in the fixed liked-videos
                // list. page is raised first so the request asks for the following page.
                if(!getIntent().hasExtra("islikevideo") && position == this.getItemCount() - 1)
                {
                    page++;
                    fetchVideos();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return videoItems.size();
        }

        /**
         * Keeps only the thumbnail. Its constructor also points the activity's videoView at the
         * newly inflated page's player, which onVideoPageChanged later replaces with the visible
         * page's player.
         */
        public class VideoPageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public VideoPageViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.img_thumb);
                videoView = view.findViewById(R.id.video_view);

            }
        }
    }

    /**
     * Downloads a URL into a Created folder under Movies/<app name> and reports percent progress
     * to Constant's downloadText. It then saves or shares the file on the main thread. The
     * arguments are, in order, the URL, the share type, the package name and the app name.
     */
    public class VideoDownloadTask extends AsyncTask<String, String, String> {
        public String shareType;
        public String sharePackage;
        public String appName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... arguments) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(arguments[0]);

                shareType = arguments[1];
                sharePackage = arguments[2];
                appName = arguments[3];

                // This connection only supplies the content length. The bytes are read through the
                // separate stream that openStream opens below.
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength gives -1 when the server announces no length.
                int lengthOfFile = connection.getContentLength();
                // The file name carries the time to the second, and .mp4 is added to it below.
                String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                input = new BufferedInputStream(url.openStream());
                // mkdirs builds the whole Movies/<app name> path if any part of it is missing.
                File appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +File.separator + getString(R.string.app_name) + File.separator);
                appFolder.mkdirs();
                File videoFolder = new File(appFolder, "Created");
                if (!videoFolder.exists()) {
                    videoFolder.mkdir();}
                videoFile = new File(videoFolder, fileName +".mp4");
                output = new FileOutputStream(videoFile);
                // Copies in 1024-byte chunks and writes only count bytes per read, so a short
                // final read adds no stale bytes.
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of the announced length; 512000 of 1024000 bytes gives "50". No
                    // percentage when the server announces no length.
                    if (lengthOfFile > 0) {
                        String progress = "" + (int) ((total * 100) / lengthOfFile);
                        publishProgress(progress);
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception closeError) {
                }
                // The error goes to onPostExecute, which reports it instead of saving or sharing.
                return e.toString();
            }
            // Null on success; onPostExecute works from videoFile and the share fields.
            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // The published string is parsed back to an int before " %" is appended.
            Constant.getInstance().downloadText.setText(String.valueOf(Integer.parseInt(values[0])) + " %");

        }

        @Override
        public void onPostExecute(String error) {
            super.onPostExecute(error);
            Constant.getInstance().dismissProgressDialog();
            if (error != null) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The scan registers the new file with the media store; its result goes to
                // MediaScanCallback.
                MediaScannerConnection.scanFile(activity, new String[]{videoFile.getAbsolutePath()}, null, new MediaScanCallback(this));
                if (shareType.equals("0")) {
                    Toast.makeText(activity, "Video save at:"+videoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } else if (shareType.equals("1")) {
                    if (sharePackage.equals("")) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/mp4");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getPackageName() + ".provider", videoFile));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Video"));
                    } else {
                        shareToApp(sharePackage, appName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends videoFile to one app. It builds a video/mp4 send intent with a FileProvider URI under
     * the app's package name plus ".provider" and a store-page text, and checks through
     * PackageManager that the package is installed. If it is, the chooser is limited to that
     * package; if not, a toast asks the user to install appName.
     */
    public void shareToApp(String packageName, String appName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        boolean isAppInstalled = true;
      Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".provider",videoFile);
        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("video/mp4");
        try {
            activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        if (isAppInstalled) {
            share.setPackage(packageName);
            startActivity(Intent.createChooser(share, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoView stays null until a page has been inflated, so an early pause ends up in the
        // catch.
        try {
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the progress view and resumes the current video; the catch also covers a videoView
        // that is still null on the first resume.
        try {
            progressLayout.setVisibility(View.VISIBLE);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
