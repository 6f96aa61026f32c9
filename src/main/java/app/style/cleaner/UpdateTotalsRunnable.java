package app.style.cleaner;

import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;

import app.storage.AudioStorage;

/**
 * Writes one category's totals into its two labels. sizes[0] is the file count and sizes[1] is the
 * size total passed to formatSize.
 */
public class UpdateTotalsRunnable implements Runnable {
    public final WTCleanerActivity.ScanTask holder;
    public final DocumentFile[] files;
    public final int index;
    public final long[] sizes;

    public UpdateTotalsRunnable(WTCleanerActivity.ScanTask holder, DocumentFile[] files, int index, long[] sizes) {
        this.holder = holder;
        this.files = files;
        this.index = index;
        this.sizes = sizes;
    }

    @Override
    public void run() {
        // Labels are compared case-insensitively against fixed folder names, and g() is called
        // again for each test. A label matching none of them leaves every view unchanged.
        if (files[index].getName().equalsIgnoreCase("WhatsApp Video")) {
            TextView textView = holder.outer.videoFilesText;
            // The count is printed as is, so 12 gives "Total Files: 12".
            textView.setText("Total Files: " + sizes[0]);
            holder.outer.videoSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Voice Notes")) {
            TextView textView2 = holder.outer.voiceNotesFilesText;
            textView2.setText("Total Files: " + sizes[0]);
            holder.outer.voiceNotesSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Audio")) {
            TextView textView3 = holder.outer.audioFilesText;
            textView3.setText("Total Files: " + sizes[0]);
            holder.outer.audioSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Images")) {
            TextView textView4 = holder.outer.imagesFilesText;
            textView4.setText("Total Files: " + sizes[0]);
            holder.outer.imagesSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Documents")) {
            TextView textView5 = holder.outer.docsFilesText;
            textView5.setText("Total Files: " + sizes[0]);
            holder.outer.docsSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Animated Gifs")) {
            TextView textView6 = holder.outer.gifsFilesText;
            textView6.setText("Total Files: " + sizes[0]);
            holder.outer.gifsSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Stickers")) {
            TextView textView7 = holder.outer.stickersFilesText;
            textView7.setText("Total Files: " + sizes[0]);
            holder.outer.stickersSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        }
    }
}
