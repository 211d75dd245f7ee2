/*
 * Shows and removes a single guide view as a full-screen overlay window above other apps.
 * showOverlay builds portrait, non-focusable window parameters and adds an AcquireGuideView only
 * when the permission check returns 0. It wires a close action that hides the overlay at once and
 * a finish callback that hides it one second later on the main thread. hideOverlay runs the
 * optional dismissAction, removes the view and clears the field. A non-null overlayView marks the
 * overlay as shown, so each method does nothing when it is already in the state it would produce.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;

public final class OverlayWindow {
    public Callback<Unit> dismissAction;
    public AcquireGuideView overlayView;
    public final WindowManager windowManager;

    public OverlayWindow() {
        // The window manager is fetched once from the app context, and a null service fails
        // construction with NullPointerException instead of leaving the field unset.
        Object systemService = AppContext.context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (systemService != null) {
            this.windowManager = (WindowManager) systemService;
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public final void showOverlay() {
        // Prevents adding a second view while one is already attached.
        if (this.overlayView == null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Android O and later accept TYPE_APPLICATION_OVERLAY for app overlays, and older
            // releases use TYPE_PHONE.
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | layoutParams.flags;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // Not focusable and not touch-modal, so key input and touches outside the view reach
            // the windows underneath.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            try {
                // Only a state of 0 creates and adds the view; any other result leaves overlayView
                // null.
                if (PermissionChecker2.checkPermissionState(StringDecoder.decode(new byte[] {}, new byte[] {})) == 0) {
                    Context context = AppContext.context;
                    Preconditions.checkNotNullExpressionValue(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    AcquireGuideView guideView = new AcquireGuideView(context);
                    this.overlayView = guideView;
                    if (guideView != null) {
                        guideView.setCloseAction(new OverlayCloseAction(this));
                    }
                    // If addView throws SecurityException, overlayView is already assigned, so the
                    // catch's hideOverlay runs dismissAction, swallows the failed removal and
                    // resets the field so a later showOverlay can try again.
                    this.windowManager.addView(this.overlayView, layoutParams);
                    AcquireGuideView acquireGuideView = this.overlayView;
                    if (acquireGuideView != null) {
                        OverlayDelayedHide delayedHide = new OverlayDelayedHide(this);
                        Preconditions.checkNotNull(delayedHide, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        // The view's finish callback hides the overlay after a delay rather than
                        // immediately.
                        acquireGuideView.finishCallback = delayedHide;
                    }
                }
            } catch (SecurityException e) {
                hideOverlay();
            }
        }
    }

    public final void hideOverlay() {
        if (this.overlayView != null) {
            // dismissAction runs before removal, while overlayView is still set.
            Callback<Unit> action = this.dismissAction;
            if (action != null) {
                action.invoke();
            }
            try {
                // Removal errors, such as a view that never got attached, are printed and ignored
                // so the field below is still cleared.
                this.windowManager.removeView(this.overlayView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.overlayView = null;
        }
    }

    private static final class OverlayCloseAction extends LambdaBase implements Callback<Unit> {
        private final OverlayWindow overlayWindow;

        OverlayCloseAction(OverlayWindow overlayWindow) {
            super(0);
            this.overlayWindow = overlayWindow;
        }

        @Override
        public Object invoke() {
            this.overlayWindow.hideOverlay();
            return UnitResult.INSTANCE;
        }
    }

    private static final class OverlayDelayedHide extends LambdaBase implements Callback<Unit> {
        private final OverlayWindow overlayWindow;

        OverlayDelayedHide(OverlayWindow overlayWindow) {
            super(0);
            this.overlayWindow = overlayWindow;
        }

        public static final void hideOverlayOf(OverlayWindow overlayWindow) {
            Preconditions.checkNotNull(overlayWindow, StringDecoder.decode(new byte[] {}, new byte[] {}));
            overlayWindow.hideOverlay();
        }

        @Override
        public Object invoke() {
            OverlayWindow window = this.overlayWindow;
            // Posts to the main looper so removal happens on the UI thread 1000 ms later; if the
            // overlay was already closed by then, hideOverlay finds overlayView null and does
            // nothing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> hideOverlayOf(window), 1000L);
            return UnitResult.INSTANCE;
        }
    }
}
