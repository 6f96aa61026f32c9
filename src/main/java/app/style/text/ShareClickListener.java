package app.style.text;

import android.content.Intent;
import android.view.View;

/**
 * Shares one row's preview text as plain text through the system chooser.
 */
public class ShareClickListener implements View.OnClickListener {

    public final StylishTextAdapter adapter;
    public final StringBuilder textBuilder;

    public ShareClickListener(StylishTextAdapter adapter, StringBuilder textBuilder) {
        this.adapter = adapter;
        this.textBuilder = textBuilder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The builder is read at tap time, so later edits to it are what gets shared.
        intent.putExtra(Intent.EXTRA_TEXT, textBuilder.toString());
        // createChooser asks for an app every time, even when a default is set.
        adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
