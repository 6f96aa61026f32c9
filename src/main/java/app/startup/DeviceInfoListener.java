/*
 * Device-info callback that keeps nothing from its constructor argument and ignores the reported
 * string.
 */
package app.startup;

import com.anythink.core.api.DeviceInfoCallback;
import com.elmevik.pik.movieplayer.Admanager.MyApplication;

public class DeviceInfoListener implements DeviceInfoCallback {
    public DeviceInfoListener(MyApplication myApplication) {
    }

    @Override
    public void deviceInfo(String s) {

    }
}
