/*
 * Owns one lazily built menu popup anchored to a view. getPopup picks a cascading or a standard
 * popup by screen size and copies the controller's settings into it. tryShow and showPopup display
 * that popup. When the popup is dismissed, internalDismissListener clears currentPopup so the next
 * show builds a fresh one, and it then forwards the event to onDismissListener. Settings copied at
 * build time, such as gravity and forceShowIcon, reach an existing popup only after it has been
 * dismissed and rebuilt; setPresenterCallback is the one setter that also updates a live popup.
 */
package com.quarivik.supercleaner.cn;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;

public class MenuPopupController {
    public View anchorView;
    public PopupPresenter.Callback presenterCallback;
    public final MenuModel menu;
    public BaseMenuPopup currentPopup;
    public final int popupStyleRes;
    public final int popupStyleAttr;
    public int dropDownGravity;
    public boolean forceShowIcon;
    public PopupWindow.OnDismissListener onDismissListener;
    public final Context context;
    public final boolean overflowOnly;
    public final PopupWindow.OnDismissListener internalDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            MenuPopupController.this.onPopupDismissed();
        }
    };

    public MenuPopupController(Context context, MenuModel menu, View view, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        // 8388611 is Gravity.START, so by default the popup aligns to the anchor's start edge.
        this.dropDownGravity = 8388611;
        this.context = context;
        this.menu = menu;
        this.anchorView = view;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public void setPresenterCallback(PopupPresenter.Callback cb) {
        this.presenterCallback = cb;
        BaseMenuPopup popup = this.currentPopup;
        if (popup != null) {
            popup.setCallback(cb);
        }
    }

    public BaseMenuPopup getPopup() {
        // Built only once per show cycle. onPopupDismissed resets currentPopup to null, which
        // triggers a rebuild here.
        if (this.currentPopup == null) {
            Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            BaseMenuPopup newPopup;
            // Wide enough screens get the cascading variant
            if (Math.min(point.x, point.y) >= this.context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                newPopup = new CascadingPopup(this.context, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly);
            } else {
                newPopup = new StandardPopup(this.context, this.menu, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly);
            }
            // CascadingPopup is not given the menu in its constructor, so addMenu is what attaches
            // the menu for both variants.
            newPopup.addMenu(this.menu);
            // The internal listener, not onDismissListener, is installed so that currentPopup is
            // always cleared before the outer callback runs.
            newPopup.setOnDismissListener(this.internalDismissListener);
            newPopup.setAnchorView(this.anchorView);
            newPopup.setCallback(this.presenterCallback);
            newPopup.setForceShowIcon(this.forceShowIcon);
            newPopup.setGravity(this.dropDownGravity);
            this.currentPopup = newPopup;
        }
        return this.currentPopup;
    }

    public boolean isShowing() {
        BaseMenuPopup popup = this.currentPopup;
        return popup != null && popup.isShowing();
    }

    /**
     * Returns true if already showing or just shown. It returns false only when there is no
     * anchor, and in that case nothing is shown.
     */
    public boolean tryShow() {
        if (isShowing()) {
            return true;
        }
        if (this.anchorView == null) {
            return false;
        }
        showPopup(0, 0, false, false);
        return true;
    }

    public void onPopupDismissed() {
        this.currentPopup = null;
        PopupWindow.OnDismissListener onDismissListener = this.onDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        BaseMenuPopup popup = getPopup();
        popup.setShowTitle(showTitle);
        if (useOffsets) {
            // Offset from the anchor's right edge when the gravity resolves to the right
            if ((Gravity.getAbsoluteGravity(this.dropDownGravity, ViewUtils.getLayoutDirection(this.anchorView)) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Half of 48 dp in pixels; at density 2 that is 48 px, giving a 96 px square centered
            // on the adjusted x and y.
            int halfSize = (int) ((48.0f * this.context.getResources().getDisplayMetrics().density) / 2.0f);
            // The epicenter uses x after the right-edge adjustment, so it matches the offset
            // actually applied.
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.show();
    }
}
