package com.quarivik.supercleaner.ui;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathClipStack {
    public List<PathClip> clips = new ArrayList<>();

    public void applyTo(Path path) {
        for (int size = this.clips.size() - 1; size >= 0; size--) {
            PathUtils.applyClip(path, this.clips.get(size));
        }
    }
}
