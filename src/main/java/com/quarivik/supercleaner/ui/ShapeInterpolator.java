/*
 * Produces the in-between shape path for one keyframe at a given progress. Start and end ShapeData
 * are blended vertex by vertex into one reused ShapeData. One reused Path is then rebuilt from it,
 * so each call overwrites and returns the same Path object.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class ShapeInterpolator extends ValueAnimation {
	public final ShapeData shape = new ShapeData();
	public final Path path = new Path();

	public ShapeInterpolator(List<Keyframe<ShapeData>> keyframes) {
		super(keyframes);
	}

	@Override
	public Object getValueAt(Keyframe keyframe, float keyframeProgress) {
		ShapeData startShapeData = (ShapeData)keyframe.startValue;
		ShapeData endShapeData = (ShapeData)keyframe.endValue;
		ShapeData out = shape;
		if (out.initialPoint == null) {
			out.initialPoint = new PointF();
		}
		// The result is closed if either end shape is closed.
		out.closed = startShapeData.closed || endShapeData.closed;
		if (startShapeData.vertices.size() != endShapeData.vertices.size()) {
			Logger.info(HashUtils.builder("Curves must have the same number of control points. Shape 1: ")
					.append(startShapeData.vertices.size())
					.append("\tShape 2: ")
					.append(endShapeData.vertices.size()).toString());
		}
		// On a count mismatch only the shared prefix is blended; example: 5 start and 4 end
		// vertices give 4 points.
		int points = Math.min(startShapeData.vertices.size(), endShapeData.vertices.size());
		// Grows or shrinks the reused vertex list to exactly points entries; example: 6 cached and
		// 4 needed removes the last two.
		if (out.vertices.size() < points) {
			for (int i = out.vertices.size(); i < points; i++) {
				out.vertices.add(new ShapeVertex());
			}
		} else if (out.vertices.size() > points) {
			for (int i = out.vertices.size() - 1; i >= points; i--) {
				out.vertices.remove(out.vertices.size() - 1);
			}
		}

		PointF initialPoint1 = startShapeData.initialPoint;
		PointF initialPoint2 = endShapeData.initialPoint;
		float startX = MathUtils.lerp(initialPoint1.x, initialPoint2.x, keyframeProgress);
		float startY = MathUtils.lerp(initialPoint1.y, initialPoint2.y, keyframeProgress);
		if (out.initialPoint == null) {
			out.initialPoint = new PointF();
		}
		out.initialPoint.set(startX, startY);
		// Each vertex blends its out tangent, in tangent and position independently with the same
		// progress.
		for (int i = out.vertices.size() - 1; i >= 0; i--) {
			ShapeVertex shapeVertex1 = startShapeData.vertices.get(i);
			ShapeVertex shapeVertex2 = endShapeData.vertices.get(i);
			PointF cp1 = shapeVertex1.outTangent;
			PointF cp2 = shapeVertex1.inTangent;
			PointF vertex = shapeVertex1.vertex;
			PointF endCp1 = shapeVertex2.outTangent;
			PointF endCp2 = shapeVertex2.inTangent;
			PointF endVertex = shapeVertex2.vertex;
			ShapeVertex shapeVertex = out.vertices.get(i);
			float outX = MathUtils.lerp(cp1.x, endCp1.x, keyframeProgress);
			float outY = MathUtils.lerp(cp1.y, endCp1.y, keyframeProgress);
			shapeVertex.outTangent.set(outX, outY);
			shapeVertex = out.vertices.get(i);
			float inX = MathUtils.lerp(cp2.x, endCp2.x, keyframeProgress);
			float inY = MathUtils.lerp(cp2.y, endCp2.y, keyframeProgress);
			shapeVertex.inTangent.set(inX, inY);
			shapeVertex = out.vertices.get(i);
			float x = MathUtils.lerp(vertex.x, endVertex.x, keyframeProgress);
			float y = MathUtils.lerp(vertex.y, endVertex.y, keyframeProgress);
			shapeVertex.vertex.set(x, y);
		}
		out = shape;
		path.reset();
		PointF initialPoint = out.initialPoint;
		path.moveTo(initialPoint.x, initialPoint.y);
		// scratchPoint tracks the previous point of the path, starting at the initial point.
		MathUtils.scratchPoint.set(initialPoint.x, initialPoint.y);
		for (int i = 0; i < out.vertices.size(); i++) {
			ShapeVertex shapeVertex = out.vertices.get(i);
			PointF cp1 = shapeVertex.outTangent;
			PointF cp2 = shapeVertex.inTangent;
			PointF vertex = shapeVertex.vertex;
			// A segment whose out tangent sits on the previous point and whose in tangent sits on
			// its own vertex is straight, so lineTo replaces cubicTo.
			if (cp1.equals(MathUtils.scratchPoint) && cp2.equals(vertex)) {
				path.lineTo(vertex.x, vertex.y);
			} else {
				path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
			}
			MathUtils.scratchPoint.set(vertex.x, vertex.y);
		}
		if (out.closed) {
			path.close();
		}
		return path;
	}
}
