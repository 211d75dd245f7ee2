/*
 * Checks where the about, privacy, terms and feedback screens load their pages from. By default
 * they load the HTML pages bundled as app assets; when the PageAddresses store holds a value, they
 * load that value instead. Each check reads the URL last loaded into the screen's web view.
 */
package com.oh.app.modules.aboutwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oh.app.R;
import com.oh.app.modules.feedback.FeedbackActivity;
import com.oh.app.view.OhWebView;
import com.quarivik.supercleaner.ui.PageAddresses;
import com.quarivik.supercleaner.ui.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * A stored address overrides the bundled page, so every page key is removed before each test
     * and both tests start from the defaults.
     */
    @Before
    public void clearSettings() {
        Preferences settings = Preferences.factory.open(PageAddresses.STORE_NAME);
        for (String key : new String[]{PageAddresses.PRIVACY, PageAddresses.TERMS, PageAddresses.FEEDBACK, PageAddresses.FEEDBACK_ADDRESS}) {
            settings.remove(key);
        }
    }

    /**
     * Reads the URL from the shadow of the inner webView that OhWebView exposes, so each page
     * screen must use the web_view id.
     */
    private static String loaded(android.app.Activity activity) {
        OhWebView web = activity.findViewById(R.id.web_view);
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    @Test
    public void aboutOpensThePrivacyAndTermsPagesShippedWithTheApp() {
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        about.findViewById(R.id.privacy_linear).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        about.findViewById(R.id.terms_of_service_linear).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(TermsOfServiceActivity.class.getName(), terms.getComponent().getClassName());

        // The page activities are built from the intents the about screen sent, so they open just
        // as the taps would open them.
        String privacyPage = loaded(Robolectric.buildActivity(PrivacyAgreementActivity.class, privacy).setup().get());
        assertEquals("file:///android_asset/pages/privacy.html", privacyPage);
        String termsPage = loaded(Robolectric.buildActivity(TermsOfServiceActivity.class, terms).setup().get());
        assertEquals("file:///android_asset/pages/terms.html", termsPage);
        // the pages are in the app
        assertTrue(new java.io.File("src/main/assets/pages/privacy.html").isFile());
        assertTrue(new java.io.File("src/main/assets/pages/terms.html").isFile());
    }

    @Test
    public void pageAddressesAreSettings() {
        Preferences settings = Preferences.factory.open(PageAddresses.STORE_NAME);
        // A stored privacy address replaces the bundled privacy page outright.
        settings.putString(PageAddresses.PRIVACY, "http://127.0.0.1:8080/privacy.html");
        assertEquals("http://127.0.0.1:8080/privacy.html",
                loaded(Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get()));

        // feedback: the form shipped with the app sends to the address set; with none set it says it failed
        assertEquals("file:///android_asset/pages/feedback.html?to=",
                loaded(Robolectric.buildActivity(FeedbackActivity.class).setup().get()));
        // The stored address is percent-encoded into the to parameter of the bundled feedback
        // form. With none stored, the parameter is present but empty.
        settings.putString(PageAddresses.FEEDBACK_ADDRESS, "http://127.0.0.1:8080/feedback");
        assertEquals("file:///android_asset/pages/feedback.html?to=http%3A%2F%2F127.0.0.1%3A8080%2Ffeedback",
                loaded(Robolectric.buildActivity(FeedbackActivity.class).setup().get()));
    }
}
