package app.ads;

import android.view.View;

import com.anythink.nativead.api.ATNativeAdRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer handed to an AnyThink native ad; it keeps the views that react to a tap.
 */
public class NativeAdHolder implements ATNativeAdRenderer {
    /**
     * Starts empty and is never reassigned, so callers fill this same list.
     */
    public final List<View> clickViews = new ArrayList<>();
}
