package com.oh.app.modules.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** Ends the switch from one Wi-Fi check's row to the next: the next one shows, the current one is hidden. */
public final class ItemSwitchListener extends AnimatorListenerAdapter {
    public final ImageView nextImage;
    public final TextView nextText;
    public final ImageView currentImage;
    public final TextView currentText;

    public ItemSwitchListener(ImageView nextImage, TextView nextText, ImageView currentImage, TextView currentText) {
        this.nextImage = nextImage;
        this.nextText = nextText;
        this.currentImage = currentImage;
        this.currentText = currentText;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        currentImage.setAlpha(0f);
        currentText.setAlpha(0f);
        nextImage.setAlpha(1f);
        nextImage.setTranslationX(0f);
        nextText.setAlpha(1f);
    }
}
