/*
 * When run, shows the given string as a short toast over the scan activity, so the work can be
 * posted to the UI thread. The string is stored in both message and text, and text is what is
 * shown.
 */
package ui.feedback;

import android.widget.Toast;

import com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTScanModel.WtsScanActivity;

public class ToastRunnable implements Runnable{
    public final WtsScanActivity activity;
    public final String message;
    public final String text;
    public ToastRunnable(WtsScanActivity activity, String message){
        this.activity = activity;
        this.message = message;
        this.text = message;
    }
    @Override
    public final void run(){
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
