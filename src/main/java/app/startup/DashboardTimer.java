/*
 * Countdown timer that, when it runs out, moves the given activity on to the dashboard screen. It
 * shows an app-open ad first when the application is the ad-managing application class.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;

import com.elmevik.pik.movieplayer.Activity.PTVDashboard;
import com.elmevik.pik.movieplayer.Admanager.MyApplication;
import com.elmevik.pik.movieplayer.Admanager.NetworkChecker;

public class DashboardTimer extends CountDownTimer {
    public final Activity activity;

    public DashboardTimer(NetworkChecker networkChecker, long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Any other application type has no ad manager to ask, so the dashboard opens at once.
        Application application = activity.getApplication();
        if (!(application instanceof MyApplication)) {
            activity.startActivity(new Intent(activity, PTVDashboard.class));
            // Finishing removes this activity, so Back from the dashboard does not return to it.
            activity.finish();
            return;
        }
        MyApplication myApplication = (MyApplication) application;
        MyApplication.OnShowAdCompleteListener listener = () -> {
            activity.startActivity(new Intent(activity, PTVDashboard.class));
            activity.finish();
        };
        // The dashboard is opened only from this listener, so navigation waits until the ad
        // manager calls it back.
        myApplication.appOpenAdManager.showAdIfAvailable(activity, listener);
    }
}
