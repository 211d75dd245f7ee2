/*
 * Caches values in an LRU cache keyed by a value plus a width and height. CacheKey objects are
 * recycled: obtain takes one from the shared POOL or creates one, and the eviction hook returns
 * evicted keys to that pool. Every POOL access synchronizes on POOL itself.
 */
package com.quarivik.supercleaner.ui;

import java.util.Queue;

public class ValueCache<A,B> {
    public final LruCache<CacheKey<A>, B> cache;

    public  ValueCache(long size){
        cache = new LruCache<CacheKey<A>, B>(size) {
            @Override
            public void onItemEvicted(CacheKey<A> key, B item) {
                // Evicted keys go back to the pool for reuse.
                synchronized (CacheKey.POOL) {
                    CacheKey.POOL.offer(key);
                }
            }
        };
    }
    public static final class CacheKey<A> {
        /**
         * Shared by every cache instance, whatever its type arguments.
         */
        public static final Queue<CacheKey<?>> POOL = Util.createQueue(0);

        public A keyValue;
        public int keyWidth;
        public int keyHeight;

        /**
         * Reused keys have all three fields overwritten, so nothing from their previous use
         * carries over.
         */
        public static <A> CacheKey<A> obtain(A keyValue, int requestedWidth, int requestedHeight) {
            CacheKey<A> result;
            
            synchronized (POOL) {
                result = (CacheKey<A>) POOL.poll();
            }
            
            if (result == null) {
                result = new CacheKey<A>();
            }

            result.keyValue = keyValue;
            result.keyWidth = requestedWidth;
            result.keyHeight = requestedHeight;

            return result;
        }

        /**
         * Equal only when width, height and keyValue all match; a null keyValue throws
         * NullPointerException here.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey other = (CacheKey) o;
                return keyWidth == other.keyWidth
                        && keyHeight == other.keyHeight
                        && keyValue.equals(other.keyValue);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines all three fields: height 2 and width 3 give 31*2+3 = 65, then 31*65 plus
            // keyValue's hash.
            int result = keyHeight;
            result = 31 * result + keyWidth;
            result = 31 * result + keyValue.hashCode();
            return result;
        }
    }
}
