/*
 * Opens NetworkActivity under Robolectric and checks that clicking the netwokSetLayout row starts
 * an intent with the system Wi-Fi settings action. Robolectric only records that intent, so no
 * settings screen runs.
 */
package com.peltebex.careoslauncher.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.peltebex.careoslauncher.Host;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    /** The Wi-Fi row opens the system Wi-Fi settings. */
    @Test
    public void rowOpensWifiSettings() {
        NetworkActivity activity = Robolectric.setupActivity(NetworkActivity.class);
        activity.findViewById(R.id.netwokSetLayout).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
