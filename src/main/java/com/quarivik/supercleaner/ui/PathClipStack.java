/*
 * Applies each stored Lottie trim-path setting to a Path, walking the list from last to first so
 * the most recently added trim is applied first.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.animation.content.TrimPathContent;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathClipStack {
    public List<TrimPathContent> clips = new ArrayList<>();

    public void applyTo(Path path) {
        for (int size = this.clips.size() - 1; size >= 0; size--) {
            Utils.applyTrimPathIfNeeded(path, this.clips.get(size));
        }
    }
}
