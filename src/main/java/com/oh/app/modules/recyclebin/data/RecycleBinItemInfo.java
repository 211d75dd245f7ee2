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
    public long size;
    public long dateAdded;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecycleBinItemInfo)) {
            return false;
        }
        RecycleBinItemInfo recycleBinItemInfo = (RecycleBinItemInfo) obj;
        if (!Preconditions.areEqual(this.path, recycleBinItemInfo.path)) {
            return false;
        }
        if (!Preconditions.areEqual(this.name, recycleBinItemInfo.name)) {
            return false;
        }
        if (this.size != recycleBinItemInfo.size) {
            return false;
        }
        return this.dateAdded == recycleBinItemInfo.dateAdded;
    }

    @Override
    public int hashCode() {
        int pathHash = this.path.hashCode() * 31;
        int nameHash = HashUtils.addHashCode(this.name, pathHash, 31);
        int sizeHash = (Long.hashCode(this.size) + nameHash) * 31;
        return Long.hashCode(this.dateAdded) + sizeHash;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNullParameter(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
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
            String readString = parcel.readString();
            if (readString == null) {
                readString = "";
            }
            String str = readString;
            String readString2 = parcel.readString();
            if (readString2 == null) {
                readString2 = "";
            }
            return new RecycleBinItemInfo(str, readString2, parcel.readLong(), parcel.readLong());
        }

        @Override
        public Object[] newArray(int i) {
            return new RecycleBinItemInfo[i];
        }
    }

    public RecycleBinItemInfo(String str, String str2, long j, long j2) {
        Preconditions.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.path = str;
        this.name = str2;
        this.size = j;
        this.dateAdded = j2;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.path
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.name
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.size
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.dateAdded + ")";
    }
}
