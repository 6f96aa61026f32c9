/*
 * Looks for an active network interface named tun0. If one is up, it opens VerifyNetworkActivity
 * from the given activity and returns true. Every other case returns false, including when listing
 * the interfaces throws. getInstance creates one shared instance on first use.
 */
package net.valtavo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lanlaza.fontstyle.fancytextstyle.StartModel.VerifyNetworkActivity;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

public class VpnChecker{

    public static VpnChecker instance;
    public static VpnChecker getInstance() {
        if (instance == null) instance = new VpnChecker();
        return instance;
    }
    public boolean checkVpn(Activity activity) {

        Log.e("CHeckVpn","Yes");
        ArrayList<String> networkList = new ArrayList<String>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface
                    .getNetworkInterfaces())) {
                // Only interfaces that are up are collected, so a tun0 that exists but is down
                // does not count.
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }

            if (networkList.contains("tun0")) {Intent intent = null;

                // A failure to start the activity is printed and ignored, and the method still
                // returns true because the interface was found.
                try {
                    intent =new Intent(activity, VerifyNetworkActivity.class);
                    activity.startActivity(intent);
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
                return true;

            }else{
                Log.e("CHeckVpn","flase");
                return false;
            }

        } catch (java.lang.Exception ex) {
            Log.d("isvpn1",ex.toString());
        }
        return false;
    }
}
