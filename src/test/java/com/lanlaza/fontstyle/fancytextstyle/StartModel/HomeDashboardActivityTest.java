package com.lanlaza.fontstyle.fancytextstyle.StartModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import com.android.externalstorage.ExternalStorageProvider;
import com.daldelin.quickdownloader2020.activity.MainActivity;
import com.elmevik.pik.movieplayer.R;
import com.lanlaza.fontstyle.fancytextstyle.ChatStyle.ChatStyleActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.OpenChatActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivity;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerActivityTest;
import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTCleanerModel.WTCleanerGuideActivity;
import com.lanlaza.fontstyle.fancytextstyle.VideoStatus.ActivityVideoStatusCategory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import app.storage.AudioStorage;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the intent the click started, or null if it started none.
     */
    public static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachCardOpensItsScreenAfterTheInterstitial() {
        HomeDashboardActivity hub = Robolectric.buildActivity(HomeDashboardActivity.class).setup().get();
        assertEquals(OpenChatActivity.class.getName(), screen(click(hub, R.id.whatscan)));
        assertEquals(ActivityVideoStatusCategory.class.getName(), screen(click(hub, R.id.cvStatus)));
        assertEquals(MainActivity.class.getName(), screen(click(hub, R.id.cvDownloader)));
        assertEquals(ChatStyleActivity.class.getName(), screen(click(hub, R.id.cvTextStyle)));
        // The game cards open a view intent instead of a screen.
        assertEquals(Intent.ACTION_VIEW, click(hub, R.id.cvgame).getAction());
        assertEquals(Intent.ACTION_VIEW, click(hub, R.id.cvgame1).getAction());
    }

    @Test
    public void cleanerEntryGrantsTheMediaFolderOnceThenOpensTheGuideAndLaterTheCleaner() throws Exception {
        WTCleanerActivityTest.grantMediaTree(tmp.getRoot());
        // Drops the folders grantMediaTree just listed, so the hub's own grant is what fills them.
        AudioStorage.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A primary emulated volume at the same root the provider serves.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("emulated;0", tmp.getRoot(),
                "Internal storage", Process.myUserHandle(), "mounted").setIsPrimary(true).setIsEmulated(true).build());
        HomeDashboardActivity hub = Robolectric.buildActivity(HomeDashboardActivity.class).setup().get();
        // Clears what setup started, so click() reports only what the card starts.
        shadowOf(hub).clearNextStartedActivities();
        // Without WhatsApp installed, the card starts nothing and only shows a toast.
        assertNull(click(hub, R.id.cvClean));
        assertEquals("Please install app", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        // With WhatsApp installed and no saved grant, the card starts the folder picker.
        Intent picker = click(hub, R.id.cvClean);
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Android/media/com.whatsapp/WhatsApp/Media");
        // Returning the tree as the picker's result saves it and lists its folders.
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        ShadowLooper.idleMainLooper();
        assertEquals(tree.toString(), hub.getSharedPreferences("Permission", 0).getString("path_all", ""));
        // The four top-level folders: Images, Audio, Voice Notes and Documents.
        assertEquals(4, AudioStorage.getInstance().folders.length);
        Intent guide = shadowOf(hub).getNextStartedActivity();
        assertEquals(WTCleanerGuideActivity.class.getName(), screen(guide));

        WTCleanerGuideActivity guideScreen = Robolectric.buildActivity(WTCleanerGuideActivity.class, guide).setup().get();
        assertEquals(WTCleanerActivity.class.getName(), screen(click(guideScreen, R.id.ivNext)));
        // With the grant saved and the guide passed, the card opens the cleaner directly.
        assertEquals(WTCleanerActivity.class.getName(), screen(click(hub, R.id.cvClean)));
    }
}
