package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oh.app.modules.aboutwe.TermsOfServiceActivity;

/**
 * The "terms of service" link of the first-start guide: opens the terms of service.
 */
public final class TermsSpan extends ClickableSpan {
    public final Activity activity;

    public TermsSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, TermsOfServiceActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
