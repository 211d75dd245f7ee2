package com.quarivik.supercleaner.ui;

/**
 * A specialized {@link java.util.ArrayList ArrayList&lt;short&gt;} implementation.  This is backed
 * by a {@code short[]} and avoids auto-boxing, and provides amortized
 * constant-time list append operations.  This class is not intended to be a full
 * featured {@code List} implementation but instead a low overhead, short
 * array backed equivalent to an {@code ArrayList&lt;Short&gt;}.
 */
public class ShortArrayList {

    //********************************************* Fields ************************************************

    /**
    * The array buffer into which the elements of the list are stored.
    * */
    public short[] data;

    /**
    * Number of elements in the internal array
    */
    public int size;

    public boolean hashEnabled = true;

    //********************************************* Constructors ************************************************

    /**
     * Constructs an empty list with an initial capacity of sixteen.
     */
    public ShortArrayList() {
        this.data = new short[16];
    }

    /**
     * Constructs an empty list with the specified initial capacity.
     *
     * @param initialCapacity the initial capacity of the list
     */
    public ShortArrayList(int initialCapacity) {
        this.data = new short[initialCapacity];
    }

    //********************************************* Override & Implement ************************************************

    @Override
    public boolean equals(Object o2) {
        if (o2 == this) return true;
        if (!hashEnabled) return false;

        if (!(o2 instanceof ShortArrayList)) return false;
        ShortArrayList other = (ShortArrayList) o2;
        if (!other.hashEnabled) return false;

        int e = size;
        if (e != other.size) return false;
        short[] data1 = data, data2 = other.data;
        for (int i = 0; i < e; i++) {
            if (data1[i] != data2[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!hashEnabled) return super.hashCode();

        short[] array = data;
        int paramCount = size;
        int h = 1;
        for (int i = 0; i < paramCount; i++) {
            h = h * 31 + array[i];
        }
        return h;
    }

    @Override
    public String toString() {
        if (size == 0) return "[]";
        short[] items = data;
        StringAppender buffer = new StringAppender(32);
        buffer.appendChar('[');
        buffer.appendShort(items[0]);
        for (int i = 1; i < size; i++) {
            buffer.appendString(", ");
            buffer.appendShort(items[i]);
        }
        buffer.appendChar(']');
        return buffer.toString();
    }

    //********************************************* Public APIs ************************************************

    /**
     * Replaces the internal array with one of the given capacity, keeping as many
     * elements as fit.
     *
     * @param minCapacity the new capacity
     */
    public short[] grow(int minCapacity) {
        short[] newBuffer = new short[minCapacity];
        System.arraycopy(data, 0, newBuffer, 0, Math.min(size, minCapacity));
        data = newBuffer;
        return newBuffer;
    }

    /**
     * Appends the specified element to the end of this list.
     *
     * @param value element to be appended to this list
     */
    public void appendShort(short value) {
        short[] items = data;
        int staff = size;
        if (staff == items.length)
            items = grow(Math.max(8, (int) (staff * 1.75f)));
        items[size++] = value;
    }

    /**
     * Returns the element at the specified position in this list.
     *
     * @param index index of the element to return
     * @return the element at the specified position in this list
     * @throws IndexOutOfBoundsException if the index is out of range
     *                                   (<tt>index &lt; 0 || index &gt;= size()</tt>)
     */
    public short get(int index) {
        if (index >= size)
            throw new IndexOutOfBoundsException(MessageHelper.messageBuilder("index can't be >= size: ", index, " >= ").append(size).toString());
        return data[index];
    }

    /**
     * Appends the specified element to the end of this list.
     */
    public void add(int v) {
        short[] items = data;
        int staff = size;
        if (staff == items.length)
            items = grow(Math.max(8, (int) (staff * 1.75f)));
        items[size++] = (short) v;
    }

    /**
     * Sets the number of elements, growing the internal array if needed
     *
     * @param newSize New number of elements
     * @return Internal array
     */
    public short[] setSize(int newSize) {
        if (newSize < 0)
            throw new IllegalArgumentException(MessageHelper.message("newSize must be >= 0: ", newSize));
        if (newSize > data.length)
            grow(Math.max(8, newSize));
        size = newSize;
        return data;
    }
}
