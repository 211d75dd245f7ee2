package com.oh.app.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.LinkedHashMap;

public final class KeyguardDismissActivity extends BaseActivity {
    public static final KeyguardDismissActivity.Companion Companion = new KeyguardDismissActivity.Companion((Placeholder) null);
    public final Handler handler;


    public KeyguardDismissActivity() {
        new LinkedHashMap<>();
        this.handler = new Handler();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                KeyguardDismissActivity.this.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                KeyguardDismissActivity activity = KeyguardDismissActivity.this;
                Handler handler = activity.handler;
                Runnable finishTask = () -> activity.finish();
                KeyguardDismissActivity.Companion companion = KeyguardDismissActivity.Companion;
                Context context = KeyguardDismissActivity.this;
                boolean keyguardSecure = false;

                try {
                    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                    if (keyguardManager != null) {
                        keyguardSecure = keyguardManager.isKeyguardSecure();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // A secure keyguard gets a second before the activity finishes
                long delay;
                if (keyguardSecure) {
                    delay = 1000L;
                } else {
                    delay = 0L;
                }

                handler.postDelayed(finishTask, delay);
                return true;
            }

        });
    }

    public static final class Companion {
        public Companion(Placeholder placeholder) {
        }

    }
}
