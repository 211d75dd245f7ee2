/*
 * Steps along a ruler, producing one tick per index until the tick's pixel position passes
 * lastValue. Each tick's value is the index times 0.25 for unit type 0 or 0.1 for type 1. Its
 * position is that value times the ruler's pixels per unit, and its length ratio marks major,
 * middle and minor ticks. next reuses a single Tick object, so callers must read it before
 * advancing.
 */
package com.quarivik.supercleaner.ui;

import com.oh.minitools.ruler.RulerView;

import java.util.Iterator;

public class RulerTickIterator implements Iterator {

    public final RulerView.ScaleUnit ruler;
    public final int lastValue;
    public int index;
    public RulerView.ScaleUnit.Tick currentTick;

    public RulerTickIterator(RulerView.ScaleUnit unit, int lastValue) {
        this.ruler = unit;
        this.lastValue = lastValue;
        index = 0;
        currentTick = this.ruler.new Tick();
    }

    @Override
    public boolean hasNext() {
        float scale = getScale();
        int pos = (int) (scale * this.ruler.getPixelsPerUnit());
        return pos <= this.lastValue;
    }

    @Override
    public Object next() {
        this.currentTick.value = getScale();
        this.currentTick.position = (int) (getScale() * this.ruler.getPixelsPerUnit());

        // Length of the tick mark: major, middle or minor
        float ratio;
        RulerView.ScaleUnit.Tick tick = this.currentTick;
        RulerView.ScaleUnit scaleUnit = this.ruler;
        int i = index;
        switch (scaleUnit.unitType) {
            case 0: {
                // Type 0 example: index 4 gives 1.0, index 6 gives 0.75 and index 5 gives 0.5.
                ratio = i % 4 == 0 ? 1.0F :
                        i % 2 == 0 ? 0.75F :
                                0.5F;
            }
            break;
            case 1: {
                // Type 1: every tenth tick is full length, every fifth is 0.75, and all others are
                // 0.5.
                ratio = i % 10 == 0 ? 1.0F :
                        i % 5 == 0 ? 0.75F :
                                0.5F;
            }
            break;
            default: {
                ratio = 0.0F;
            }
            break;
        }
        tick.lengthRatio = ratio;

        index++;
        return currentTick;
    }

    @Override
    public void remove() {
    }

    public final float getScale() {
        float s = this.index
                * (this.ruler.unitType == 0 ?
                0.25F :
                this.ruler.unitType == 1 ?
                        0.1F :
                        0.0F);
        return s;
    }
}
