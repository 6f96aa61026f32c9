/*
 * Queries MediaStore for external videos in a chosen sort order. Each row whose name has a
 * recognised video extension becomes a Video with path, id, name, title, formatted date, duration,
 * resolution, size and MIME type. The date, duration and size texts come from static formatters on
 * the folder-list activity. The result replaces the loader's stored list, and that stored list is
 * also what is returned when the query gives no cursor.
 */
package app.video.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.elmevik.pik.movieplayer.Activity.PTVActivityLocalFolderList;
import com.elmevik.pik.movieplayer.Model.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoLoader {
     /**
      * This is the projection loadVideos reads. The sort clauses use index 1 (DISPLAY_NAME), 3
      * (DATE_ADDED) and 6 (SIZE), so reordering this array changes the sorting.
      */
     public String[] videoColumns = new String[]{MediaStore.Video.Media._ID,
             MediaStore.Video.Media.DISPLAY_NAME,
             MediaStore.Video.Media.TITLE,
             MediaStore.Video.Media.DATE_ADDED,
             MediaStore.Video.Media.DURATION,
             MediaStore.Video.Media.RESOLUTION,
             MediaStore.Video.Media.SIZE,
             MediaStore.Video.Media.DATA,
             MediaStore.Video.Media.MIME_TYPE};
     public Context context;
     /**
      * Holds the last loaded result. It starts empty and is returned unchanged when the query
      * yields a null cursor.
      */
     public List<Video> videos = new ArrayList<>();

     public VideoLoader(Context context) {
          // Stored as the application context, so the loader does not hold a reference to the
          // calling activity.
          this.context = context.getApplicationContext();
     }

     /**
      * Sort mode 0 and 1 sort by name ascending and descending. 2 and 3 sort by date added
      * ascending and descending. 4 and 5 sort by size ascending and descending, and any other
      * value by date added descending.
      */
     public List<Video> loadVideos(int sortMode) {
          Cursor cursor;

          if (sortMode == 0) {
               cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, videoColumns[1] + " ASC");
          } else if (sortMode == 1) {
               cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, videoColumns[1] + " DESC");
          } else if (sortMode == 2) {
               cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, videoColumns[3] + " ASC");
          } else if (sortMode == 3) {
               cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, videoColumns[3] + " DESC");
          } else if (sortMode == 4) {
               cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, videoColumns[6] + " ASC");
          } else if (sortMode != 5) {
               cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, videoColumns[3] + " DESC");
          } else {
               cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, videoColumns[6] + " DESC");
          }

          if (cursor != null) {
               ArrayList<Video> list = new ArrayList<>();
               // Column indexes are looked up again for every row. Rows are collected in a fresh
               // list that is swapped in only after the loop.
               while (cursor.moveToNext()) {
                    Video video = new Video();
                    int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);

                    String videoName = cursor.getString(nameColumn);
                    Log.e("path", cursor.getString(pathColumn));
                    // Rows are skipped when the display name is null or does not contain .mp4,
                    // .avi, .mkv or .vob. The check is case-sensitive and matches anywhere in the
                    // name, so clip.MP4 is skipped while a.mp4.txt is kept.
                    if (videoName != null)
                         if (!videoName.contains(".mp4") && !videoName.contains(".avi") && !videoName.contains(".mkv") && !videoName.contains(".vob")) {

                         } else {
                              video.setPath(cursor.getString(pathColumn));
                              // This id is what the adapter later passes to MediaStore to fetch
                              // the thumbnail.
                              video.set_ID(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))));
                              video.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                              video.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
                              // DATE_ADDED is in seconds, so it is multiplied by 1000 to get
                              // milliseconds: a value of 90 becomes 90000.
                              video.setDateAdded(PTVActivityLocalFolderList.formatDate(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))) * 1000));
                              video.setDuration(PTVActivityLocalFolderList.formatDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
                              video.setResolution(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION)));
                              Log.e("size", String.valueOf(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                              // A size that fails to parse drops only this row; a null string, for
                              // example, makes Long.parseLong throw NumberFormatException, which
                              // is an IllegalArgumentException subclass. Fields parsed before this
                              // try are not covered.
                              try {
                                   video.setSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))));
                                   video.setSizeReadable(PTVActivityLocalFolderList.formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))), false));
                                   video.setData(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                                   video.setMime(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)));

                                   list.add(video);
                              } catch (IllegalArgumentException e) {
                                   e.printStackTrace();
                              }
                         }
               }
               // The list is replaced rather than appended to, so each call returns only the
               // current query's rows.
               videos = list;
               cursor.close();
          }
          return videos;
     }
}
