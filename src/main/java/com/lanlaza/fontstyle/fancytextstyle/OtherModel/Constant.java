/*
 * Keeps app-wide shared state: two static VideoItem lists and one lazily created Constant that
 * owns a blocking progress dialog. A caller shows the dialog with showProgressDialog, may update
 * its text through downloadText while work runs, then closes it with dismissProgressDialog.
 */
package com.lanlaza.fontstyle.fancytextstyle.OtherModel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elmevik.pik.movieplayer.R;

import video.player.VideoItem;

import java.util.ArrayList;

public class Constant {
    public static Constant instance;
    static {
        // Runs once when the class is initialized, so the first use of anything in Constant,
        // including the static lists, loads the native library; if it can't load, that first use
        // throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
    /**
     * Set by showProgressDialog to the text view inside the dialog layout; null until the first
     * show.
     */
    public TextView downloadText;
    public static ArrayList<VideoItem> itemList=new ArrayList<>();
    public static ArrayList<VideoItem> selectedItemList=new ArrayList<>();
    public AlertDialog progressDialog;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static Constant getInstance() {
        if (instance == null) {
            instance = new Constant();
        }
        return instance;
    }

    /**
     * Acts only on a dialog that exists and is showing, so calling it before any show or twice in
     * a row does nothing.
     */
    public void dismissProgressDialog(){
        try {
            if (progressDialog!=null&&progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }catch (Exception e){
            // Any exception while dismissing is printed and swallowed, so callers never see it.
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new dialog and overwrites progressDialog and downloadText, so
     * dismissProgressDialog reaches only the latest one.
     */
    public void showProgressDialog(Activity activity) {
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View promptView = inflater.inflate(R.layout.progressdialog,null);
        this.downloadText=promptView.findViewById(R.id.download);
        builder.setView(promptView);
        progressDialog=builder.create();
        // With both calls, neither an outside touch nor the back key closes the dialog; only
        // dismissProgressDialog does.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
    }




}
