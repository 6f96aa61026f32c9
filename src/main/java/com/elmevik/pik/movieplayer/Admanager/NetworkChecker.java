/*
 * Static helpers for the player screens: a countdown driven by DashboardTimer, a no-internet
 * dialog, a connectivity check, and reading the downloaded movie database from app storage as one
 * string. readText does the file work and loadMovieDatabase wraps it with a fixed path. The class
 * also loads the native library in its static initializer, which the native MoreGame method needs
 * before it can be called. getInstance lazily creates one shared instance in the public static
 * field.
 */
package com.elmevik.pik.movieplayer.Admanager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.text.format.DateUtils;

import androidx.appcompat.app.AlertDialog;


import app.startup.DashboardTimer;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;
import com.google.common.io.LineProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class NetworkChecker {

    public static NetworkChecker instance = null;


   public static void startCountdown(NetworkChecker networkChecker, long seconds,Activity activity){
       Objects.requireNonNull(networkChecker);
       // Seconds become milliseconds with a 1000 ms tick. For example, seconds = 5 gives a 5000 ms
       // countdown.
       new DashboardTimer(networkChecker,seconds*DateUtils.SECOND_IN_MILLIS,DateUtils.SECOND_IN_MILLIS,activity).start();
    }

    public native String MoreGame();

    /**
     * The dialog's only button finishes the given activity, so the user cannot stay on the screen
     * without a connection.
     */
    public static void showNoInternetDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue!");
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                activity.finish();
            }
        };
        builder.setPositiveButton("ok", okListener);


        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Lazy creation: the first call makes the instance, and later calls return that same object.
     */
    public static NetworkChecker getInstance() {

        if (instance == null) {

            instance = new NetworkChecker();
        }

        return instance;

    }

    /**
     * Returns false when there is no active network; otherwise returns whether that network
     * reports being connected.
     */
    public static boolean isNetworkConnected(Activity activity) {

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);


        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Reads every line of the file and joins them with the platform separator. Line terminators
     * are dropped by the reader, so "a\nb\n" comes back as "a" + separator + "b", with no trailing
     * separator. An empty file gives "".
     */
    public static String readText(String path, Charset charset) throws IOException {
        File file = new File(path);
        Objects.requireNonNull(charset);
        LineProcessor<List<String>> lineProcessor = new LineProcessor<List<String>>() {
            final List<String> result = new ArrayList<>();

            @Override
            public boolean processLine(String line) {
                return result.add(line);
            }

            @Override
            public List<String> getResult() {
                return result;
            }
        };
        // Closer owns the reader: rethrow passes the original IOException or unchecked exception
        // up, and close in finally releases the stream on both paths.
        Closer closer = Closer.create();
        List<String> lines;
        try {
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
            closer.register(reader);
            lines = CharStreams.readLines(reader, lineProcessor);
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
        String separator = System.lineSeparator();
        Objects.requireNonNull(separator);
        Iterator<?> iterator = lines.iterator();
        StringBuilder builder = new StringBuilder();
        // Join the lines with the platform line separator.
        try {
            if (iterator.hasNext()) {
                Object first = iterator.next();
                Objects.requireNonNull(first);
                ((Appendable) builder).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
                while (iterator.hasNext()) {
                    ((Appendable) builder).append(separator);
                    Object next = iterator.next();
                    Objects.requireNonNull(next);
                    ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
        } catch (IOException e) {
            // Appending to a StringBuilder does not throw IOException, so this catch is only there
            // to satisfy the Appendable signature.
            throw new AssertionError(e);
        }
        return builder.toString();
    }

    /**
     * Looks in the app's private files directory under appdata/MovieDB.json. Any failure,
     * including a missing file, is printed and turned into a null return instead of an exception.
     */
    public String loadMovieDatabase(Activity activity) throws Exception {

        String json = null;
        try {
            File movieDbFile = new File(activity.getFilesDir().getAbsolutePath()+"/appdata/MovieDB.json");
            json = readText(movieDbFile.getAbsolutePath(), Charsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    static {
        System.loadLibrary("native-lib");
    }

}
