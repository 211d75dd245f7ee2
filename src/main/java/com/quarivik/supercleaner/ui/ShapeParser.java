/*
 * Reads one shape object from a JsonReader, field by field, into a ShapeData of name, position,
 * size, rotation and hidden flag.
 */
package com.quarivik.supercleaner.ui;

import java.io.IOException;
import android.graphics.PointF;

public class ShapeParser {

    /**
     * Order matters: selectName reports a match as its index in this list, and the switch below
     * depends on that position.
     */
    public static JsonReader.JsonReaderOptions NAMES = JsonReader.JsonReaderOptions.of("", "", "", "", "");


    public static ShapeData parse(JsonReader reader, ParseLog log) throws IOException {
        // Fields absent from the JSON are passed to ShapeData as null, and hidden as false.
        String name = null;
        PositionValue<PointF, PointF> position = null;
        PointFAnimatableValue size = null;
        FloatAnimator rotation = null;

        boolean hidden = false;

        // Loops until the reader reports no further names; no object is opened or closed here, so
        // the caller must place the reader inside the object.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = PositionParser.parse(reader, log);
                    break;
                case 2:
                    size = AnimUtils.parsePointFAnimatable(reader, log);
                    break;
                case 3:
                    rotation = AnimUtils.parseFloatAnimator(reader, log);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Values of unmatched names are skipped, so unknown keys do not stop parsing.
                    reader.skipValue();
                    break;
            }
        }

        return new ShapeData(name, position, size, rotation, hidden);
    }
}
