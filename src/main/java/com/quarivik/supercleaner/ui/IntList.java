package com.quarivik.supercleaner.ui;

/**
 * A growable list of ints.
 */
public class IntList {

  /**
   * number of elements in the list
   */
  public int size;

  /**
   * the elements of the list
   */
  public int[] data;

  /**
   * whether equals and hashCode compare the elements
   */
  public boolean hashable = true;

  @Override
  public String toString() {
    if (size == 0) {
      return "[]";
    }
    int[] data = this.data;
    TextBuilder buf = new TextBuilder(32);
    buf.appendChar('[');
    buf.appendInt(data[0]);
    for (int i = 1; i < size; i++) {
      buf.appendString(", ");
      buf.appendInt(data[i]);
    }
    buf.appendChar(']');
    return buf.toString();
  }

  /**
   * Constructs an empty list with room for 16 elements
   */
  public IntList () {
    data = new int[16];
  }

  /**
   * adds an element to the list
   *
   * @param elem the element
   */
  public void add (int elem) {
    int[] items = this.data;
    if (size == items.length) {
      int newCapacity = Math.max(8, (int)(size * 1.75f));
      items = new int[newCapacity];
      System.arraycopy(data, 0, items, 0, Math.min(size, newCapacity));
      this.data = items;
    }
    items[size++] = elem;
  }

  @Override
  public boolean equals (Object o) {
    if (o == this) return true;

    if (!this.hashable) return false;

    if (!(o instanceof IntList)) return false;

    IntList l = (IntList)o;

    if (!l.hashable) return false;

    if (this.size != l.size) return false;

    int[] myData = this.data;
    int[] itsData = l.data;

    final int s = this.size;
    for (int i = 0; i < s; i++) {
      if (myData[i] != itsData[i]) return false;
    }
    return true;
  }

  @Override
  public int hashCode () {
    if (!this.hashable) return super.hashCode();

    int[] a = this.data;

    int hash = 1;
    final int s = this.size;
    for (int i = 0; i < s; i++) {
      int e = a[i];
      hash = hash * 31 + e;
    }
    return hash;
  }

  public int get (int idx) {
    if (idx >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + idx + " >= " + size);
    return data[idx];
  }
}
