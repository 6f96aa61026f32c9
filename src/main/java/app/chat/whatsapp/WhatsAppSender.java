package app.chat.whatsapp;

import android.content.Intent;
import android.net.Uri;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTDirectChatModel.ActivityOpenapp;

import app.ads.InterstitialAdManager;

/**
 * Runs when the interstitial closes: opens a wa.me chat with the picked country code and the typed
 * number, carrying the typed message.
 */
public class WhatsAppSender implements InterstitialAdManager.AdCloseCallback {
    public final ActivityOpenapp activity;

    public WhatsAppSender(ActivityOpenapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        // The country code and number are joined with no separator. For example, "44" and
        // "7700900123" give "447700900123".
        String number = activity.countryCodePicker.getSelectedCountryCode() + activity.phoneEdit.getText().toString();
        // The message is percent-encoded, so spaces and '&' stay inside the text parameter. "Hi
        // there" becomes "Hi%20there".
        String url = "https://wa.me/" + number + "?text=" + Uri.encode(activity.messageEdit.getText().toString());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
