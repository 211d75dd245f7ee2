/*
 * Groups a list of layer models into one drawable layer whose children are built, timed, drawn and
 * measured together. The constructor turns each model into a concrete layer by its type, recursing
 * for nested compositions. It also pairs matted layers with their matte source and links each
 * child to its parent by id. setProgress maps the outer progress into the children's timeline,
 * drawLayer paints the children clipped to this layer's bounds, and getBounds unions their bounds
 * with its own. An optional time-remap animation, set at construction or through addValueCallback,
 * replaces the plain start-frame offset.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class CompositionLayer extends AnimatedDrawable {

    /**
     * Children in model order without matte sources; index 0 is drawn last, so it ends up on top.
     */
    public final List<AnimatedDrawable> childLayers = new ArrayList<>();
    /**
     * Scratch rect reused by getBounds for each child's bounds.
     */
    public final RectF tempRect = new RectF();
    public final RectF layerBounds = new RectF();
    public Paint paint = new Paint();

    public ValueAnimation<Float, Float> timeRemapAnimation;

    public CompositionLayer(LottieDrawable lottieDrawable, Transform layerModel,
                     List<Transform> layerModels, LottieComposition composition) {
        super(lottieDrawable, layerModel);
        FloatAnimator timeRemapping = layerModel.timeRemap;
        if (timeRemapping != null) {
            timeRemapAnimation = timeRemapping.createAnimation();
            addAnimation(timeRemapAnimation);
            timeRemapAnimation.listeners.add(this);
        } else {
            timeRemapAnimation = null;
        }
        LongArrayMap<AnimatedDrawable> layerMap = new LongArrayMap<>(composition.layers.size());

        AnimatedDrawable mattedLayer = null;
        // Models are walked from last to first and each kept layer is inserted at index 0, so
        // childLayers ends in model order; models A, B, C give A, B, C.
        for (int i = layerModels.size() - 1; i >= 0; i--) {
            Transform lm = layerModels.get(i);
            AnimatedDrawable layer;
            switch (lm.layerType.ordinal()) {
                case 0:
                    layer = new CompositionLayer(lottieDrawable, lm, composition.precomps.get(lm.refId), composition);
                    break;
                case 1:
                    layer = new SolidLayer(lottieDrawable, lm);
                    break;
                case 2:
                    layer = new ImageLayer(lottieDrawable, lm);
                    break;
                case 3:
                    layer = new NullLayer(lottieDrawable, lm);
                    break;
                case 4:
                    layer = new ShapeLayer(lottieDrawable, lm);
                    break;
                case 5:
                    layer = new TextLayer(lottieDrawable, lm);
                    break;
                default:
                    // Unknown types are recorded once by message and then skipped.
                    Logger.debug("Unknown layer type " + lm.layerType);
                    layer = null;
                    break;
            }
            if (layer == null) {
                continue;
            }
            layerMap.put(layer.transform.id, layer);
            // A layer whose matte type ordinal is 1 or 2 claims the next layer walked, the one
            // before it in the model list, as its matte. That layer is not added as a child, so A,
            // B, C with C matted gives A, C.
            if (mattedLayer != null) {
                mattedLayer.matteLayer = layer;
                mattedLayer = null;
            } else {
                childLayers.add(0, layer);
                switch (lm.matteType.ordinal()) {
                    case 1:
                    case 2:
                        mattedLayer = layer;
                        break;
                }
            }
        }

        // Parent links are set only after all layers exist, since a parent may come later in the
        // list; a parent id with no layer here leaves parentLayer unchanged.
        for (int i = 0; i < layerMap.size(); i++) {
            AnimatedDrawable layerView = layerMap.get(layerMap.keyAt(i));
            if (layerView == null) {
                continue;
            }
            AnimatedDrawable parentLayer = layerMap.get(layerView.transform.parentId);
            if (parentLayer != null) {
                layerView.parentLayer = parentLayer;
            }
        }
    }
    
    @Override public void setSubtreeVisible(boolean visible) {
        // The xfermode paint is created lazily the first time the subtree becomes visible, and the
        // flag is pushed to every child.
        if (visible && xfermodePaint == null) {
            xfermodePaint = new XfermodePaint();
        }

        subtreeVisible = visible;

        for (AnimatedDrawable layer : childLayers) {
            layer.setSubtreeVisible(visible);
        }
    }
    

    @Override public void setProgress(float progress) {
        super.setProgress(progress);
        if (timeRemapAnimation != null) {
            //relative to composition.
            float timeRemapMax = drawable.composition.getDurationFrames() + 0.01f;
            float startFrame = this.transform.composition.startFrame;
            // With time remap, progress becomes the remapped frame over the outer duration plus
            // 0.01; value 2, frame rate 30, start 0 and duration 120 give 60 / 120.01, about
            // 0.49996.
            progress = (timeRemapAnimation.getValue() * this.transform.composition.frameRate - startFrame) / timeRemapMax;
        }

        if (timeRemapAnimation == null) {
            // Without remap, the layer's start frame is subtracted as a fraction: start frame 30
            // of 120 turns 0.5 into 0.25.
            progress -= this.transform.startFrame / this.transform.composition.getDurationFrames();
        }
        // A non-zero stretch divides progress, except for the layer named __container; stretch 2
        // turns 0.25 into 0.125.
        if (this.transform.timeStretch != 0 && !"__container".equals(this.transform.refName)) {
            progress = progress / this.transform.timeStretch;
        }
        for (int i = childLayers.size() - 1; i >= 0 ; i--) {
            childLayers.get(i).setProgress(progress);
        }
    }

    @Override public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        layerBounds.set(0, 0, transform.width, transform.height);
        parentMatrix.mapRect(layerBounds);
        // An offscreen layer is used only when clipping is enabled, there are several children and
        // the alpha is partial. The children then draw at 255, and the saved layer's paint applies
        // the alpha once on restore.
        boolean clipToCompositionBounds =
                drawable.clipToCompositionBounds
                        && childLayers.size() > 1
                        && parentAlpha != 255;
        if (clipToCompositionBounds) {
            paint.setAlpha(parentAlpha);
            Utils.saveLayer(canvas, layerBounds, paint, Canvas.ALL_SAVE_FLAG);
        } else {
            canvas.save();
        }

        int backgoundAlpha = clipToCompositionBounds ? 255 : parentAlpha;

        for (int i = childLayers.size() - 1; i >= 0; i--) {
            boolean nonEmptyClip = true;
            // The clip is reapplied for each child; empty bounds skip clipping, and a clip that
            // comes out empty skips that child.
            if (!layerBounds.isEmpty()) {
                nonEmptyClip = canvas.clipRect(layerBounds);
            }

            if (nonEmptyClip) {
                childLayers.get(i).draw(canvas, parentMatrix, backgoundAlpha);
            }
        }
        // One restore balances either the save or the saveLayer above.
        canvas.restore();
        Trace.endSection("");
    }

    @Override public <T> void addValueCallback(
            T property, ValueCallback3<T> callback) {
        transformAnimation.applyValueCallback(property, callback);
        if (property == Property.TIME_REMAP) {
            // A null callback only detaches the value callback from the existing remap animation.
            // A non-null callback replaces that animation with a callback-driven one that notifies
            // this layer.
            if (callback == null) {
                if (timeRemapAnimation != null) {
                    timeRemapAnimation.setValueCallback(null);
                }
            } else {
                timeRemapAnimation =
                        new ValueCallbackAnimation<>((ValueCallback3<Float>) callback, null);
                timeRemapAnimation.listeners.add(this);
                addAnimation(timeRemapAnimation);
            }
        }
    }

    @Override public void resolveChildKeyPath(
            KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        for (int i = 0; i < childLayers.size(); i++) {
            childLayers.get(i).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
        }
    }

    @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // Each child's bounds are computed into the zeroed scratch rect with parents applied, then
        // merged into outBounds.
        for (int i = childLayers.size() - 1; i >= 0; i--) {
            tempRect.set(0, 0, 0, 0);
            childLayers.get(i).getBounds(tempRect, this.parentMatrix, true);
            outBounds.union(tempRect);
        }
    }
}
