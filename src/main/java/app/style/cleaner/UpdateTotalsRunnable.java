/*
 * Writes one folder's file count and size into the matching pair of TextViews on the scan task's
 * activity. It holds the scanned DocumentFile array, the index of the folder to report and a
 * two-slot totals array, and it picks the category by that folder's name. Because it sets views,
 * it must run on the main thread.
 */
package app.style.cleaner;

import androidx.documentfile.provider.DocumentFile;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;

import app.storage.AudioStorage;

public class UpdateTotalsRunnable implements Runnable {
    public final WTCleanerActivity.ScanTask task;
    public final DocumentFile[] files;
    /**
     * This is the position in files of the folder being reported. It must be a valid index, or
     * run() throws.
     */
    public final int index;
    /**
     * sizes[0] is the file count, shown as is. sizes[1] is the byte total, passed through
     * AudioStorage.formatSize with false. Both values are read when run() executes, not when the
     * runnable is built.
     */
    public final long[] sizes;

    public UpdateTotalsRunnable(WTCleanerActivity.ScanTask task, DocumentFile[] files, int index, long[] sizes) {
        this.task = task;
        this.files = files;
        this.index = index;
        this.sizes = sizes;
    }

    @Override
    public void run() {
        // Names are compared case-insensitively against fixed folder names, and getName() is
        // called again for each test. A name matching none of them leaves every view unchanged.
        if (files[index].getName().equalsIgnoreCase("WhatsApp Video")) {
            // For example, with sizes {12, 5000} and a name matching the video folder, the video
            // count view reads "Total Files: 12".
            task.activity.videoFilesText.setText("Total Files: " + sizes[0]);
            task.activity.videoSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Voice Notes")) {
            task.activity.voiceNotesFilesText.setText("Total Files: " + sizes[0]);
            task.activity.voiceNotesSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Audio")) {
            task.activity.audioFilesText.setText("Total Files: " + sizes[0]);
            task.activity.audioSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Images")) {
            task.activity.imagesFilesText.setText("Total Files: " + sizes[0]);
            task.activity.imagesSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Documents")) {
            task.activity.docsFilesText.setText("Total Files: " + sizes[0]);
            task.activity.docsSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Animated Gifs")) {
            task.activity.gifsFilesText.setText("Total Files: " + sizes[0]);
            task.activity.gifsSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        } else if (files[index].getName().equalsIgnoreCase("WhatsApp Stickers")) {
            task.activity.stickersFilesText.setText("Total Files: " + sizes[0]);
            task.activity.stickersSizeText.setText("Total Size: " + AudioStorage.formatSize(sizes[1], false));
        }
    }
}
