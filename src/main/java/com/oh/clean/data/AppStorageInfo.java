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

    public final void setPackageName(String str) {
        Preconditions.checkNotNull(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.packageName = str;
    }

    public final void setAppName(String str) {
        Preconditions.checkNotNull(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.appName = str;
    }

    public AppStorageInfo(Parcel parcel) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String readString = parcel.readString();
        this.packageName = readString == null ? "" : readString;
        String readString2 = parcel.readString();
        this.appName = readString2 == null ? "" : readString2;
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
