package com.daldelin.quickdownloader2020.activity;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevik.pik.movieplayer.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Video downloader: the link the user gives is saved, as the players save their videos, under
 * Movies/<app name>/ with a time stamp, and the place is reported.
 */
public class MainActivity extends AppCompatActivity {
    public EditText linkText;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader);
        linkText = findViewById(R.id.etLink);
        statusText = findViewById(R.id.tvStatus);
        findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = linkText.getText().toString().trim();
                // Only an empty link is refused here. A malformed one fails in the task and
                // reports failure.
                if (link.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please paste a video link", Toast.LENGTH_SHORT).show();
                    return;
                }
                statusText.setText("Downloading...");
                new DownloadTask().execute(link);
            }
        });
    }

    public class DownloadTask extends AsyncTask<String, Void, File> {
        @Override
        public File doInBackground(String... links) {
            try {
                URL url = new URL(links[0]);
                // The name is the text after the last '/', query included. A link ending "/clip"
                // saves as the stamp followed by "clip.mp4".
                String fileName = links[0].substring(links[0].lastIndexOf('/') + 1);
                // The stamp has one-second resolution, so a second download of the same link
                // within that second overwrites the file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator
                        + getString(R.string.app_name) + File.separator);
                // If the folder cannot be made, opening the file throws and the task returns null.
                folder.mkdirs();
                File videoFile = new File(folder, timeStamp + fileName + ".mp4");
                InputStream inputStream = new BufferedInputStream(url.openStream());
                FileOutputStream out = new FileOutputStream(videoFile);
                byte[] data = new byte[1024];
                int count;
                // read returns -1 at the end of the stream and may fill less than the 1024-byte
                // buffer, hence count.
                while ((count = inputStream.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                out.close();
                inputStream.close();
                return videoFile;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(File videoFile) {
            if (videoFile == null) {
                statusText.setText("Download failed");
                return;
            }
            // The scan makes the new file visible to gallery and player apps.
            MediaScannerConnection.scanFile(MainActivity.this, new String[]{videoFile.getAbsolutePath()}, null, null);
            statusText.setText("Video save at:" + videoFile.getAbsolutePath());
            Toast.makeText(MainActivity.this, "Video save at:" + videoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        }
    }
}
