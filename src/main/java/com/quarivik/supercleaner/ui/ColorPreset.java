/*
 * Provides six shared presets, each holding three three-element float arrays that the constructor
 * fills with defaults and the static block then partly overwrites. Light presets (DEFAULT, SOFT,
 * VIVID) get setLowStops and dark ones get setHighStops, and each dark preset repeats its light
 * twin's level changes. For example DEFAULT ends with levels {0.55, 0.74, 1.0} and stops {0.35,
 * 1.0, 1.0}, while DARK has the same levels and stops {0.0, 0.3, 0.4}.
 */
package com.quarivik.supercleaner.ui;

public final class ColorPreset {

    public static final ColorPreset DARK;
    public static final ColorPreset DARK_SOFT;
    public static final ColorPreset DARK_VIVID;

    public static final ColorPreset DEFAULT;
    public static final ColorPreset SOFT;
    public static final ColorPreset VIVID;
    public boolean enabled;

    /**
     * The array references are final but their contents are not, so writing into a preset's array
     * changes it for every user of that shared instance.
     */
    public final float[] levels;

    public final float[] stops;

    public final float[] weights;

    static {
        ColorPreset defaultPreset = new ColorPreset();
        DEFAULT = defaultPreset;
        defaultPreset.levels[0] = 0.55f;
        defaultPreset.levels[1] = 0.74f;
        setLowStops(defaultPreset);
        ColorPreset softPreset = new ColorPreset();
        SOFT = softPreset;
        setLevels(softPreset);
        setLowStops(softPreset);
        ColorPreset vividPreset = new ColorPreset();
        VIVID = vividPreset;
        vividPreset.levels[1] = 0.26f;
        vividPreset.levels[2] = 0.45f;
        setLowStops(vividPreset);
        ColorPreset darkPreset = new ColorPreset();
        DARK = darkPreset;
        darkPreset.levels[0] = 0.55f;
        darkPreset.levels[1] = 0.74f;
        setHighStops(darkPreset);
        ColorPreset darkSoftPreset = new ColorPreset();
        DARK_SOFT = darkSoftPreset;
        setLevels(darkSoftPreset);
        setHighStops(darkSoftPreset);
        ColorPreset darkVividPreset = new ColorPreset();
        DARK_VIVID = darkVividPreset;
        darkVividPreset.levels[1] = 0.26f;
        darkVividPreset.levels[2] = 0.45f;
        setHighStops(darkVividPreset);
    }

    /**
     * Must run before any helper, since each helper overwrites only some indices and leaves these
     * defaults in the rest; the three weights sum to 1.0.
     */
    public ColorPreset() {
        this.stops = new float[3];
        this.levels = new float[3];
        this.weights = new float[3];
        this.enabled = true;
        float[] stopValues = this.stops;
        stopValues[0] = 0.0f;
        stopValues[1] = 0.5f;
        stopValues[2] = 1.0f;
        float[] levelValues = this.levels;
        levelValues[0] = 0.0f;
        levelValues[1] = 0.5f;
        levelValues[2] = 1.0f;
        float[] weightValues = this.weights;
        weightValues[0] = 0.24f;
        weightValues[1] = 0.52f;
        weightValues[2] = 0.24f;
    }

    public static void setLevels(ColorPreset preset) {
        preset.levels[0] = 0.3f;
        preset.levels[1] = 0.5f;
        preset.levels[2] = 0.7f;
    }

    /**
     * Index 2 keeps its default 1.0, so light stops become {0.35, 1.0, 1.0}.
     */
    public static void setLowStops(ColorPreset preset) {
        preset.stops[0] = 0.35f;
        preset.stops[1] = 1.0f;
    }

    /**
     * Index 0 keeps its default 0.0, so dark stops become {0.0, 0.3, 0.4}.
     */
    public static void setHighStops(ColorPreset preset) {
        preset.stops[1] = 0.3f;
        preset.stops[2] = 0.4f;
    }

}
