package com.Elvinia.whosdaddys;

import static com.Elvinia.whosdaddys.TestSupport.click;
import static com.Elvinia.whosdaddys.TestSupport.next;
import static com.Elvinia.whosdaddys.TestSupport.open;
import static com.Elvinia.whosdaddys.TestSupport.settings;
import static com.Elvinia.whosdaddys.TestSupport.showsAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.Elvinia.whosdaddys.casteleynmytools.PrefManager;
import com.Elvinia.whosdaddys.casteleynuseri.AppLanguageSettingsActivity;
import com.Elvinia.whosdaddys.casteleynuseri.AppLastActivity;
import com.Elvinia.whosdaddys.casteleynuseri.AppPrivacyActivity;
import com.Elvinia.whosdaddys.casteleynuseri.ContentPageSliderActivity;
import com.Elvinia.whosdaddys.casteleynuseri.StepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenFlowTest {

    @Test
    public void languageChoiceOpensPrivacyPageAtFirstSlide() {
        AppLanguageSettingsActivity language = open(AppLanguageSettingsActivity.class, 0);
        ((ViewGroup) language.findViewById(R.id.language_list)).getChildAt(1).performClick();
        Intent privacy = next(language);
        assertEquals(AppPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("INDEX", -1));
    }

    @Test
    public void privacyPageLoadsItsUrlAndNextOpensTheGivenSlide() {
        settings("privacy_url", "https://privacy.example/");
        AppPrivacyActivity privacy = open(AppPrivacyActivity.class, 2);
        assertEquals("https://privacy.example/", shadowOf((WebView) privacy.findViewById(R.id.slide_webkit)).getLastLoadedUrl());
        click(privacy, R.id.nxt_btn);
        Intent slide = next(privacy);
        assertEquals(ContentPageSliderActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(2, slide.getIntExtra("INDEX", -1));
    }

    @Test
    public void slidesRunInOrderToTheClosingScreenAndBackReturns() {
        settings("no_of_slides", "3");
        for (int i = 0; i < 3; i++) {
            settings("slide_title_" + i, "Title " + i, "slide_content_" + i, "<p>Text " + i + "</p>");
        }
        Intent intent = new Intent().putExtra("INDEX", 0);
        for (int i = 0; i < 3; i++) {
            ContentPageSliderActivity slide = Robolectric.buildActivity(ContentPageSliderActivity.class, intent).setup().get();
            assertEquals("Title " + i, ((TextView) slide.findViewById(R.id.title_slide)).getText().toString());
            assertEquals("<html><body><p>Text " + i + "</p></body></html>",
                    shadowOf((WebView) slide.findViewById(R.id.slide_webkit)).getLastLoadDataWithBaseURL().data);
            click(slide, R.id.btn_next);
            intent = next(slide);
            click(slide, R.id.btn_back);
            assertTrue(slide.isFinishing());
        }
        assertEquals(AppLastActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void stepScreenLoadsAdsOnlyWhenAllAdsAreShown() {
        settings("max_only", "true", "max_native_enable", "true", "max_native_id", "native");
        assertTrue(showsAd(open(StepActivity.class, 0).findViewById(R.id.native_ads_container)));

        new PrefManager(RuntimeEnvironment.getApplication()).setBoolean("ShowAllAds", false);
        assertFalse(showsAd(open(StepActivity.class, 0).findViewById(R.id.native_ads_container)));
    }
}
