package com.Elvinia.whosdaddys;

import static com.Elvinia.whosdaddys.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.Elvinia.whosdaddys.casteleynmytools.PrefManager;
import com.Elvinia.whosdaddys.casteleynuseri.AppIntroActivity;
import com.Elvinia.whosdaddys.casteleynuseri.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void storesRemoteSettingsAndOpensIntro() throws Exception {
        TestSupport.serve("{\"GPOnlyTraffic\":\"true\",\"no_of_slides\":3,\"privacy_url\":\"https://p.example/\"}");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = next(splash)) != null);

        PrefManager pref = new PrefManager(app);
        assertEquals("true", pref.getString("GPOnlyTraffic"));
        assertEquals("3", pref.getString("no_of_slides"));
        assertEquals("https://p.example/", pref.getString("privacy_url"));
        assertFalse(pref.getBoolean("ShowAllAds"));
        assertEquals(AppIntroActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void failedDownloadShowsSnackbarAndClosesWithoutGoingOn() throws Exception {
        TestSupport.serve(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestSupport.waitFor(() -> splash.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("No internet connection, please check your connection",
                ((TextView) splash.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        Thread.sleep(2500);
        TestSupport.idle();
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineFetchesNothingAndStays() throws Exception {
        TestSupport.serve("{}");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Thread.sleep(2500);
        TestSupport.idle();
        assertEquals(0, TestSupport.requests);
        assertNull(next(splash));
        assertFalse(splash.isFinishing());
    }
}
