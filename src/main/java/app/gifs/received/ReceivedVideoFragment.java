/*
 * Lists the received videos in a "WhatsApp Video" folder as a grid of thumbnails, with count and
 * total-size labels, and lets the user open one in a video viewer or delete selected or all files.
 * LoadVideosTask with mode 0 scans the folder on a background thread, refilling the shared videos
 * list, videoCount and totalSize, posts a label update to the UI thread, and then onPostExecute
 * builds a fresh VideoListAdapter over the list. From Android 10 the scan goes through a Storage
 * Access Framework tree URI kept in preferences, and items hold document URIs; earlier versions
 * read files directly and write a JPEG thumbnail per video. The delete handlers change the list
 * and totals themselves, then run the task with mode 1, which skips the scan and only rebuilds the
 * adapter.
 */
package app.gifs.received;

import androidx.fragment.app.Fragment;
import androidx.documentfile.provider.DocumentFile;
import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.elmevik.pik.movieplayer.R;

import app.style.cleaner.GifItem;
import app.util.StringBuilders;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReceivedVideoFragment
  extends Fragment
{
  /**
   * Replaced with a new VideoListAdapter in each onPostExecute, so handlers read this field at the
   * moment they run rather than keeping an earlier adapter.
   */
  public ArrayAdapter adapter;
  public FloatingActionButton deleteAllButton;
  public FloatingActionButton deleteSelectedButton;
  public GridView gridView;
  public TextView numFilesText;
  public TextView totalSizeText;
  public TextView errorText;
  /**
   * Display width in pixels, read once in onCreateView; the pre-Android 10 thumbnail load resizes
   * each image to a third of it.
   */
  public int screenWidth;
  /**
   * Shared by the background scan, the click handlers and the adapter; an item's path is a
   * document URI string from Android 10 and an absolute file path before it.
   */
  public ArrayList<GifItem> videos = new ArrayList<>();
  /**
   * Number of listed files and their summed length in bytes; a mode 0 scan zeroes and recounts
   * both, and the delete handlers adjust them directly.
   */
  public long videoCount = 0L;
  public long totalSize = 0L;

  /**
   * Writes the bitmap to path as a JPEG at quality 100 through a 4096-byte buffer;
   * try-with-resources closes both streams after the flush.
   */
  public static void saveBitmap(Bitmap bitmap, String path)
  {
    try (FileOutputStream fileStream = new FileOutputStream(new File(path));
         BufferedOutputStream bufferedStream = new BufferedOutputStream(fileStream, 4096))
    {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedStream);
      bufferedStream.flush();
      return;
    }
    catch (FileNotFoundException e)
    {
      // A missing directory or a path that cannot be opened ends up here: the trace is printed and
      // nothing is written.
      e.printStackTrace();
      return;
    }
    catch (IOException e) {}
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_received_video, container, false);
    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.numFilesText = view.findViewById(R.id.receivedVideo_NumFile_tv);
    this.totalSizeText = view.findViewById(R.id.receivedVideo_TotalSize_tv);
    this.errorText = view.findViewById(R.id.tvError);
    // Mode 0 requests a full scan. The grid view is looked up after this call, which works because
    // onPostExecute runs on the UI thread and cannot run until onCreateView has returned.
    new LoadVideosTask().execute(new Integer[] { Integer.valueOf(0) });
    this.gridView = view.findViewById(R.id.gridview_received_video);
    this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
      {
        // From Android 10 the stored path is a document URI string. Before it, the authority must
        // match the provider declared as the package name plus ".provider", or getUriForFile throws.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.parse(ReceivedVideoFragment.this.videos.get(position).path) : FileProvider.getUriForFile(ReceivedVideoFragment.this.requireContext(), ReceivedVideoFragment.this.getActivity().getPackageName() + ".provider", new File(ReceivedVideoFragment.this.videos.get(position).path));
        Intent intent = new Intent("android.intent.action.VIEW");
        // The flag grants the viewing app read permission on the content URI, which it needs to open
        // the file.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "video/*");
        ReceivedVideoFragment.this.startActivity(intent);
      }
    });
    this.deleteSelectedButton = view.findViewById(R.id.btn_delete_selected_receivedVideo);
    this.deleteSelectedButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        // Counts the selected items so that an empty selection gets a toast instead of the
        // confirmation dialog.
        int selectedCount = 0;
        int i = 0;
        while (i < ReceivedVideoFragment.this.videos.size())
        {
          if (ReceivedVideoFragment.this.videos.get(i).selected) {
            selectedCount++;
          }
          i += 1;
        }
        if (selectedCount == 0)
        {
          Toast.makeText(ReceivedVideoFragment.this.getActivity(), "Select some files to delete first!", Toast.LENGTH_LONG).show();
          return;
        }
        final Dialog dialog = new Dialog(ReceivedVideoFragment.this.requireContext());
        ((TextView)StringBuilders.findDialogView(0, StringBuilders.setUpDialog(dialog, 1, false, R.layout.delete_box), dialog, R.id.tv_quit_learning)).setText("Are you sure you want to delete this video?");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View button)
          {
            dialog.dismiss();
          }
        });
        dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View button)
          {
            // Closes the dialog before the deletion work begins.
            dialog.cancel();
            Iterator<GifItem> iterator = ReceivedVideoFragment.this.videos.iterator();
            // Removing through the iterator keeps the walk valid; removing directly from the list
            // inside this loop would throw ConcurrentModificationException.
            while (iterator.hasNext())
            {
              GifItem item = iterator.next();
              if (item.selected)
              {
                // size holds the byte length as a decimal string, so it is parsed back before
                // subtracting; e.g. a totalSize of 10,000,000 minus an item of "4000000" leaves
                // 6,000,000.
                ReceivedVideoFragment.this.totalSize -= Long.parseLong(item.size);
                ReceivedVideoFragment.this.videoCount -= 1L;
                ReceivedVideoFragment.this.deleteVideoFiles(item.path, item.thumbnailPath);
                iterator.remove();
              }
              TextView countView = ReceivedVideoFragment.this.numFilesText;
              // The label updates, button colour and task launch sit inside the loop, so they run
              // once for every item walked, whether it is selected or not.
              StringBuilders.setCountText(StringBuilders.newBuilder("Number of Videos: "), ReceivedVideoFragment.this.videoCount, countView);
              TextView sizeView = ReceivedVideoFragment.this.totalSizeText;
              StringBuilder builder = StringBuilders.joinBuilder("Total Video Size: ", " ");
              StringBuilders.setFormattedText("%.2f", new Object[] { StringBuilders.divide(ReceivedVideoFragment.this.totalSize, 1024.0D, 1024.0D) }, builder, " MB", sizeView);
              // Returns the button to the grey that the adapter also uses when nothing is checked.
              ReceivedVideoFragment.this.deleteSelectedButton.setColorNormal(ReceivedVideoFragment.this.getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
              // Mode 1 does no scanning in doInBackground, so onPostExecute rebuilds the adapter
              // from the list as it now stands.
              new ReceivedVideoFragment.LoadVideosTask().execute(new Integer[] { Integer.valueOf(1) });
            }
            ReceivedVideoFragment.this.adapter.notifyDataSetChanged();
          }
        });
        dialog.show();
      }
    });
    this.deleteAllButton = view.findViewById(R.id.btn_delete_all_receivedVideo);
    this.deleteAllButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        final Dialog dialog = new Dialog(ReceivedVideoFragment.this.requireContext());
        ((TextView)StringBuilders.findDialogView(0, StringBuilders.setUpDialog(dialog, 1, false, R.layout.delete_box), dialog, R.id.tv_quit_learning)).setText("Are you sure you want to delete all videos?");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View button)
          {
            dialog.dismiss();
          }
        });
        dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View button)
          {
            dialog.cancel();
            // Every item is deleted and removed through the iterator, whatever its selected flag.
            Iterator<GifItem> iterator = ReceivedVideoFragment.this.videos.iterator();
            while (iterator.hasNext())
            {
              GifItem item = iterator.next();
              ReceivedVideoFragment.this.deleteVideoFiles(item.path, item.thumbnailPath);
              iterator.remove();
            }
            ReceivedVideoFragment.this.adapter.notifyDataSetChanged();
            // The totals are zeroed outright rather than adjusted per item.
            ReceivedVideoFragment.this.videoCount = 0L;
            ReceivedVideoFragment.this.totalSize = 0L;
            TextView countView = ReceivedVideoFragment.this.numFilesText;
            StringBuilders.setCountText(StringBuilders.newBuilder("Number of Videos: "), ReceivedVideoFragment.this.videoCount, countView);
            TextView sizeView = ReceivedVideoFragment.this.totalSizeText;
            StringBuilder builder = StringBuilders.joinBuilder("Total Video Size: ", " ");
            StringBuilders.setFormattedText("%.2f", new Object[] { StringBuilders.divide(ReceivedVideoFragment.this.totalSize, 1024.0D, 1024.0D) }, builder, " MB", sizeView);
            Toast.makeText(ReceivedVideoFragment.this.getActivity(), "All videos deleted!", Toast.LENGTH_SHORT).show();
            // The list is now empty, so this mode 1 run leaves the grid empty and shows the error
            // text.
            new ReceivedVideoFragment.LoadVideosTask().execute(new Integer[] { Integer.valueOf(1) });
          }
        });
        dialog.show();
      }
    });
    return view;
  }

  /**
   * Deletes the storage behind one item. From Android 10 the path is a document URI, and only that
   * document is deleted because no thumbnail file is made there. Before Android 10, both the video
   * file and its JPEG thumbnail are deleted.
   */
  public void deleteVideoFiles(String path, String thumbnailPath)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    {
      DocumentFile.fromSingleUri(getActivity(), Uri.parse(path)).delete();
    }
    else
    {
      new File(path).delete();
      new File(thumbnailPath).delete();
    }
  }

  /**
   * Holds one grid row's views and is stored as the row's tag, so a recycled row skips
   * findViewById.
   */
  public static class ViewHolder
  {
    public CheckBox checkBox;
    public ImageView thumbnail;
  }

  /**
   * Fills the fragment's list and totals off the UI thread, then rebinds the grid. The Integer
   * parameter selects the mode: 0 rescans storage, and any other value goes straight to
   * onPostExecute.
   */
  public class LoadVideosTask
    extends AsyncTask<Integer, Integer, Void>
  {
    // Gives the UI runnable access to the owning fragment
    public final ReceivedVideoFragment fragment = ReceivedVideoFragment.this;

    @Override
    public Void doInBackground(Integer... params)
    {
      int mode = params[0].intValue();
      Cursor cursor = null;
      if (mode == 0)
      {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
          // Android 10+: the folder granted through the Storage Access Framework is read instead of the file system
          String treePath = ReceivedVideoFragment.this.getActivity().getSharedPreferences("Permission", 0).getString("path_all", "");
          DocumentFile tree = DocumentFile.fromTreeUri(ReceivedVideoFragment.this.requireActivity().getApplicationContext(), Uri.parse(treePath));
          DocumentFile[] children;
          // The folder is listed only when it exists, is a directory, and is both readable and
          // writable.
          if (tree.exists() && tree.isDirectory() && tree.canRead() && tree.canWrite()) {
            children = tree.listFiles();
          } else {
            children = null;
          }
          int i = 0;
          // Walks the top-level children looking for one named "WhatsApp Video", ignoring case;
          // the break after the scan means only the first match is read.
          while (i < children.length)
          {
            if (!children[i].getName().equalsIgnoreCase("WhatsApp Video"))
            {
              i++;
              continue;
            }
            Uri folderUri = children[i].getUri();
            Uri treeUri = StringBuilders.getDocumentUri(children[i], folderUri);
            Context context = ReceivedVideoFragment.this.getActivity();
            // The list and totals are cleared only once the folder is found; if no child matches,
            // the previous list and totals are left as they were.
            ReceivedVideoFragment.this.videos.clear();
            ReceivedVideoFragment.this.videoCount = 0L;
            ReceivedVideoFragment.this.totalSize = 0L;
            ContentResolver resolver = context.getContentResolver();
            // Builds the URI that lists the folder's children, so all of them can be read through
            // one ContentResolver cursor.
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(treeUri));
            try
            {
              // Only the document ID column is requested; each ID is turned back into a full
              // document URI under the same tree.
              cursor = resolver.query(childrenUri, new String[] { "document_id" }, null, null, null);
              while (cursor.moveToNext())
              {
                DocumentFile document = DocumentFile.fromSingleUri(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0)));
                // Directories and the ".nomedia" marker file are left out of both the list and the
                // totals.
                if (document.isFile() && !document.getName().equalsIgnoreCase(".nomedia"))
                {
                  // Totals were zeroed above, so a second mode-0 scan does not count a file twice.
                  ReceivedVideoFragment.this.totalSize += document.length();
                  ReceivedVideoFragment.this.videoCount += 1L;
                  // Passes the document URI string as the path, an empty thumbnail path, the byte
                  // length as a decimal string and an unselected flag.
                  ReceivedVideoFragment.this.videos.add(new GifItem(document.getUri().toString(), "", String.valueOf(document.length()), false));
                }
              }
            }
            catch (Exception e)
            {
              // A failed query is logged, and any items found before the failure stay in the list;
              // finally closes the cursor in either case.
              Log.w("dsd", "Failed query: " + e);
            }
            finally
            {
              if (cursor != null) {
                cursor.close();
              }
            }
            break;
          }
          // TextViews may only be changed on the UI thread, so the label update is posted there;
          // the early return keeps the older-version scan from running.
          ReceivedVideoFragment.this.getActivity().runOnUiThread(new TaskStatsUpdater(this));
          return null;
        }
        // Before Android 10 the videos are read straight from a directory path, and thumbnails are
        // written into a second directory.
        String videoDir = StringBuilders.buildPath(new StringBuilder(), "/WhatsApp/Media/WhatsApp Video/");
        String thumbnailDir = StringBuilders.buildPath(new StringBuilder(), "/WhatsApp/WFC/Temp/");
        // Below Android 10 the list is replaced with a new instance rather than cleared, so an
        // adapter built earlier keeps the old list. The totals are recounted as well.
        ReceivedVideoFragment.this.videos = new ArrayList<>();
        ReceivedVideoFragment.this.videoCount = 0L;
        ReceivedVideoFragment.this.totalSize = 0L;
        for (File file : StringBuilders.listFiles(videoDir))
        {
          if (file.isFile())
          {
            ReceivedVideoFragment.this.totalSize += file.length();
            ReceivedVideoFragment.this.videoCount += 1L;
            // The thumbnail name is the video file name plus ".jpeg"; e.g. "clip.mp4" becomes
            // "clip.mp4.jpeg" in thumbnailDir.
            String thumbnailPath = StringBuilders.newBuilder(thumbnailDir).append(file.getName()).append(".jpeg").toString();
            // Kind 1 is MINI_KIND; the call returns null when no frame can be taken from the file.
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.toString(), 1);
            if (thumbnail != null) {
              ReceivedVideoFragment.saveBitmap(thumbnail, thumbnailPath);
            } else {
              // Falls back to the nothumbs drawable, so every listed video still gets a thumbnail
              // file.
              ReceivedVideoFragment.saveBitmap(BitmapFactory.decodeResource(ReceivedVideoFragment.this.getActivity().getResources(), R.drawable.nothumbs), thumbnailPath);
            }
            // Same argument order as the Android 10 branch, but with the absolute file path and
            // the thumbnail path just written.
            ReceivedVideoFragment.this.videos.add(new GifItem(file.getAbsolutePath(), thumbnailPath, String.valueOf(file.length()), false));
          }
        }
        // Posts the label update to the UI thread, as the Android 10 branch does.
        ReceivedVideoFragment.this.getActivity().runOnUiThread(new StatsUpdater(ReceivedVideoFragment.this));
      }
      return null;
    }

    @Override
    public void onPostExecute(Void result)
    {
      super.onPostExecute(result);
      // A new adapter is needed because the pre-Android 10 scan replaces the list instance, and an
      // older adapter would still show the old list.
      ReceivedVideoFragment.this.gridView.invalidateViews();
      ReceivedVideoFragment.this.adapter = new ReceivedVideoFragment.VideoListAdapter(ReceivedVideoFragment.this.getActivity(), ReceivedVideoFragment.this.videos);
      ReceivedVideoFragment.this.adapter.notifyDataSetChanged();
      ReceivedVideoFragment.this.gridView.setAdapter(ReceivedVideoFragment.this.adapter);
      if (ReceivedVideoFragment.this.videos.size() > 0)
      {
        // The error text shows only when the list is empty.
        ReceivedVideoFragment.this.errorText.setVisibility(View.GONE);
        return;
      }
      ReceivedVideoFragment.this.errorText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Binds each GifItem to a row with a checkbox and a thumbnail; selection is stored on the item
   * rather than the view, so recycled rows show the right state.
   */
  public class VideoListAdapter
    extends ArrayAdapter<GifItem>
  {
    public LayoutInflater inflater;

    public VideoListAdapter(Context context, List<GifItem> items)
    {
      // Resource ID 0 is passed because getView inflates its own row layout instead of using
      // ArrayAdapter's default.
      super(context, 0, items);
      this.inflater = LayoutInflater.from(ReceivedVideoFragment.this.getActivity());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
      ReceivedVideoFragment.ViewHolder holder;
      if (convertView == null)
      {
        convertView = this.inflater.inflate(R.layout.row_video_properties, parent, false);
        holder = new ReceivedVideoFragment.ViewHolder();
        holder.thumbnail = convertView.findViewById(R.id.imageView_video_row);
        holder.checkBox = convertView.findViewById(R.id.checkbox_video_row);
        convertView.setTag(holder);
      }
      else
      {
        holder = (ReceivedVideoFragment.ViewHolder)convertView.getTag();
      }
      // The listener is set again on each bind so that it writes to the item at this row's current
      // position; otherwise a recycled row would update the item it showed before.
      holder.checkBox.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clickedView)
        {
          if (((CheckBox)clickedView).isChecked()) {
            ReceivedVideoFragment.this.videos.get(position).selected = true;
          } else {
            ReceivedVideoFragment.this.videos.get(position).selected = false;
          }
          // Recounts all selected items after each tap to pick the delete-selected button's
          // colour: the delete colour for one or more, grey for none.
          int selectedCount = 0;
          for (int i = 0; i < ReceivedVideoFragment.this.videos.size(); i++)
          {
            if (ReceivedVideoFragment.this.videos.get(i).selected) {
              selectedCount++;
            }
          }
          if (selectedCount >= 1) {
            ReceivedVideoFragment.this.deleteSelectedButton.setColorNormal(ReceivedVideoFragment.this.getResources().getColor(R.color.fab_delete_selected));
          } else {
            ReceivedVideoFragment.this.deleteSelectedButton.setColorNormal(ReceivedVideoFragment.this.getResources().getColor(com.karumi.dexter.R.color.material_blue_grey_800));
          }
        }
      });
      // setChecked does not fire the click listener, so restoring the state here leaves the items
      // unchanged.
      holder.checkBox.setChecked(ReceivedVideoFragment.this.videos.get(position).selected);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
      {
        // No thumbnail file exists on this path, so Glide loads the video's document URI itself.
        Glide.with(ReceivedVideoFragment.this.getActivity()).load(Uri.parse(ReceivedVideoFragment.this.videos.get(position).path)).into(holder.thumbnail);
      }
      else
      {
        RequestCreator request = Picasso.get().load(Uri.fromFile(new File(ReceivedVideoFragment.this.videos.get(position).thumbnailPath)));
        int width = ReceivedVideoFragment.this.screenWidth;
        // The target is a square a third of the screen width; e.g. 1080 px gives 360 × 360.
        // centerCrop fills the square, and the white drawable shows until the image arrives.
        request.resize(width / 3, width / 3);
        request.placeholder(R.drawable.white);
        request.centerCrop();
        request.into(holder.thumbnail, null);
      }
      return convertView;
    }
  }
}
