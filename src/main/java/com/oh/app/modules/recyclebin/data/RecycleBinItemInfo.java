/*
 * Describes one recycle-bin entry: its path, name, size and date-added value. It is also
 * Parcelable. writeToParcel writes the two strings and then the two longs, and ItemInfoCreator
 * reads them back in exactly that order, so changing one side without the other would misread
 * every field after the change. equals and hashCode both cover all four fields.
 */
package com.oh.app.modules.recyclebin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.DefaultConstructorMarker;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class RecycleBinItemInfo implements Parcelable {
    public static final ItemInfoCreator CREATOR = new ItemInfoCreator(null);
    public final String path;
    public final String name;
    /**
     * Unlike path and name, size and dateAdded can be reassigned after construction.
     */
    public long size;
    public long dateAdded;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecycleBinItemInfo)) {
            return false;
        }
        RecycleBinItemInfo otherInfo = (RecycleBinItemInfo) other;
        if (!Preconditions.areEqual(this.path, otherInfo.path)) {
            return false;
        }
        if (!Preconditions.areEqual(this.name, otherInfo.name)) {
            return false;
        }
        if (this.size != otherInfo.size) {
            return false;
        }
        return this.dateAdded == otherInfo.dateAdded;
    }

    @Override
    public int hashCode() {
        // Combines the fields step by step. The path hash is multiplied by 31 and handed to
        // HashUtils.addHashCode with name. The result gives (nameHash + hash(size)) * 31 +
        // hash(dateAdded), and int overflow simply wraps around.
        int pathHash = this.path.hashCode() * 31;
        int nameHash = HashUtils.addHashCode(this.name, pathHash, 31);
        int sizeHash = (Long.hashCode(this.size) + nameHash) * 31;
        return Long.hashCode(this.dateAdded) + sizeHash;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNullParameter(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This write order (path, name, size, dateAdded) must match the read order in
        // createFromParcel.
        parcel.writeString(this.path);
        parcel.writeString(this.name);
        parcel.writeLong(this.size);
        parcel.writeLong(this.dateAdded);
    }

    public static final class ItemInfoCreator implements Parcelable.Creator {
        public ItemInfoCreator(DefaultConstructorMarker ignored) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Preconditions.checkNotNullParameter(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null string read from the parcel becomes the empty string, so the constructor's
            // non-null parameter checks pass.
            String readPath = parcel.readString();
            if (readPath == null) {
                readPath = "";
            }
            String itemPath = readPath;
            String readName = parcel.readString();
            if (readName == null) {
                readName = "";
            }
            // Java evaluates arguments left to right, so the first readLong becomes size and the
            // second becomes dateAdded, matching the write order.
            return new RecycleBinItemInfo(itemPath, readName, parcel.readLong(), parcel.readLong());
        }

        @Override
        public Object[] newArray(int i) {
            return new RecycleBinItemInfo[i];
        }
    }

    public RecycleBinItemInfo(String itemPath, String itemName, long itemSize, long itemDateAdded) {
        Preconditions.checkNotNullParameter(itemPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(itemName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.path = itemPath;
        this.name = itemName;
        this.size = itemSize;
        this.dateAdded = itemDateAdded;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.path
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.name
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.size
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.dateAdded + ")";
    }
}
