package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

/**
 * 文件类型信息
 */
public final class FileTypeInfo implements Parcelable {

    public String typeName;
    public long fileCount;
    public int typeId;
    public long dataSize;
    public long totalSize;

    public FileTypeInfo() {

        this.typeName = "";
        this.fileCount = 0;
        this.typeId = 0;
        this.dataSize = 0;
        this.totalSize = 0;
    }

    public final long getTotalSize() {
        return this.totalSize;
    }

    public final void setTypeName(String name) {
        Preconditions.checkNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.typeName = name;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public FileTypeInfo(Parcel parcel) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String readTypeName = parcel.readString();
        this.typeName = readTypeName == null ? "" : readTypeName;
        this.fileCount = parcel.readLong();
        this.typeId = parcel.readInt();
        this.dataSize = parcel.readLong();
        this.totalSize = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel,
                              int i) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        parcel.writeString(this.typeName);
        parcel.writeLong(this.fileCount);
        parcel.writeInt(this.typeId);
        parcel.writeLong(this.dataSize);
        parcel.writeLong(this.totalSize);
    }

    public static final Creator<FileTypeInfo> CREATOR = new Creator<FileTypeInfo>() {
        @Override
        public FileTypeInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new FileTypeInfo(parcel);
        }

        @Override
        public FileTypeInfo[] newArray(int i) {
            return new FileTypeInfo[i];
        }
    };
}
