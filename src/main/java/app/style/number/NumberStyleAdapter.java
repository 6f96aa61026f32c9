package app.style.number;

import android.content.Context;

import app.style.text.StylishTextAdapter;

/**
 * Lists the number styles. The preview starts as "12345", the digits NumberActivity falls back to.
 */
public class NumberStyleAdapter extends StylishTextAdapter {

    public NumberStyleAdapter(Context context, String[] styles) {
        super(context, styles);
        // Set after super, so it replaces whatever preview the base constructor left.
        previewText = "12345";
    }
}
