/*
 * Runnable that, when run, sets the manager's showAllowed back to true, ending the interstitial
 * cooldown.
 */
package app.ads;

public class CooldownReset implements Runnable {

        public final InterstitialAdManager manager;

        public CooldownReset(InterstitialAdManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.showAllowed = true;
        }
    }
