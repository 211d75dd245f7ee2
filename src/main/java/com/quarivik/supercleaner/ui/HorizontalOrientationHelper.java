package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalOrientationHelper extends LayoutOrientationHelper {
    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.ᑃ();
    }

    @Override
    public int getEndAfterPadding() {
        return this.layoutManager.㕜 - this.layoutManager.㨗();
    }

    @Override
    public int getMode() {
        return this.layoutManager.ᬎ;
    }

    @Override
    public int getModeInOther() {
        return this.layoutManager.ㆎ;
    }

    @Override
    public int getRemainingSpace() {
        return this.layoutManager.㕜 - this.layoutManager.ᑃ() - this.layoutManager.㨗();
    }

    @Override
    public int getEndPadding() {
        return this.layoutManager.㨗();
    }

    @Override
    public int getTotalSpace() {
        return this.layoutManager.㕜;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.䃛(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.ᦚ(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.right;
    }

    @Override
    public int getDecoratedEndWithMargin(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.㸱(view) + layoutParams.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.left;
    }

    @Override
    public int getDecoratedStartWithMargin(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.ᓂ(view) - layoutParams.leftMargin;
    }

    @Override
    public void offsetChildren(int amount) {
        this.layoutManager.㑪(amount);
    }
}
