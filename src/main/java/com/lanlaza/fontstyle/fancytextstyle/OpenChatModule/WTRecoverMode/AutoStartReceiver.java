/*
 * Starts the MyNotiListener service whenever this receiver gets a broadcast, whatever the action.
 * If starting the service fails, the error is logged rather than thrown, so the receiver always
 * returns normally.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AutoStartReceiver extends BroadcastReceiver {
    public AutoStartReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try{
            Intent serviceIntent = new Intent(context, MyNotiListener.class);
            context.startService(serviceIntent);
        }catch (Exception e){
            Log.d("ch",e.toString());
        }

    }
}
