package app.util;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Small text, path and dialog helpers shared by the cleaner's screens.
 */
public class StringBuilders {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder joinBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Appends the count to the label and shows it. */
    public static void setCountText(StringBuilder label, long count, TextView textView) {
        // The label is changed in place, so reusing one builder keeps the earlier counts in it.
        label.append(count);
        textView.setText(label.toString());
    }

    /** Appends the formatted value and the suffix to the label and shows it. */
    public static void setFormattedText(String format, Object[] args, StringBuilder label, String suffix, TextView textView) {
        label.append(String.format(format, args));
        label.append(suffix);
        textView.setText(label.toString());
    }

    public static double divide(long value, double first, double second) {
        // Divides twice; for example, divide(1572864, 1024, 1024) gives 1.5, which turns bytes
        // into MiB.
        return value / first / second;
    }

    /** The path under external storage, e.g. "/WhatsApp/Media/" gives "/sdcard/WhatsApp/Media/". */
    public static String buildPath(StringBuilder builder, String relative) {
        // The storage root has no trailing slash, so relative must start with '/'.
        builder.append(Environment.getExternalStorageDirectory());
        builder.append(relative);
        return builder.toString();
    }

    /** The entries of a folder; empty when it is missing. */
    public static ArrayList<File> listFiles(String path) {
        // listFiles gives null for a missing path, a plain file or a read error, and each of these
        // becomes an empty list.
        File[] files = new File(path).listFiles();
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    /** The document URI, within the granted tree, of a folder listed from that tree. */
    public static Uri getDocumentUri(DocumentFile folder, Uri uri) {
        return DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
    }

    /** Readies a dialog without a title over the given layout and returns its window. */
    public static Window setUpDialog(Dialog dialog, int feature, boolean cancelable, int layout) {
        // The feature must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(feature);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layout);
        return dialog.getWindow();
    }

    /** Gives the window a plain background of the colour and returns the dialog's view. */
    public static View findDialogView(int color, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(id);
    }
}
