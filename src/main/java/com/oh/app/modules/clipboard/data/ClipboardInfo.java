/*
 * Wraps a list of clipboard entries so the whole history can travel in a Parcel. writeToParcel
 * writes the list as a typed list, and the Parcel constructor rebuilds it with the entry type's
 * CREATOR, so the two sides must stay in step. Equality and the hash code depend only on the list.
 */
package com.oh.app.modules.clipboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.ArrayList;

public final class ClipboardInfo implements Parcelable {

    /**
     * May be null when given to the list constructor; hashCode turns a null list into 0.
     */
    public final ArrayList<ClipboardItemInfo> items;

    public ClipboardInfo(ArrayList<ClipboardItemInfo> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClipboardInfo)) {
            return false;
        }
        ClipboardInfo other = (ClipboardInfo) o;
        if (!Preconditions.equal(this.items, other.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ArrayList<ClipboardItemInfo> list = this.items;
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.items + ")";
    }


    /**
     * Android finds this creator through the static CREATOR field; the marker argument is not
     * used.
     */
    public static final class ClipboardInfoCreator implements Parcelable.Creator<ClipboardInfo> {
        public ClipboardInfoCreator(Placeholder marker) {
        }

        @Override
        public ClipboardInfo createFromParcel(Parcel p) {
            Preconditions.checkNotNull(p, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new ClipboardInfo(p);
        }

        @Override
        public ClipboardInfo[] newArray(int size) {

            return new ClipboardInfo[size];
        }
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        Preconditions.checkNotNull(p, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This is the only data written, and the Parcel constructor reads it back with
        // createTypedArrayList, so a new field needs changes in both places.
        p.writeTypedList(this.items);
    }

    public ClipboardInfo(Parcel p) {
        Preconditions.checkNotNull(p, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Builds a new ArrayList, rebuilding each entry through ClipboardItemInfo.CREATOR in the
        // order writeTypedList wrote them.
        this.items = p.createTypedArrayList(ClipboardItemInfo.CREATOR);
    }

    public static final ClipboardInfoCreator CREATOR = new ClipboardInfoCreator(null);
}
