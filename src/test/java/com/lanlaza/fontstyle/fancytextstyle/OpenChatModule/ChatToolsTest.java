package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.elmevik.pik.movieplayer.R;
import com.google.android.material.tabs.TabLayout;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTDirectChatModel.ActivityOpenAppGuid;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTDirectChatModel.ActivityOpenapp;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTScanModel.WtsScanActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTScanModel.WtsScanGuideActivity;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.HelpWtsAppLiteActivity;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.MessageWithNumberActivity;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.OpenAppWithNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {

    /**
     * Clicks the button and returns the data URI of the started intent, failing if that intent
     * isn't ACTION_VIEW.
     */
    static String openedLink(Activity activity, int button) {
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    static void pickContact(Activity activity, String number) {
        // The picker's result is this URI; the cursor set for it yields one row in which every
        // column is number.
        Uri uri = Uri.parse("content://com.android.contacts/data/1");
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            boolean read;
            // True once, then false, so exactly one row is read.
            @Override public boolean moveToNext() { return !read && (read = true); }
            @Override public String getString(int column) { return number; }
            @Override public void close() { }
        });
        activity.findViewById(R.id.btnContact).performClick();
        // The picker is started for a result; feeding RESULT_OK with the URI back drives the
        // screen's contact query.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Reads the "popupview" preferences; false if the key was never written.
     */
    static boolean flag(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("popupview", Context.MODE_PRIVATE).getBoolean(name, false);
    }

    @Test
    public void directChatGuidePagesThenOpensChat() {
        ActivityOpenAppGuid guide = Robolectric.buildActivity(ActivityOpenAppGuid.class).setup().get();
        guide.findViewById(R.id.ivNext).performClick();
        assertEquals(1, guide.viewPager.getCurrentItem());
        // The first page change starts nothing; only the tap on the last page sets the flag and
        // opens the chat.
        assertNull(shadowOf(guide).getNextStartedActivity());
        guide.findViewById(R.id.ivNext).performClick();
        assertTrue(flag("isDirectChat"));
        assertEquals(ActivityOpenapp.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void directChatSendsTextToNumber() {
        ActivityOpenapp chat = Robolectric.buildActivity(ActivityOpenapp.class).setup().get();
        // With no number, sending only shows a prompt.
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("Please Enter WhatsApp number..", ShadowToast.getTextOfLatestToast());
        pickContact(chat, "+1 555 214 5678");
        // '+1 555 214 5678' is shown as '5552145678'; the leading 1 comes back in the link below.
        assertEquals("5552145678", chat.phoneEdit.getText().toString());
        type(chat, R.id.edt_message, "hi there");
        // Spaces in the message are encoded as %20, not '+'.
        assertEquals("https://wa.me/15552145678?text=hi%20there", openedLink(chat, R.id.btn_send));
    }

    @Test
    public void openWithNumberUsesPickedCode() {
        OpenAppWithNumberActivity open = Robolectric.buildActivity(OpenAppWithNumberActivity.class).setup().get();
        open.findViewById(R.id.button3).performClick();
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        // The last entry of the code picker supplies the 263 prefixed to the typed number.
        open.countryCodePicker.setSelection(open.countryCodePicker.getAdapter().getCount() - 1);
        type(open, R.id.editText1, "771234567");
        assertEquals("https://wa.me/263771234567", openedLink(open, R.id.button3));
    }

    @Test
    public void sendWithNumberFillsPickedContactAndSends() {
        MessageWithNumberActivity send = Robolectric.buildActivity(MessageWithNumberActivity.class).setup().get();
        send.findViewById(R.id.button).performClick();
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        pickContact(send, "98765 43210");
        // The picked '98765 43210' loses its space and gains the prefix 91.
        assertEquals("919876543210", send.numberInput.getText().toString());
        type(send, R.id.abc, "Fish & chips at 7?");
        // '&' and '?' are percent-encoded too, so the message can't break the query string.
        assertEquals("https://wa.me/919876543210/?text=Fish%20%26%20chips%20at%207%3F", openedLink(send, R.id.button));
    }

    @Test
    public void helpPagesFollowTheirDots() {
        HelpWtsAppLiteActivity help = Robolectric.buildActivity(HelpWtsAppLiteActivity.class).setup().get();
        TabLayout dots = help.findViewById(R.id.tab_layout);
        // One dot per page; selecting page 2 must select dot 2.
        assertEquals(3, dots.getTabCount());
        ((ViewPager) help.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(2, dots.getSelectedTabPosition());
    }

    @Test
    public void scanGuideOpensWebScan() {
        WtsScanGuideActivity guide = Robolectric.buildActivity(WtsScanGuideActivity.class).setup().get();
        guide.findViewById(R.id.ivNext).performClick();
        assertTrue(flag("isScan"));
        Intent next = shadowOf(guide).getNextStartedActivity();
        // The scan screen is built from the guide's own intent.
        WtsScanActivity scan = Robolectric.buildActivity(WtsScanActivity.class, next).setup().get();
        WebView web = scan.findViewById(R.id.webView);
        assertEquals("https://web.whatsapp.com/", shadowOf(web).getLastLoadedUrl());
        // The page-finished callback is fired by hand; the hint toast shows once the looper runs.
        shadowOf(web).getWebViewClient().onPageFinished(web, WtsScanActivity.WEB_URL);
        ShadowLooper.idleMainLooper();
        assertEquals("Scan the QR code from WhatsApp on your phone", ShadowToast.getTextOfLatestToast());
    }
}
