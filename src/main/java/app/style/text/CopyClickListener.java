/*
 * Copies one row's styled text to the clipboard. On click it gets the ClipboardManager from the
 * adapter's context, sets a plain-text clip labelled "text" with the builder's contents as the
 * primary clip, and shows a short toast.
 */
package app.style.text;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyClickListener implements View.OnClickListener {

    public final StylishTextAdapter adapter;
    public final StringBuilder textBuilder;

    public CopyClickListener(StylishTextAdapter adapter, StringBuilder textBuilder) {
        this.adapter = adapter;
        this.textBuilder = textBuilder;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", textBuilder);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(adapter.context, "Copy to Clipboard..", Toast.LENGTH_SHORT).show();
    }
}
