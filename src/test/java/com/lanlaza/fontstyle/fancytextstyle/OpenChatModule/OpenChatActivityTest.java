package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.elmevik.pik.movieplayer.R;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTDirectChatModel.ActivityOpenAppGuid;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTDirectChatModel.ActivityOpenapp;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode.GudieActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode.RecoverMainViewActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTScanModel.WtsScanActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTScanModel.WtsScanGuideActivity;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.HelpWtsAppLiteActivity;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.MessageWithNumberActivity;
import com.lanlaza.fontstyle.fancytextstyle.StartModel.OpenAppWithNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * JUnit makes a new instance for each test, so each test gets a freshly set-up hub.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenChatActivityTest {
    final ActivityController<OpenChatActivity> hub = Robolectric.buildActivity(OpenChatActivity.class).setup();

    /**
     * Returns the class of the screen a card click starts. Clearing first means the result belongs
     * to this click, and idling runs whatever the click posted. A click that starts nothing throws
     * here, because there is no intent to read.
     */
    String open(int card) {
        shadowOf(hub.get()).clearNextStartedActivities();
        hub.get().findViewById(card).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(hub.get()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Marks a guide as already shown. commit() stores the flag before returning, so it is in place
     * before the hub is paused and resumed.
     */
    void seen(String guide) {
        hub.get().getSharedPreferences("popupview", Context.MODE_PRIVATE).edit().putBoolean(guide, true).commit();
        hub.pause().resume();
    }

    @Test
    public void cardsOpenTheirGuideFirstThenTheTool() {
        // No guide flags are set yet, so these two cards open their guides.
        assertEquals(WtsScanGuideActivity.class.getName(), open(R.id.whatscan));
        assertEquals(GudieActivity.class.getName(), open(R.id.whatsdeletemessage));
        // After both flags are set, the same two cards open the tools directly.
        seen("isScan");
        seen("isTutorial");
        assertEquals(WtsScanActivity.class.getName(), open(R.id.whatscan));
        assertEquals(RecoverMainViewActivity.class.getName(), open(R.id.whatsdeletemessage));
        assertEquals(OpenAppWithNumberActivity.class.getName(), open(R.id.cvopenWhatsapp));
        assertEquals(MessageWithNumberActivity.class.getName(), open(R.id.sendWithNumber));
        assertEquals(HelpWtsAppLiteActivity.class.getName(), open(R.id.cvHelp));
    }

    @Test
    public void directChatNeedsWhatsAppInstalled() {
        // open() can't be used here, because this click starts no screen and open() would throw.
        shadowOf(hub.get()).clearNextStartedActivities();
        hub.get().findViewById(R.id.directchat).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please install app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub.get()).getNextStartedActivity());
        // A package entry with only the name is enough to count WhatsApp as installed.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(hub.get().getPackageManager()).installPackage(whatsApp);
        assertEquals(ActivityOpenAppGuid.class.getName(), open(R.id.directchat));
        // Once the direct-chat guide is marked seen, the card opens the tool itself.
        seen("isDirectChat");
        assertEquals(ActivityOpenapp.class.getName(), open(R.id.directchat));
    }
}
