package com.Elvinia.whosdaddys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.Elvinia.whosdaddys.casteleynmytools.Apptools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApptoolsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void onlyGooglePlayCountsAsGP() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertEquals("GP", Apptools.getAppStoreSRC(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.other.store");
        assertNotEquals("GP", Apptools.getAppStoreSRC(app));
    }

    @Test
    public void connectedOnlyWithAnActiveNetwork() {
        assertTrue(Apptools.isAppConnected(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Apptools.isAppConnected(app));
    }
}
