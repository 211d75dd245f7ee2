/*
 * Shows an about screen with the app version and three rows that open a store review chooser, the
 * privacy page or the terms page. onCreate binds the root view, the version text and the three
 * rows. It makes the status bar translucent, pads the root below it, fills in the version string
 * and attaches click handlers. The static open helpers receive the activity explicitly from the
 * click lambdas, and the toolbar's home item closes the screen.
 */
package com.oh.app.modules.aboutwe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.AppInstallTracker;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

import java.util.Arrays;

public final class AboutWeActivity extends BaseDialogActivity {

    public ViewGroup rootView;
    public TextView versionNameText;
    public ViewGroup reviewLinear;
    public ViewGroup privacyLinear;
    public ViewGroup termsLinear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_we);
        // Each lookup is checked for null before the cast, so a layout missing one of these ids
        // fails here rather than at first use.
        View findViewById = findViewById(R.id.root_view);
        Preconditions.checkNotNullValue(findViewById,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        rootView = (ViewGroup) findViewById;
        findViewById = findViewById(R.id.version_name_textview);
        Preconditions.checkNotNullValue(findViewById,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        versionNameText = (TextView) findViewById;
        findViewById = findViewById(R.id.review_linear);
        Preconditions.checkNotNullValue(findViewById,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        reviewLinear = (ViewGroup) findViewById;
        findViewById = findViewById(R.id.privacy_linear);
        Preconditions.checkNotNullValue(findViewById,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        privacyLinear = (ViewGroup) findViewById;
        findViewById = findViewById(R.id.terms_of_service_linear);
        Preconditions.checkNotNullValue(findViewById,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        termsLinear = (ViewGroup) findViewById;
        // The status bar is made translucent, so content would draw under it; the padding applied
        // below pushes the root view down by the status bar height.
        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.getInstance(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();

        ViewGroup viewGroup = rootView;
        StatusBarHelper.Companion companion;
        // Every null check in this chain ends in an else branch that throws through
        // Preconditions.throwNullPointer, so click handlers are attached only after all bound
        // views are present.
        if (viewGroup != null) {
            companion = StatusBarHelper.Companion;
            viewGroup.setPadding(0,
                    StatusBarHelper.statusBarHeight, 0, 0);
            setupToolbar((Toolbar) findViewById(R.id.toolbar));
            TextView textView = versionNameText;
            if (textView != null) {
                String formatUri;
                Object[] objArr;
                String productVersion;
                formatUri = AnimUtils.getString(R.string.about_we_app_version);
                objArr = new Object[1];
                // initOnce runs before AppInstallTracker.versionName is read, so the version field
                // is set up by the time it is formatted into the string.
                AppInstallTracker.initOnce();
                objArr[0] = AppInstallTracker.versionName;
                // The single-element argument array is copied and passed as the varargs of
                // String.format, filling the one placeholder in the about_we_app_version resource
                // with the version name.
                productVersion = String.format(formatUri,
                        Arrays.copyOf(objArr, 1));
                Preconditions.checkNotNullValue(productVersion,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                textView.setText(productVersion);
                viewGroup = reviewLinear;
                if (viewGroup != null) {
                    viewGroup.setOnClickListener((view) ->
                            openAppReview(this, view));
                    viewGroup = privacyLinear;
                    if (viewGroup != null) {
                        viewGroup.setOnClickListener((view) ->
                                openPrivacyAgreement(this, view));
                        viewGroup = termsLinear;
                        if (viewGroup != null) {
                            viewGroup.setOnClickListener((view) ->
                                    openTermsOfService(this, view));
                        } else {
                            Preconditions.throwNullPointer(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        Preconditions.throwNullPointer(
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    Preconditions.throwNullPointer(
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.throwNullPointer(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            Preconditions.throwNullPointer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    public static final void openAppReview(AboutWeActivity aboutWeActivity, View view) {
        Preconditions.checkNotNull(aboutWeActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The intent's action and URI template are built at runtime; the template is formatted
        // with this app's package name, so the review link always targets the installed package.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(Preconditions.formatUri(StringDecoder.decode(new byte[]{}, new byte[]{}),
                aboutWeActivity.getPackageName())));
        // Wrapping the intent in a chooser lets the user pick which installed app handles the
        // review link, rather than launching a default one directly.
        aboutWeActivity.startActivity(Intent.createChooser(intent, ""));
    }

    public static final void openPrivacyAgreement(AboutWeActivity aboutWeActivity, View view) {
        Preconditions.checkNotNull(aboutWeActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        aboutWeActivity.startActivity(new Intent(aboutWeActivity,
                PrivacyAgreementActivity.class));
    }

    public static final void openTermsOfService(AboutWeActivity aboutWeActivity, View view) {
        Preconditions.checkNotNull(aboutWeActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        aboutWeActivity.startActivity(new Intent(aboutWeActivity,
                TermsOfServiceActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item, the up arrow, finishes the activity; every item is still
        // passed to the base class, which decides the returned value.
        int itemId = HashUtils.getItemId(new byte[]{}, new byte[]{},
                item);
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
