/*
 * Plays a vertical, page-by-page feed of short videos in a RecyclerView driven by
 * ViewPagerLayoutManager, and can download the current video into the public Movies folder to save
 * it or share it. The feed list is the same object as Constant.feedVideos, so entries added there
 * later show up here once the adapter is notified. Page changes go to VideoPageListener, while
 * initVideoPlayer binds the player and the bottom buttons to the first attached row. A download
 * starts in startDownload, which shows a non-cancellable progress dialog kept in Constant.
 * DownloadTask then fetches the file, and its onPostExecute dismisses the dialog and saves, shares
 * or reports failure. The activity field videoFile carries the downloaded file from the task to
 * shareWithApp.
 */
package com.elmevik.pik.movieplayer.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.quickdownloader2020.AdManager.ActivityAppBase;
import com.elmevik.pik.movieplayer.CustomView.viewpager.ViewPagerLayoutManager;
import com.elmevik.pik.movieplayer.Model.videoinfo;
import com.elmevik.pik.movieplayer.R;
import com.elmevik.pik.movieplayer.Utils.Constant;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import app.movie.player.main.dialog.BackClickListener;
import f.r.a.a.a.DownloadClickListener;
import f.r.a.a.a.FacebookClickListener;
import f.r.a.a.a.InstagramClickListener;
import app.player.VideoPageListener;
import f.r.a.a.a.PlayClickListener;
import f.r.a.a.a.ScanCompletedListener;
import f.r.a.a.a.ShareClickListener;
import f.r.a.a.a.ShortVideoCallback;
import f.r.a.a.a.VideoInfoListener;
import f.r.a.a.a.VideoPreparedListener;
import f.r.a.a.a.WhatsappClickListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

@SuppressLint("SetTextI18n")
public class PTVActivityVideoPlayer extends ActivityAppBase {

    public ArrayList<videoinfo> videoInfos = new ArrayList<>();
    public Activity activity;
    public VideoPagerAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Index into videoInfos of the page being shown. It starts from the "position" extra, and
     * onResume uses it to pick the thumbnail.
     */
    public int currentPosition = 0;
    public VideoView videoView;
    public ImageView thumbView;
    public MaterialProgressBar progressBar;
    public ImageView shareButton;
    public ImageView downloadButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView backButton;
    /**
     * An index among the RecyclerView's attached child views, not into videoInfos.
     */
    private static final int INITIAL_INDEX = 0;
    public ViewPagerLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        loadAnythinkBanner(PTVActivityVideoPlayer.this, findViewById(R.id.banner));
        activity = PTVActivityVideoPlayer.this;

        // The list is shared with Constant rather than copied, so the adapter's item count follows
        // whatever the shared list holds.
        videoInfos = Constant.feedVideos;
        // An empty feed triggers a load, with a callback that receives this activity.
        if (videoInfos.size() == 0)
            Constant.loadShortVideos(new ShortVideoCallback(this));
        Constant.requestStoragePermissions(activity);
        recyclerView = findViewById(R.id.recycler);
        layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        adapter = new VideoPagerAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        progressBar = findViewById(R.id.progress);
        shareButton = findViewById(R.id.img_Share);
        downloadButton = findViewById(R.id.img_Download);
        whatsappButton = findViewById(R.id.img_Whatsapp);
        facebookButton = findViewById(R.id.img_Facebook);
        instagramButton = findViewById(R.id.img_Instagram);
        backButton = findViewById(R.id.imgback);

        // The back button shows only when the screen is opened with "islikevideo"; the same extra
        // also stops the adapter from asking for more videos at the end of the list.
        if (getIntent().hasExtra("islikevideo"))
            backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));

        layoutManager.onPageChangeListener = new VideoPageListener(this);
        try {
            // currentPosition gets the same extra as the scroll target, defaulting to 0 when it is
            // absent.
            recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));
            currentPosition = getIntent().getIntExtra("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initVideoPlayer() {
        // getChildAt returns null when no row is attached yet, so this must run only after the
        // RecyclerView has laid out at least one page.
        View view = recyclerView.getChildAt(INITIAL_INDEX);
        videoView = view.findViewById(R.id.video_view);
        ImageView btnPlay = view.findViewById(R.id.img_play);
        thumbView = view.findViewById(R.id.img_thumb);
        // A one-slot holder handed to VideoInfoListener; it starts empty here.
        final MediaPlayer[] mp = new MediaPlayer[1];
        videoView.start();
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnInfoListener(new VideoInfoListener(this, mp));
        btnPlay.setOnClickListener(new PlayClickListener(this, btnPlay));
        // These buttons sit outside the page rows, so each call gives the same views new listener
        // objects tied to this activity.
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        whatsappButton.setOnClickListener(new WhatsappClickListener(this));
        facebookButton.setOnClickListener(new FacebookClickListener(this));
        instagramButton.setOnClickListener(new InstagramClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // videoView stays null until initVideoPlayer sets it; the catch covers a pause before
            // that.
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Before initVideoPlayer has run, videoView is null and the catch absorbs the call.
            // Otherwise, a stopped video shows its thumbnail for currentPosition and the progress
            // spinner while playback restarts.
            if (!videoView.isPlaying()) {
                Glide.with(activity).load(videoInfos.get(currentPosition).thumbnail_original).into(thumbView);
                progressBar.setVisibility(View.VISIBLE);
                videoView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public File videoFile;

    /**
     * Each row only gets its thumbnail and video URI; starting playback is left to initVideoPlayer
     * on the attached child.
     */
    public class VideoPagerAdapter extends RecyclerView.Adapter {

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.img_thumb);
            }
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
            return new VideoViewHolder(view);
        }

        @SuppressLint("NewApi")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            Glide.with(activity).load(videoInfos.get(position).thumbnail_original).into(videoHolder.thumbnail);
            ((VideoView) videoHolder.itemView.findViewById(R.id.video_view)).setVideoURI(Uri.parse(videoInfos.get(position).videourl));
            try {
                // Binding the last row asks Constant to load more short videos, unless the screen
                // was opened with "islikevideo".
                if (!getIntent().hasExtra("islikevideo"))
                    if (position == getItemCount() - 1)
                        Constant.loadShortVideos(new ShortVideoCallback(PTVActivityVideoPlayer.this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return videoInfos.size();
        }
    }

    /**
     * Takes four strings in order: url, action ("0" to save, "1" to share), package name ("" for
     * the system chooser) and app name. doInBackground returns null on success or the exception
     * text on failure, and onPostExecute treats a non-null result as an error.
     */
    public class DownloadTask extends AsyncTask {
        public String fileName;
        public String action;
        public String packageName;
        public String appName;

        DownloadTask() {
        }

        @Override
        public Object doInBackground(Object[] objects) {
            InputStream inputStream = null;
            FileOutputStream out = null;
            try {
                URL url = new URL(((String[]) objects)[0]);
                // The name is everything after the last '/', so a url ending in "/clip" gives
                // "clip", saved as "<yyyyMMdd_HHmmss timestamp>clip.mp4".
                fileName = (((String[]) objects)[0]).substring(((String[]) objects)[0].
                        lastIndexOf('/') + 1);
                action = ((String[]) objects)[1];
                packageName = ((String[]) objects)[2];
                appName = ((String[]) objects)[3];
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length.
                int fileLength = connection.getContentLength();
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                inputStream = new BufferedInputStream(connection.getInputStream());
                // The public Movies folder plus a subfolder named after the app; mkdirs leaves an
                // existing folder as it is.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator
                        + getString(R.string.app_name) + File.separator);
                folder.mkdirs();
                // videoFile is set here on the worker thread and read later on the UI thread by
                // onPostExecute and shareWithApp.
                videoFile = new File(folder, timeStamp + fileName + ".mp4");
                out = new FileOutputStream(videoFile);
                // Copies in 1024-byte chunks. The running total is a long, so total*100 doesn't
                // overflow on files past about 21 MB.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    // The percentage is total*100/fileLength, for example 512000 of 1024000 bytes
                    // gives 50. If the length is unknown (-1) or 0, no percentage is shown.
                    if (fileLength > 0)
                        publishProgress(new String[]{"" + (int) ((total * 100) / fileLength)});
                    out.write(data, 0, count);
                }
                out.flush();
                out.close();
                inputStream.close();
            } catch (Exception e) {
                // On any failure the streams are closed and the error is handed to onPostExecute,
                // which reports it instead of saving or sharing a missing or partial file.
                try {
                    if (inputStream != null) inputStream.close();
                    if (out != null) out.close();
                } catch (Exception ignored) {
                }
                return e.toString();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            // publishProgress is given String arrays, so this cast holds; the value is shown as
            // text such as "50 %".
            String[] progress = (String[]) values;
            super.onProgressUpdate(progress);
            Constant.getInstance().downloadProgressText.setText(String.valueOf(Integer.parseInt(progress[0])) + " %");
        }

        @Override
        public void onPostExecute(Object error) {
            super.onPostExecute(error);
            Constant constant = Constant.getInstance();
            try {
                // The dialog is dismissed before the result is checked, so it closes on both
                // success and failure.
                if (constant.downloadDialog != null && constant.downloadDialog.isShowing()) {
                    constant.downloadDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (error != null) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Adds the saved file to the media store. Action "0" then only shows the path, "1"
                // shares, and any other value does nothing more.
                MediaScannerConnection.scanFile(activity, new String[]{videoFile.
                        getAbsolutePath()}, null, new ScanCompletedListener(this));
                if (action.equals("0"))
                    Toast.makeText(activity, "Video save at:" + videoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                else if (action.equals("1")) {
                    // An empty package name means sharing through the system chooser. The
                    // FileProvider authority "<package>.provider" must match a provider declared
                    // for this app, or getUriForFile throws and the catch swallows it.
                    if (packageName.equals("")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/mp4");
                        Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".provider",
                                new File(videoFile.getAbsolutePath()));
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                                + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Video"));
                    } else shareWithApp(packageName, appName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run on the UI thread, since it builds and shows a dialog and AsyncTask.execute has to
     * be called from the main thread. The dialog ignores outside touches and back, so it stays
     * until onPostExecute dismisses it.
     */
    public void startDownload(String url, int action, String packageName, String appName) {
        Constant constant = Constant.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = ((LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.progressdialog, null);
        // The text view and dialog are kept in Constant, which is where DownloadTask's progress
        // and post-execute steps look for them.
        constant.downloadProgressText = view.findViewById(R.id.download);
        builder.setView(view);
        constant.downloadDialog = builder.create();
        constant.downloadDialog.setCanceledOnTouchOutside(false);
        constant.downloadDialog.setCancelable(false);
        constant.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        constant.downloadDialog.show();
        // The action goes on as a string, so callers pass 0 to save or 1 to share.
        new DownloadTask().execute(new String[]{url, String.valueOf(action), packageName, appName});
    }


    public static boolean isPackageInstalled(PTVActivityVideoPlayer player, String packageName, Context context) {
        boolean isPackageInstalled = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed,
            // which leaves the result false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isPackageInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return isPackageInstalled;
    }

    /**
     * Shares videoFile with one app. It relies on videoFile having been set by a finished
     * DownloadTask. The intent is pinned to packageName when that app is installed; otherwise a
     * toast asks the user to install appName.
     */
    public void shareWithApp(String packageName, String appName) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", new File(videoFile.
                getAbsolutePath()));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("video/mp4");
        if (isPackageInstalled(this, packageName, activity)) {
            sendIntent.setPackage(packageName);
            startActivity(Intent.createChooser(sendIntent, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }
}
