/*
 * Turns a gauge angle in degrees into pointer rotation and into which degree dots are lit. Each
 * call rotates the pointer to its base rotation plus the angle. It then sorts the angle into a
 * 45-degree section numbered from 1. Only when that section differs from the one stored on the
 * activity does it store the new section and reset the alpha of every dot.
 */
package com.oh.app.modules.wifisecurity;

import android.view.View;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.Unit;
import com.oh.app.modules.wifisecurity.view.PointerView;

public final class AngleProgressListener extends LambdaBase implements ActionCallback<Float, Unit> {
    public final PointerView pointer;
    public final WifiSecurityTestSpeedActivity activity;

    @Override
    public Unit invoke(Float progress) {
        float floatValue = progress.floatValue();
        PointerView view = pointer;
        // The angle is added to the pointer's own baseRotation, so an angle of 0 leaves the
        // pointer at its resting orientation.
        view.setRotation(view.baseRotation + floatValue);
        WifiSecurityTestSpeedActivity owner = activity;
        // The cast truncates toward zero. For example, 44.9 becomes 44 and stays in section 1, and
        // -0.5 becomes 0, which is also section 1.
        int angle = (int) floatValue;
        int outOfRange = 0;
        int index = 1;
        int section;
        // The bands are [0,45)=1, [45,90)=2 and so on up to [270,315)=7. Negative angles and
        // anything from 315 upward fall through to section 1.
        if ((angle >= 0 && angle < 45 ? 1 : 0) == 0) {
            if ((45 <= angle && angle < 90 ? 1 : 0) != 0) {
                section = 2;
            } else if ((90 <= angle && angle < 135 ? 1 : 0) != 0) {
                section = 3;
            } else if ((135 <= angle && angle < 180 ? 1 : 0) != 0) {
                section = 4;
            } else if ((180 <= angle && angle < 225 ? 1 : 0) != 0) {
                section = 5;
            } else if ((225 <= angle && angle < 270 ? 1 : 0) != 0) {
                section = 6;
            } else if ((270 <= angle && angle < 315 ? 1 : outOfRange) != 0) {
                section = 7;
            } else {
                section = 1;
            }
        } else {
            section = 1;
        }
        // Repeated callbacks inside the same 45-degree band do no view work. The dots are only
        // touched when the band changes.
        if (section != owner.speedSection) {
            owner.speedSection = section;
            int size = owner.degreeDots.size();
            // Dots below the current section are fully opaque, the rest are dimmed.
            if (1 <= size) {
                // The index is 1-based and runs from 1 to size inclusive, and index-1 maps it into
                // the list. For example, with section 3 and six dots, dots 1 and 2 get alpha 1.0
                // and dots 3 to 6 get 0.3.
                while (true) {
                    int nextIndex = index + 1;
                    View dot;
                    float alpha;
                    if (index < owner.speedSection) {
                        dot = owner.degreeDots.get(index - 1);
                        alpha = 1.0F;
                    } else {
                        dot = owner.degreeDots.get(index - 1);
                        alpha = 0.3F;
                    }
                    dot.setAlpha(alpha);
                    if (index == size) {
                        break;
                    }
                    index = nextIndex;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public AngleProgressListener(PointerView view, WifiSecurityTestSpeedActivity activity) {
        super(1);
        this.pointer = view;
        this.activity = activity;
    }
}
