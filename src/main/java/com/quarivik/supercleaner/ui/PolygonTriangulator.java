/*
 * Holds geometry tests over a polygon whose vertices sit in a flat float array as x,y pairs and
 * are reached through a short index array. It also holds reusable list buffers and queues, plus
 * pools that create lists with capacity 16. isEar reads a vertex and its two cyclic neighbours and
 * rejects the vertex when isInTriangle accepts their coordinates. orientation classifies the turn
 * made by three points.
 */
package com.quarivik.supercleaner.ui;

public class PolygonTriangulator {

    public final TaskQueue<IntArrayList> contours = new TaskQueue<>();
    public final TaskQueue<ShortArrayList> edgeLists = new TaskQueue<>();

    /**
     * Vertice buffer.
     */
    public final ShortArrayList vertexBuffer = new ShortArrayList();

    public final IndexTable indexTable = new IndexTable();

    /**
     * Triangle buffer.
     */
    public final ShortArrayList triangleBuffer = new ShortArrayList();

    /**
     * Contours pool.
     */
    public final Pool<IntArrayList> contourPool = new Pool<IntArrayList>() {
        @Override
        public IntArrayList create() {
            return new IntArrayList(16);
        }
    };

    /**
     * Edge lists pool.
     */
    public final Pool<ShortArrayList> edgeListPool = new Pool<ShortArrayList>() {
        @Override
        public ShortArrayList create() {
            return new ShortArrayList(16);
        }
    };

    public static boolean isInTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        // The test passes when the nested HashUtils.cross result is zero or positive, so a zero
        // result also returns true.
        return HashUtils.cross(y2, y1, x3, HashUtils.cross(y1, y3, x2, (y3 - y2) * x1)) >= 0.0F;
    }

    /**
     * Returns 1 if the cross product of (p1 - p0) and (p2 - p0) is zero or negative, otherwise -1.
     */
    public static int orientation(float x0, float y0, float x1, float y1, float x2, float y2) {
        float dx1 = x1-x0;
        float dy1 = y1-y0;
        // This expands to dy1*(x2-x0) - dx1*(y2-y0). For p0=(0,0), p1=(1,0), p2=(0,1) it is -1, so
        // the method returns -1.
        float zcrossproduct = dx1*y0 + (x2*dy1 - y2*dx1) - x0*dy1;
        if (zcrossproduct >= 0) {
            return 1;
        } else {
            return -1;
        }

    }

    public static boolean isEar(int index, int vertexCount, float[] vertices, short[] indices) {
        int previousIndex, currentIndex, nextIndex;
        // Shifting left by 1 doubles the vertex number to reach its x slot, with y in the next
        // slot. Adding vertexCount before the modulo wraps index 0 to the last entry.
        previousIndex = indices[(index + vertexCount - 1) % vertexCount] << 1;
        currentIndex = indices[index] << 1;
        nextIndex = indices[(index + 1) % vertexCount] << 1;

        float p1x = vertices[previousIndex];
        float p1y = vertices[previousIndex + 1];
        float p2x = vertices[currentIndex];
        float p2y = vertices[currentIndex + 1];
        float p3x = vertices[nextIndex];
        float p3y = vertices[nextIndex + 1];

        return !isInTriangle(p1x, p1y, p2x, p2y, p3x, p3y);
    }
}
