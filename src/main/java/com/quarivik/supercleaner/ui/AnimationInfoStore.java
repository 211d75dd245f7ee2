/*
 * Tracks, for each RecyclerView ViewHolder, a pre-layout ItemHolderInfo, a post-layout
 * ItemHolderInfo and a disappeared mark, kept as bit flags in a pooled InfoRecord. The add methods
 * create records on demand and share them through holderInfos. A record goes back to the pool once
 * popInfo has taken out both its pre and post info, or when removeViewHolder drops the holder.
 * removeViewHolder also marks the holder's slot in removedHolders as deleted without compacting
 * that array.
 */
package com.quarivik.supercleaner.ui;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public class AnimationInfoStore {

    /**
     * Information about a ViewHolder needed for Animations.
     */
    public static class InfoRecord {

        // 1 = disappeared, 4 = pre-layout info, 8 = post-layout info
        public int flags;

        /**
         * preInfo only counts while flag 4 is set, and postInfo only while flag 8 is set; popInfo
         * clears the flag but leaves the reference in place until recycle.
         */
        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

        /**
         * One pool, sized 20, is shared by every store, because it is static.
         */
        public static Pools.Pool<InfoRecord> infoPool = new ObjectPool<>(20);

        /**
         * Every field is reset before release, so a reused record starts with no flags and holds
         * no infos; the caller must not use the record after this.
         */
        public static void recycle(InfoRecord info) {
            info.flags = 0;
            info.preInfo = null;
            info.postInfo = null;
            infoPool.release(info);
        }

        /**
         * A new record is built when the pool is empty, so this never returns null.
         */
        public static InfoRecord obtain() {
            InfoRecord ret = infoPool.acquire();
            if (ret == null) {
                ret = new InfoRecord();
            }
            return ret;
        }
    }

    public interface ItemInfoListener {
    }

    /**
     * Holds at most one record per holder; every flag and info for that holder lives in that
     * record.
     */
    public final SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord> holderInfos = new SimpleArrayMap<>();
    public final CompactSparseArray<RecyclerView.ViewHolder> removedHolders = new CompactSparseArray<>(10);

    /**
     * Returns whether the given ViewHolder is marked as disappeared.
     */
    public boolean isDisappeared(RecyclerView.ViewHolder holder) {
        // A holder with no record counts as not disappeared.
        final InfoRecord info = holderInfos.getOrDefault(holder, null);
        return (info != null && (info.flags & 1) != 0);
    }

    public void removeViewHolder(RecyclerView.ViewHolder holder) {
        // The scan runs from the end and stops at the first match, so if the holder is stored
        // twice, only its last slot is marked.
        for (int i = removedHolders.size() - 1; i >= 0; i--) {
            if (holder == removedHolders.valueAt(i)) {
                // mark the slot as deleted; compaction happens later
                Object[] values = removedHolders.values;
                // The check leaves an already deleted slot and the garbage flag as they are.
                if (values[i] != CompactSparseArray.DELETED) {
                    values[i] = CompactSparseArray.DELETED;
                    removedHolders.garbage = true;
                }
                break;
            }
        }
        // The record is dropped whatever flags remain, including the disappeared mark.
        final InfoRecord info = holderInfos.remove(holder);
        if (info != null) {
            InfoRecord.recycle(info);
        }
    }

    /**
     * Marks the given ViewHolder as disappeared.
     */
    public void addDisappeared(RecyclerView.ViewHolder holder) {
        InfoRecord info = holderInfos.getOrDefault(holder, null);
        if (info == null) {
            info = InfoRecord.obtain();
            holderInfos.put(holder, info);
        }
        // OR keeps any pre or post bits already set; e.g. flags 4 become 5.
        info.flags |= 1;
    }

    /**
     * Clears the disappeared mark of the given ViewHolder.
     */
    public void removeFromDisappeared(RecyclerView.ViewHolder holder) {
        InfoRecord info = holderInfos.getOrDefault(holder, null);
        // A record is never created here; a holder with no record has nothing to clear.
        if (info == null) return;
        // The record stays in the map even when all its flags become zero; only popInfo or
        // removeViewHolder removes it.
        info.flags &= ~1;
    }

    /**
     * Adds the given ViewHolder to the information store with the given preLayoutInfo.
     *
     */
    public void addToPre(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = holderInfos.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            holderInfos.put(holder, record);
        }
        // A second call replaces the earlier info; the flag is simply set again.
        record.preInfo = info;
        record.flags |= 4;
    }

    /**
     * Adds the given ViewHolder to the information store with the given postLayoutInfo.
     *
     */
    public void addToPost(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = holderInfos.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            holderInfos.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Takes the pre (4) or post (8) layout info of the given ViewHolder out of the store.
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder holder, int flag) {
        // The index is found once so removeAt below can reuse it without a second lookup.
        final int index = holderInfos.indexOfKey(holder);
        if (index < 0) {
            return null;

        }
        final InfoRecord info = holderInfos.valueAt(index);
        // Asking for a flag that is not set returns null and leaves the record alone; flag must be
        // 4 or 8, and any other set bit reaches the exception.
        if (info != null && (info.flags & flag) != 0) {
            info.flags &= ~flag;
            RecyclerView.ItemAnimator.ItemHolderInfo result;
            if (flag == 4) {
                result = info.preInfo;
            } else if (flag == 8) {
                result = info.postInfo;
            } else {
                throw new IllegalArgumentException(
                        "Must provide flag PRE or POST");
            }
            // if not pre-post flag left, clear.
            if ((info.flags & (4 | 8)) == 0) {
                holderInfos.removeAt(index);
                InfoRecord.recycle(info);
            }

            return result;
        }
        return null;
    }
}
