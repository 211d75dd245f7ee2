package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

/**
 * 应用存储信息
 */
public final class AppStorageInfo implements Parcelable {

    public String packageName;
    public String appName;
    public long cacheSize;
    public long dataSize;
    public long totalSize;

    public AppStorageInfo() {

        this.packageName = "";
        this.appName = "";
        this.cacheSize = 0;
        this.dataSize = 0;
        this.totalSize = 0;
    }

    public final void setPackageName(String name) {
        Preconditions.checkNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.packageName = name;
    }

    public final void setAppName(String name) {
        Preconditions.checkNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.appName = name;
    }

    public AppStorageInfo(Parcel parcel) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String readPackageName = parcel.readString();
        this.packageName = readPackageName == null ? "" : readPackageName;
        String readAppName = parcel.readString();
        this.appName = readAppName == null ? "" : readAppName;
        this.cacheSize = parcel.readLong();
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
        parcel.writeString(this.packageName);
        parcel.writeString(this.appName);
        parcel.writeLong(this.cacheSize);
        parcel.writeLong(this.dataSize);
        parcel.writeLong(this.totalSize);
    }

    public static final Creator<AppStorageInfo> CREATOR = new Creator<AppStorageInfo>() {
        @Override
        public AppStorageInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new AppStorageInfo(parcel);
        }

        @Override
        public AppStorageInfo[] newArray(int i) {
            return new AppStorageInfo[i];
        }
    };
}
