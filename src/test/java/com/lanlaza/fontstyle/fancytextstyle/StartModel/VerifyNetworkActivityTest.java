package com.lanlaza.fontstyle.fancytextstyle.StartModel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VerifyNetworkActivityTest {
    @Test
    public void opensWithItsLayoutAndIgnoresBack() {
        Intent intent = new Intent().setComponent(new ComponentName(
                RuntimeEnvironment.getApplication(), VerifyNetworkActivity.class));
        ActivityController<VerifyNetworkActivity> controller =
                Robolectric.buildActivity(VerifyNetworkActivity.class, intent).setup();
        VerifyNetworkActivity activity = controller.get();
        assertNotNull(activity.findViewById(android.R.id.content));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
