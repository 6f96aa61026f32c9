package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chat.ui.MessageStore;

/**
 * Reads each chat notification of WhatsApp and stores its sender, message and date, so a message
 * deleted later can still be read; an open chats list is told to reload.
 */
public class MyNotiListener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // A group summary ("3 new messages") is not a message of its own.
        if (!"com.whatsapp".equals(sbn.getPackageName()) || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence name = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence message = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (name == null || message == null) {
            return;
        }
        // A notification that is posted again keeps its time, so it is stored only once.
        String date = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(new Date(notification.when));
        MessageStore store = new MessageStore(this);
        boolean added = store.addMessage(name.toString(), message.toString(), date);
        store.close();
        if (added) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("updaterecycle"));
        }
    }
}
