package com.quarivik.supercleaner.ui;

import androidx.fragment.app.Fragment;

/** The callers' name for the androidx Fragment that the app's pages extend. */
public class AnimatedViewHolder extends Fragment {
}
