package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.chat.ui.ChatAdapter;
import app.chat.ui.MessageStore;

@RunWith(RobolectricTestRunner.class)
public class DeletedMessagesTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void grantStorageAndCamera() {
        // These permissions are granted before any screen in these tests is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Hands a notification straight to a newly created listener, as the system would. The package,
     * title, text and time make up the captured message.
     */
    void post(String pkg, String name, String text, long when) {
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(name).setContentText(text).setWhen(when).build();
        // The id and tag are the same for every post, and the post time equals the notification
        // time.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, when);
        Robolectric.buildService(MyNotiListener.class).create().get().onNotificationPosted(sbn);
        ShadowLooper.idleMainLooper();
    }

    RecoverMainViewActivity openList() {
        // Enables the listener in the secure setting, in package/class form, so the list screen
        // finds notification access already granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/" + MyNotiListener.class.getName());
        return Robolectric.buildActivity(RecoverMainViewActivity.class).setup().get();
    }

    @Test
    public void capturesWhatsAppMessagesOnceAndRefreshesTheList() {
        post("com.whatsapp", "Ann", "see you", 1000L);
        RecoverMainViewActivity list = openList();
        RecyclerView names = list.findViewById(R.id.recyclerView);
        assertEquals(1, names.getAdapter().getItemCount());
        // The same sender, text and time again is stored only once, and another app's notification
        // is ignored.
        post("com.whatsapp", "Ann", "see you", 1000L);
        post("org.other", "Bob", "spam", 2000L);
        assertEquals(1, names.getAdapter().getItemCount());
        post("com.whatsapp", "Cid", "hello", 3000L);
        // The open list refreshes as a new sender arrives, without being reopened.
        assertEquals(2, names.getAdapter().getItemCount());
        assertEquals(2, DatabaseUtils.queryNumEntries(new MessageStore(app).getReadableDatabase(), "msgs"));
    }

    @Test
    public void guidePagesThenOpensDeletedMessages() {
        GudieActivity guide = Robolectric.buildActivity(GudieActivity.class).setup().get();
        // Pages 1 to 3 are reached by Next without leaving the guide.
        for (int page = 1; page <= 3; page++) {
            guide.findViewById(R.id.ivNext).performClick();
            assertEquals(page, guide.viewPager.getCurrentItem());
        }
        assertNull(shadowOf(guide).getNextStartedActivity());
        // Next on the last page sets isTutorial and opens the list.
        guide.findViewById(R.id.ivNext).performClick();
        assertTrue(app.getSharedPreferences("popupview", Context.MODE_PRIVATE).getBoolean("isTutorial", false));
        assertEquals(RecoverMainViewActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listShowsEachChatOnceAndPrunesOldCachedFiles() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), "WhatsApp Deleted Messages/.cached Files");
        cache.mkdirs();
        File old = new File(cache, "old.jpg"), recent = new File(cache, "new.jpg");
        old.createNewFile();
        recent.createNewFile();
        // old.jpg is four days old and new.jpg was just created; opening the list removes the
        // first and keeps the second.
        old.setLastModified(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        // Opened before any message, so the empty view shows.
        RecoverMainViewActivity empty = openList();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        assertFalse(old.exists());
        assertTrue(recent.exists());
        post("com.whatsapp", "Ann", "one", 1000L);
        post("com.whatsapp", "Ann", "two", 2000L);
        // Messages posted while the list is open switch it from the empty view to the list.
        assertEquals(View.GONE, empty.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.recyclerView).getVisibility());
        RecoverMainViewActivity list = openList();
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
        // Two messages from Ann make one chat row.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void withoutNotificationAccessOffersSettings() {
        // An empty setting means no listener is enabled, so the screen offers the settings page.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        RecoverMainViewActivity list = Robolectric.buildActivity(RecoverMainViewActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(list).getNextStartedActivity().getAction());
    }

    @Test
    public void tappingAChatShowsItsMessagesAndNotice() {
        post("com.whatsapp", "Ann", "one", 1000L);
        post("com.whatsapp", "Ann", "two", 2000L);
        RecoverMainViewActivity list = openList();
        RecyclerView names = list.findViewById(R.id.recyclerView);
        // Child 0 exists only because setup laid the list out.
        names.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        TextViewActivity chat = Robolectric.buildActivity(TextViewActivity.class, open).setup().get();
        assertEquals("Ann", chat.titleView.getText().toString());
        ChatAdapter messages = chat.adapter;
        assertEquals(2, messages.getItemCount());
        // Messages keep posting order, so index 1 is the later one.
        assertEquals("two", messages.messages.get(1).message);
        assertFalse(messages.messages.get(1).date.isEmpty());
        chat.detailButton.performClick();
        assertEquals("Important!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void bootStartsTheListener() {
        // The boot broadcast alone starts the listener service.
        new AutoStartReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MyNotiListener.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
