package com.Elvinia.whosdaddys;

import static com.Elvinia.whosdaddys.TestSupport.click;
import static com.Elvinia.whosdaddys.TestSupport.idle;
import static com.Elvinia.whosdaddys.TestSupport.next;
import static com.Elvinia.whosdaddys.TestSupport.open;
import static com.Elvinia.whosdaddys.TestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Elvinia.whosdaddys.casteleynuseri.AppIntroActivity;
import com.Elvinia.whosdaddys.casteleynuseri.AppLanguageSettingsActivity;
import com.Elvinia.whosdaddys.casteleynuseri.AppLastActivity;
import com.Elvinia.whosdaddys.casteleynuseri.ContentPageSliderActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IntroAndClosingScreensTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void introShowsDescriptionStartsAndShares() {
        settings("Desc_intro_enable", "true", "Desc_intro", "Who is the father?");
        AppIntroActivity intro = open(AppIntroActivity.class, 0);
        assertEquals("Who is the father?", ((TextView) intro.findViewById(R.id.intro_desc)).getText().toString());

        click(intro, R.id.play_btn);
        assertEquals(AppLanguageSettingsActivity.class.getName(), next(intro).getComponent().getClassName());
        assertShares(intro);
    }

    @Test
    public void closingScreenSharesAndGoesHomeToFirstSlide() {
        AppLastActivity last = open(AppLastActivity.class, 0);
        assertShares(last);
        click(last, R.id.home_btn);
        Intent home = next(last);
        assertEquals(ContentPageSliderActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("INDEX", -1));
    }

    private static void assertShares(Activity screen) {
        click(screen, R.id.share_app_btn);
        Intent chooser = next(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE + "com.Elvinia.whosdaddys", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateDialogSendsHighRatingsToStoreAndThanksTheRest() {
        for (Class<? extends Activity> screen : Arrays.asList(AppIntroActivity.class, AppLastActivity.class)) {
            Activity activity = open(screen, 0);
            rate(activity, 5);
            assertEquals(STORE + "com.Elvinia.whosdaddys", next(activity).getDataString());

            Dialog rating = rate(activity, 3);
            assertFalse(rating.isShowing());
            Dialog thanks = ShadowDialog.getLatestDialog();
            assertTrue(thanks.isShowing());
            thanks.findViewById(R.id.bt_close).performClick();
            assertFalse(thanks.isShowing());

            click(activity, R.id.rate_app_btn);
            Dialog closed = ShadowDialog.getLatestDialog();
            closed.findViewById(R.id.bt_close).performClick();
            assertFalse(closed.isShowing());
            assertEquals(null, next(activity));
        }
    }

    private static Dialog rate(Activity screen, int stars) {
        click(screen, R.id.rate_app_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.bt_submit_rate).performClick();
        idle();
        return dialog;
    }

    @Test
    public void trendingTilesShowInTwoRowsAndOpenTheirStorePage() {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        settings("trending_apps_enable", "true", "no_trending_apps", "5");
        for (int i = 1; i <= 5; i++) {
            settings("trend_app_title_" + i, "App " + i, "trend_app_package_" + i, "com.trend.app" + i,
                    "trend_app_image_" + i, "file:///none/" + i + ".png");
        }
        for (Class<? extends Activity> screen
                : Arrays.asList(AppIntroActivity.class, AppLanguageSettingsActivity.class, AppLastActivity.class)) {
            Activity activity = open(screen, 0);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.popularappstext).getVisibility());
            LinearLayout row1 = activity.findViewById(R.id.popular_apps1);
            LinearLayout row2 = activity.findViewById(R.id.popular_apps2);
            assertEquals(3, row1.getChildCount());
            assertEquals(2, row2.getChildCount());
            View tile = row2.getChildAt(1);
            assertEquals("App 5", ((TextView) tile.findViewById(R.id.app_name)).getText().toString());
            tile.performClick();
            assertEquals(STORE + "com.trend.app5", next(activity).getDataString());
        }
    }

    @Test
    public void trendingSectionStaysHiddenWhenSwitchedOff() {
        settings("trending_apps_enable", "false", "no_trending_apps", "5");
        AppIntroActivity intro = open(AppIntroActivity.class, 0);
        assertEquals(View.GONE, intro.findViewById(R.id.popularappstext).getVisibility());
        assertEquals(0, ((LinearLayout) intro.findViewById(R.id.popular_apps1)).getChildCount());
    }
}
