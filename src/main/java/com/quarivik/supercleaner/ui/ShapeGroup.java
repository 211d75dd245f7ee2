/*
 * Named group of shape models with a hidden flag; createContent turns it into a ShapeContent bound
 * to a layer and a drawable.
 */
package com.quarivik.supercleaner.ui;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ShapeModel {

    public final String name;
    public final List<ShapeModel> shapes;
    public final boolean hidden;

    public ShapeGroup(String groupName, List<ShapeModel> groupShapes, boolean isHidden) {
        name = groupName;
        shapes = groupShapes;
        hidden = isHidden;
    }

    @Override
    public String toString() {
        StringBuilder sb = HashUtils.newBuilder("ShapeGroup{name='");
        sb.append(name);
        sb.append("' Shapes: ");
        // Each child is listed through its own toString, so an empty group prints Shapes: [].
        sb.append(Arrays.toString(shapes.toArray()));
        sb.append('}');
        return sb.toString();
    }

    @Override
    public DependencyNode createContent(Layer layer, AnimatedDrawable drawable) {
        return new ShapeContent(layer, drawable, this);
    }

}
