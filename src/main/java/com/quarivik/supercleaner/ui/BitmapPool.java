package com.quarivik.supercleaner.ui;

import android.graphics.Bitmap;

/**
 * A pool interface for reusing {@link Bitmap}s.
 */
 public interface BitmapPool {

   Bitmap get(int width, int height,
      Bitmap.Config format);

   Bitmap getDirty(int width, int height,
      Bitmap.Config format);

   void put(Bitmap bitmap);

   void clearMemory();

   void trimMemory(int level);
}
