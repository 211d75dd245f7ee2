/*
 * Serves as the launch screen: on first launch it shows a consent dialog whose body links a
 * privacy policy and terms of service, and on later launches it waits for window focus and then
 * moves on. The choice rests on a stored boolean read in onCreate, which defaults to true and
 * becomes false once the user agrees and the permission step ends. Agreement flows through
 * checkPermissionsThenProceed, delayed permission checks and handleGuideResult into
 * navigateToNext. navigateToNext holds the screen for at least 800 ms and then opens either the
 * carried target intent or MainActivity. One-shot runnables kept in fields hand work over to
 * onWindowFocusChanged and onResume.
 */
package com.oh.app.enter;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;


import com.quarivik.supercleaner.ui.AdLoader;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.PermissionRequester;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Preferences;
import com.quarivik.supercleaner.ui.PrivacyPolicySpan;
import com.quarivik.supercleaner.ui.ShortcutIntentHandler;
import com.quarivik.supercleaner.ui.StatsReporter;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.TermsSpan;
import com.oh.app.R;
import com.oh.app.main.MainActivity;

/**
 * 开屏页 Activity，首次启动时展示引导对话框，并负责导航到主界面。
 */
public final class EnterActivity extends BaseDialogActivity {

    public static final String EXTRA_KEY = StringDecoder.decode(
        new byte[]{}, new byte[]{});
    public static final String EXTRA_TARGET_INTENT = StringDecoder.decode(
        new byte[]{}, new byte[]{});
    public static final String EXTRA_SOURCE = StringDecoder.decode(
        new byte[]{}, new byte[]{});
    public static final String PREFS_NAME = StringDecoder.decode(
        new byte[]{}, new byte[]{});
    public static final String KEY_GUIDE_ACCEPTED = StringDecoder.decode(
        new byte[]{}, new byte[]{});

    /**
     * Set only on non-first launches, so navigation waits until the window is shown; it runs on
     * the next focus gain and is then cleared.
     */
    public Runnable pendingFocusAction;
    /**
     * Read from the launch extras; when non-null, navigateToNext hands it to ShortcutIntentHandler
     * instead of opening MainActivity.
     */
    public Intent targetIntent;
    /**
     * Set when a permission request is still pending; onResume runs it once and clears it, so the
     * flow continues after the user returns to this screen.
     */
    public Runnable pendingResumeAction;
    /**
     * navigateToNext measures its 800 ms minimum from this time, and onBackPressed measures its 10
     * s threshold from it.
     */
    public long startTimeMillis;
    public SplashAdLayout adLayout;
    public View bottomContainerView;
    public final Handler mainHandler = new Handler();
    /**
     * Holds at most one delayed navigation, because navigateToNext clears it before each post.
     */
    public final Handler navigationHandler = new Handler();
    /**
     * Carries the 500 ms delays that come before the permission checks.
     */
    public final Handler delayHandler = new Handler();

    // ──────────────────────────── 生命周期 ────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enter);

        StringDecoder.decode(new byte[]{}, new byte[]{});

        startTimeMillis = (System.currentTimeMillis());

        // Null when the extra is absent, which later sends navigation to MainActivity.
        targetIntent = (Intent) getIntent().getParcelableExtra(EXTRA_TARGET_INTENT);

        String source = getIntent().getStringExtra(EXTRA_SOURCE);
        if (source == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        View splashContainer = findViewById(R.id.splash_ad_container);
        Preconditions.checkNotNullValue(splashContainer, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        SplashAdLayout splashAdLayout = (SplashAdLayout) splashContainer;
        adLayout = splashAdLayout;

        View bottomContainer = findViewById(R.id.bottom_container_view);
        Preconditions.checkNotNullValue(bottomContainer, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        bottomContainerView = bottomContainer;

        // 如果启动标志包含 FLAG_ACTIVITY_BROUGHT_TO_FRONT，直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // A missing key reads as true, so a fresh install shows the dialog.
        // handleGuideResult(true) writes false, and later launches then take the else branch.
        boolean guideNotShown = Preferences.INSTANCE.getStore(PREFS_NAME)
            .getBoolean(KEY_GUIDE_ACCEPTED, true);

        if (guideNotShown) {
            // ── 首次启动，展示引导 Dialog ──
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            LayoutInflater inflater = LayoutInflater.from(this);
            View guideView = inflater.inflate(R.layout.enter_guide_dialog, null);

            // 设置标题
            View titleLabelView = guideView.findViewById(R.id.title_label);
            Preconditions.checkNotNullValue(titleLabelView, StringDecoder.decode(
                new byte[]{}, new byte[]{}));
            String titleText = getString(R.string.enter_guide_title,
                getString(R.string.app_name));
            ((TextView) titleLabelView).setText(titleText);

            // 设置正文（含隐私政策与服务条款可点击链接）
            View bodyLabelView = guideView.findViewById(R.id.body_label);
            Preconditions.checkNotNullValue(bodyLabelView, StringDecoder.decode(
                new byte[]{}, new byte[]{}));
            TextView bodyTextView = (TextView) bodyLabelView;

            String privacyText = getString(R.string.enter_guide_privacy_policy);
            Preconditions.checkNotNullValue(privacyText, StringDecoder.decode(
                new byte[]{}, new byte[]{}));
            String termsText = getString(R.string.enter_guide_terms_of_service);
            Preconditions.checkNotNullValue(termsText, StringDecoder.decode(
                new byte[]{}, new byte[]{}));
            String bodyFullText = getString(R.string.enter_guide_body, privacyText, termsText);
            Preconditions.checkNotNullValue(bodyFullText, StringDecoder.decode(
                new byte[]{}, new byte[]{}));

            SpannableString spannable = new SpannableString(bodyFullText);

            // ──── 隐私政策链接（可点击）────
            int privacyStart = StringUtils.indexOf(bodyFullText, privacyText, 0, false, 6);
            int privacyEnd = privacyStart + privacyText.length();

            if (privacyStart >= 0 && privacyEnd <= bodyFullText.length()) {
                UnderlineSpan underlineSpan = new UnderlineSpan();
                // The underline and click spans cover the link text minus its first and last
                // character, while the color covers all of it. For example, start 10 and length 6
                // give a click span from 11 to 15 and a color span from 10 to 16, ends exclusive.
                spannable.setSpan(underlineSpan, privacyStart + 1, privacyEnd - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                PrivacyPolicySpan privacySpan = new PrivacyPolicySpan(this);
                spannable.setSpan(privacySpan, privacyStart + 1, privacyEnd - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                int greenColor = ColorCompat.getColor(this, R.color.primary_green);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(greenColor);
                spannable.setSpan(colorSpan, privacyStart, privacyEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // ──── 服务条款链接（可点击）────
            int termsStart = StringUtils.indexOf(bodyFullText, termsText, 0, false, 6);
            int termsEnd = termsStart + termsText.length();

            if (termsStart >= 0 && termsEnd <= bodyFullText.length()) {
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannable.setSpan(underlineSpan, termsStart + 1, termsEnd - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                TermsSpan termsSpan = new TermsSpan(this);
                spannable.setSpan(termsSpan, termsStart + 1, termsEnd - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                int greenColor = ColorCompat.getColor(this, R.color.primary_green);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(greenColor);
                spannable.setSpan(colorSpan, termsStart, termsEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            bodyTextView.setText(spannable);
            // Routes touches on the text to its spans so the two link spans can react to taps.
            bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // 绑定按钮事件
            View agreeButton = guideView.findViewById(R.id.agree_button);
            agreeButton.setOnClickListener((View v) -> onAgreeClicked(this, v));

            View disagreeButton = guideView.findViewById(R.id.disagree_button);
            // Disagreeing does not finish yet; it opens a second dialog that offers a final
            // choice.
            disagreeButton.setOnClickListener((View v) -> showGuideAgainDialog(this, v));

            builder.setView(guideView);
            // Not cancelable, so the back key or an outside tap cannot dismiss it; the two buttons
            // are the only exits.
            builder.setCancelable(false);

            showDialog(builder.create());

        } else {
            // ── 非首次启动，窗口获得焦点后直接跳转 ──
            BackgroundExecutor3.prepare();
            AdLoader.INSTANCE.preload();

            // Deferred to the first window focus. proceedWithoutAd calls handleGuideResult(false),
            // which navigates without writing the preference.
            pendingFocusAction = () -> proceedWithoutAd(this);
        }

        BackgroundExecutor3.trace(StringDecoder.decode(
            new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // 执行待办的 resume 回调
        Runnable runnable = pendingResumeAction;
        // Cleared after running so that a later resume does not repeat the step.
        if (runnable != null) {
            runnable.run();
        }
        pendingResumeAction = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a focus gain triggers the action; it runs once and is then cleared.
        if (hasFocus) {
            Runnable runnable = pendingFocusAction;
            if (runnable != null) {
                runnable.run();
            }
            pendingFocusAction = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除 mainHandler 与 navigationHandler 上待执行的回调
        mainHandler.removeCallbacksAndMessages(null);
        navigationHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // 启动后 10 秒内屏蔽返回键
        if (System.currentTimeMillis() - startTimeMillis > (long) 10000) {
            // Once past the threshold, back leads on through navigateToNext instead of closing the
            // screen.
            navigateToNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                            String[] permissions,
                                            int[] grantResults) {
        Preconditions.checkNotNullParameter(permissions, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(grantResults, StringDecoder.decode(
            new byte[]{}, new byte[]{}));

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // Waits 500 ms, then re-checks through proceedAfterPermission, which may request again or
        // finish the guide.
        delayHandler.postDelayed(() -> proceedAfterPermission(this), 500L);
    }

    // ──────────────────────────── 核心流程 ────────────────────────────

    public final void checkPermissionsThenProceed() {
        // Runtime permissions exist only from API 23, so older devices finish the guide right
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            handleGuideResult(true);
            return;
        }
        delayHandler.postDelayed(() -> onStartAfterDelay(this), 500L);
    }

    public final void handleGuideResult(boolean proceed) {
        // false comes from non-first launches and leaves the stored flag as it is.
        if (!proceed) {
            navigateToNext();
            return;
        }

        // Writing false marks the guide as done, so onCreate skips the dialog on later launches.
        Preferences.INSTANCE.getStore(PREFS_NAME).putBoolean(KEY_GUIDE_ACCEPTED, false);
        navigateToNext();
    }

    public final void navigateToNext() {
        // Prevents a second navigation once the activity is already finishing, for example after a
        // back press followed by a delayed post.
        if (isFinishing()) return;

        long elapsed = System.currentTimeMillis() - startTimeMillis;
        long minDuration = 800L;
        long waitTime = minDuration - elapsed;

        // For example, an elapsed time of 300 ms gives waitTime 500, so navigation is posted.
        // navigateAfterDelay then calls back here when elapsed is at least 800, and the else
        // branch runs.
        if (waitTime > 0) {
            // Clearing first keeps only the latest delayed navigation pending.
            navigationHandler.removeCallbacksAndMessages(null);
            navigationHandler.postDelayed(() -> navigateAfterDelay(this), waitTime);
        } else {
            Intent localIntent = targetIntent;
            if (localIntent != null) {
                ShortcutIntentHandler shortcutHandler = ShortcutIntentHandler.INSTANCE;
                Preconditions.checkNotNull(localIntent);
                ShortcutIntentHandler.handleIntent(this, localIntent);
                // This branch finishes before applying the fade transition, whereas the
                // MainActivity branch starts the new activity first and finishes last.
                finish();
                overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
            } else {
                // MainActivity gets a boolean extra set to true and a source tag through
                // AnimUtils.putSource.
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra(StringDecoder.decode(
                    new byte[]{}, new byte[]{}), true);
                AnimUtils.putSource(mainIntent, StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
                startActivity(mainIntent);
                overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
                finish();
            }
        }
    }

    // ──────────────────────────── 回调 ────────────────────────────

    /** 用户在首个引导对话框点击“不同意”后，再次展示引导对话框。 */
    public static final void showGuideAgainDialog(EnterActivity activity, View view) {
        // Builds a fresh, non-cancelable dialog from the same layout, using the again title and
        // body, each formatted with the app name.
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View guideView = LayoutInflater.from(activity).inflate(R.layout.enter_guide_dialog, null);
        String appName = activity.getString(R.string.app_name);
        Preconditions.checkNotNullValue(appName, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        View titleLabelView = guideView.findViewById(R.id.title_label);
        Preconditions.checkNotNullValue(titleLabelView, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        ((TextView) titleLabelView).setText(
            activity.getString(R.string.enter_guide_again_title, appName));
        View bodyLabelView = guideView.findViewById(R.id.body_label);
        Preconditions.checkNotNullValue(bodyLabelView, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        ((TextView) bodyLabelView).setText(
            activity.getString(R.string.enter_guide_again_body, appName, appName));
        guideView.findViewById(R.id.agree_button)
            .setOnClickListener((View v) -> onAgainAgreeClicked(activity, v));
        // Disagreeing here finishes the activity without writing the preference, so the next
        // launch shows the guide again.
        guideView.findViewById(R.id.disagree_button)
            .setOnClickListener((View v) -> onAgainDisagreeClicked(activity, v));
        builder.setView(guideView);
        builder.setCancelable(false);
        activity.showDialog(builder.create());
    }

    /**
     * Runs 500 ms after a permission result. If requestIfNeeded returns true, the rest waits for
     * the next onResume; otherwise the guide completes.
     */
    public static final void proceedAfterPermission(EnterActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        // 若仍有待处理的权限流程，回到前台后再继续
        if (PermissionRequester.INSTANCE.requestIfNeeded()) {
            activity.pendingResumeAction = () -> completeAfterPermission(activity);
        } else {
            activity.handleGuideResult(true);
        }
    }

    public static final void proceedWithoutAd(EnterActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        activity.handleGuideResult(false);
    }

    /**
     * Makes the same decision as proceedAfterPermission and is reached from
     * checkPermissionsThenProceed on API 23 and up.
     */
    public static final void onStartAfterDelay(EnterActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        // 若仍有待处理的权限流程，回到前台后再继续
        if (PermissionRequester.INSTANCE.requestIfNeeded()) {
            activity.pendingResumeAction = () -> completeAfterStart(activity);
        } else {
            activity.handleGuideResult(true);
        }
    }

    /**
     * Preloads, reports the agreement and then starts the permission step; onAgainAgreeClicked
     * repeats the same steps.
     */
    public static final void onAgreeClicked(EnterActivity activity, View view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        BackgroundExecutor3.prepare();
        AdLoader.INSTANCE.preload();
        activity.onPrivacyAgreed();
        activity.checkPermissionsThenProceed();
    }

    /**
     * Target of the delayed post in navigateToNext; re-entering recomputes the remaining wait.
     */
    public static final void navigateAfterDelay(EnterActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        activity.navigateToNext();
    }

    public static final void completeAfterPermission(EnterActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        activity.handleGuideResult(true);
    }

    public static final void onAgainDisagreeClicked(EnterActivity activity, View view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        activity.finish();
    }

    public static final void onAgainAgreeClicked(EnterActivity activity, View view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        BackgroundExecutor3.prepare();
        AdLoader.INSTANCE.preload();
        activity.onPrivacyAgreed();
        activity.checkPermissionsThenProceed();
    }

    /** The user accepted the privacy policy and the terms; analytics (a logcat stand-in) may start. */
    public final void onPrivacyAgreed() {
        // Called only from the two agree handlers, before the permission step starts.
        StatsReporter.INSTANCE.report("privacy_agreed");
    }

    /**
     * Resume continuation stored by onStartAfterDelay, with the same result as
     * completeAfterPermission.
     */
    public static final void completeAfterStart(EnterActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
        activity.handleGuideResult(true);
    }
}
