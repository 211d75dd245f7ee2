/*
 * Keeps the lock screen's two areas laid out for the current screen orientation by rewriting their
 * percent layout data whenever the observed view lays out. lockAppView.index holds the last
 * orientation applied: a negative value means no layout has been applied yet, otherwise work is
 * done only when the configuration orientation differs from it. Portrait (1) stacks the lock panel
 * above a full-width unlock area. Landscape (2) places the panel on the left and the unlock area
 * on the right half. Both areas must carry PercentRelativeLayout.LayoutParams, because the code
 * casts to that type without checking.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.oh.app.modules.applock.lockscreen.LockAppView;

public final class LockAppOrientationListener implements View.OnLayoutChangeListener {
    /**
     * The view whose index, orientation, lockPanelArea and unlockArea fields this listener reads
     * and writes.
     */
    public final LockAppView lockAppView;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LockAppOrientationListener listener = this;
        // A non-negative index means an orientation was already applied; a negative one takes the
        // first-time branch further down.
        if (listener.lockAppView.index >= 0) {
            int value = listener.lockAppView.getResources().getConfiguration().orientation;
            // Repeated layout passes at an unchanged orientation fall through to the else branch
            // and change no layout params.
            if (listener.lockAppView.index != value) {
                // The new orientation is stored before any params are changed, so further layout
                // callbacks at this orientation take the no-change path.
                listener.lockAppView.index = value;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), listener.lockAppView.index);
                int valuel2 = listener.lockAppView.index;
                // Portrait: the panel takes full width and 48.8% height with no top margin, and
                // the unlock area takes full width and 56% height with no left margin.
                if (valuel2 == 1) {
                    RelativeLayout relativeLayout = listener.lockAppView.lockPanelArea;
                    Preconditions.checkNotNull(relativeLayout);
                    ViewGroup.LayoutParams extraUserObject = relativeLayout.getLayoutParams();
                    if (extraUserObject == null) {
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // A different LayoutParams type here would throw ClassCastException.
                        PercentRelativeLayout.LayoutParams lockPanelLayoutParams = (PercentRelativeLayout.LayoutParams) extraUserObject;
                        PercentLayoutHelper.PercentLayoutInfo lockPanelPercentData = lockPanelLayoutParams.getPercentLayoutInfo();
                        // The percent info is changed in place and then set again through
                        // setLayoutParams so the layout picks up the new values.
                        Preconditions.checkValueNotNull(lockPanelPercentData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        lockPanelPercentData.widthPercent = 1.0F;
                        lockPanelPercentData.heightPercent = 0.488F;
                        lockPanelPercentData.topMarginPercent = 0.0F;
                        RelativeLayout relativeLayout1 = listener.lockAppView.lockPanelArea;
                        if (relativeLayout1 != null) {
                            relativeLayout1.setLayoutParams(lockPanelLayoutParams);
                        }

                        View unlockAreaView = listener.lockAppView.unlockArea;
                        Preconditions.checkNotNull(unlockAreaView);
                        ViewGroup.LayoutParams unlockAreaParams = unlockAreaView.getLayoutParams();
                        if (unlockAreaParams == null) {
                            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PercentRelativeLayout.LayoutParams unlockAreaLayoutParams = (PercentRelativeLayout.LayoutParams) unlockAreaParams;
                            PercentLayoutHelper.PercentLayoutInfo unlockAreaPercentData = unlockAreaLayoutParams.getPercentLayoutInfo();
                            Preconditions.checkValueNotNull(unlockAreaPercentData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            unlockAreaPercentData.widthPercent = 1.0F;
                            unlockAreaPercentData.heightPercent = 0.56F;
                            unlockAreaPercentData.leftMarginPercent = 0.0F;
                            View unlockAreaView2 = listener.lockAppView.unlockArea;
                            if (unlockAreaView2 != null) {
                                unlockAreaView2.setLayoutParams(unlockAreaLayoutParams);
                            }
                        }
                    }
                } else if (valuel2 == 2) {
                    RelativeLayout relativeLayout = listener.lockAppView.lockPanelArea;
                    Preconditions.checkNotNull(relativeLayout);
                    ViewGroup.LayoutParams extraUserObject = relativeLayout.getLayoutParams();
                    if (extraUserObject == null) {
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        PercentRelativeLayout.LayoutParams lockPanelLayoutParams = (PercentRelativeLayout.LayoutParams) extraUserObject;
                        PercentLayoutHelper.PercentLayoutInfo lockPanelPercentStatus = lockPanelLayoutParams.getPercentLayoutInfo();
                        Preconditions.checkValueNotNull(lockPanelPercentStatus, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // In compact layout the panel fills the full height at 57% width.
                        // Otherwise it is 52% wide and 77.74% high with an 11.13% top margin,
                        // which centres it vertically because 11.13 + 77.74 + 11.13 = 100.
                        if (FeatureFlags.isCompactLayout()) {
                            lockPanelPercentStatus.widthPercent = 0.57F;
                            lockPanelPercentStatus.heightPercent = 1.0F;
                            lockPanelPercentStatus.topMarginPercent = 0.0F;
                        } else {
                            lockPanelPercentStatus.widthPercent = 0.52F;
                            lockPanelPercentStatus.heightPercent = 0.7774F;
                            lockPanelPercentStatus.topMarginPercent = 0.1113F;
                        }

                        RelativeLayout relativeLayout2 = listener.lockAppView.lockPanelArea;
                        if (relativeLayout2 != null) {
                            relativeLayout2.setLayoutParams(lockPanelLayoutParams);
                        }

                        View unlockAreaView = listener.lockAppView.unlockArea;
                        Preconditions.checkNotNull(unlockAreaView);
                        ViewGroup.LayoutParams unlockParams = unlockAreaView.getLayoutParams();
                        if (unlockParams == null) {
                            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PercentRelativeLayout.LayoutParams unlockAreaLayoutParams = (PercentRelativeLayout.LayoutParams) unlockParams;
                            PercentLayoutHelper.PercentLayoutInfo unlockAreaPercentData = unlockAreaLayoutParams.getPercentLayoutInfo();
                            Preconditions.checkValueNotNull(unlockAreaPercentData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A 50% left margin plus a 50% width puts the unlock area exactly on
                            // the right half, ending at 100%, and it sits 6% down from the top.
                            unlockAreaPercentData.widthPercent = 0.5F;
                            unlockAreaPercentData.heightPercent = 1.0F;
                            unlockAreaPercentData.leftMarginPercent = 0.5F;
                            unlockAreaPercentData.topMarginPercent = 0.06F;
                            View unlockAreaView2 = listener.lockAppView.unlockArea;
                            if (unlockAreaView2 != null) {
                                unlockAreaView2.setLayoutParams(unlockAreaLayoutParams);
                            }
                        }
                    }
                }
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // On the first callback, the configuration orientation is saved into both orientation
            // and index, so later callbacks compare against it.
            int valuel = listener.lockAppView.getResources().getConfiguration().orientation;
            listener.lockAppView.orientation = valuel;
            listener.lockAppView.index = valuel;
            // Only landscape needs new params here; portrait and any other value keep the params
            // the views already have.
            if (valuel == 2) {
                RelativeLayout relativeLayout = listener.lockAppView.lockPanelArea;
                Preconditions.checkNotNull(relativeLayout);
                ViewGroup.LayoutParams extraUserObject = relativeLayout.getLayoutParams();
                if (extraUserObject == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PercentRelativeLayout.LayoutParams lockPanelLayoutParams = (PercentRelativeLayout.LayoutParams) extraUserObject;
                    PercentLayoutHelper.PercentLayoutInfo lockPanelPercentStatus = lockPanelLayoutParams.getPercentLayoutInfo();
                    Preconditions.checkValueNotNull(lockPanelPercentStatus, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The first landscape layout uses a 50%-wide panel, a different width from the
                    // 52% or 57% used after a rotation, with the same vertical centring of 11.13%
                    // + 77.74% + 11.13%.
                    lockPanelPercentStatus.widthPercent = 0.5F;
                    lockPanelPercentStatus.heightPercent = 0.7774F;
                    lockPanelPercentStatus.topMarginPercent = 0.1113F;
                    RelativeLayout relativeLayout3 = listener.lockAppView.lockPanelArea;
                    Preconditions.checkNotNull(relativeLayout3);
                    relativeLayout3.setLayoutParams(lockPanelLayoutParams);

                    View unlockAreaView = listener.lockAppView.unlockArea;
                    Preconditions.checkNotNull(unlockAreaView);
                    ViewGroup.LayoutParams unlockAreaParams = unlockAreaView.getLayoutParams();
                    if (unlockAreaParams == null) {
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        PercentRelativeLayout.LayoutParams unlockAreaLayoutParams = (PercentRelativeLayout.LayoutParams) unlockAreaParams;
                        PercentLayoutHelper.PercentLayoutInfo unlockAreaPercentData = unlockAreaLayoutParams.getPercentLayoutInfo();
                        Preconditions.checkValueNotNull(unlockAreaPercentData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The unlock area starts at a 48% left margin and is 50% wide, so it ends
                        // at 98% of the width.
                        unlockAreaPercentData.widthPercent = 0.5F;
                        unlockAreaPercentData.heightPercent = 1.0F;
                        unlockAreaPercentData.leftMarginPercent = 0.48F;
                        View unlockAreaView2 = listener.lockAppView.unlockArea;
                        Preconditions.checkNotNull(unlockAreaView2);
                        unlockAreaView2.setLayoutParams(unlockAreaLayoutParams);
                    }
                }
            }
        }
    }

    /**
     * Only stores the view; the listener does nothing until it is registered and a layout happens.
     */
    public LockAppOrientationListener(LockAppView lockAppView1) {
        super();
        this.lockAppView = lockAppView1;
    }
}
