/*
 * A clickable text span that starts PrivacyAgreementActivity from the activity it holds when
 * tapped.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oh.app.modules.aboutwe.PrivacyAgreementActivity;

/**
 * The "privacy policy" link of the first-start guide: opens the privacy agreement.
 */
public final class PrivacyPolicySpan extends ClickableSpan {
    public final Activity activity;

    public PrivacyPolicySpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, PrivacyAgreementActivity.class));
    }

    /**
     * Because super is not called, neither ClickableSpan's default underline nor its link colour
     * is applied; the text keeps the paint it is given.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
