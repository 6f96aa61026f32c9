/*
 * Ad-completion listener that ignores its manager argument and does nothing when notified.
 */
package app.startup;

import com.elmevik.pik.movieplayer.Admanager.MyApplication;

public class NoOpCallback implements MyApplication.OnShowAdCompleteListener {
    public NoOpCallback(MyApplication.AppOpenAdManager appOpenAdManager) {
    }

    @Override
    public void onShowAdComplete() {

    }
}
