/*
 * Holds the full list of recycle-bin entries and makes it Parcelable. writeToParcel stores the
 * list with writeTypedList, and InfoCreator reads it back with createTypedArrayList using
 * RecycleBinItemInfo.CREATOR, so both sides depend on the element type's own parcel format.
 * Equality and hash code depend only on that list.
 */
package com.oh.app.modules.recyclebin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.DefaultConstructorMarker;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.ArrayList;

public final class RecycleBinInfo implements Parcelable {
    /**
     * Android looks up a Parcelable's creator through a public static field named CREATOR, so
     * renaming this field breaks reading the object back.
     */
    public static final InfoCreator CREATOR = new InfoCreator(null);
    public final ArrayList<RecycleBinItemInfo> items;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecycleBinInfo)) {
            return false;
        }
        return Preconditions.areEqual(this.items, ((RecycleBinInfo) other).items);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNullParameter(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each element writes itself through its own writeToParcel, in list order; an empty list
        // is written as a zero count.
        parcel.writeTypedList(this.items);
    }

    public static final class InfoCreator implements Parcelable.Creator {
        public InfoCreator(DefaultConstructorMarker ignored) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Preconditions.checkNotNullParameter(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reads back the typed list in the order writeToParcel wrote it; a zero count yields
            // an empty ArrayList rather than null.
            ArrayList itemList = parcel.createTypedArrayList(RecycleBinItemInfo.CREATOR);
            Preconditions.requireNonNull(itemList);
            Preconditions.checkNotNullExpressionValue(itemList, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new RecycleBinInfo(itemList);
        }

        @Override
        public Object[] newArray(int i) {
            return new RecycleBinInfo[i];
        }
    }

    public RecycleBinInfo(ArrayList<RecycleBinItemInfo> itemList) {
        Preconditions.checkNotNullParameter(itemList, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The caller's list is stored by reference, so later changes to it show up in items,
        // equals and hashCode.
        this.items = itemList;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.items + ")";
    }
}
