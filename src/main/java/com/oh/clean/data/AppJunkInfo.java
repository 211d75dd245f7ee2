package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

/**
 * 应用垃圾信息
 */
public final class AppJunkInfo extends FileJunkInfo {

    public String packageName;
    public String label;

    public AppJunkInfo() {

        this.packageName = "";
        this.label = "";
    }

    public final void setPackageName(String name) {
        Preconditions.checkNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.packageName = name;
    }

    public final void setLabel(String text) {
        Preconditions.checkNotNull(text, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.label = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel,
                              int i) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.writeToParcel(parcel, i);
        parcel.writeString(this.packageName);
        parcel.writeString(this.label);
    }

    public AppJunkInfo(AppJunkInfo other) {
        super(other);
        Preconditions.checkNotNull(other, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.packageName = other.packageName;
        this.label = other.label;
    }

    public AppJunkInfo(Parcel parcel) {
        super(parcel);
        Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String readPackageName = parcel.readString();
        this.packageName = readPackageName == null ? "" : readPackageName;
        String readLabel = parcel.readString();
        this.label = readLabel == null ? "" : readLabel;
    }

    public static final Parcelable.Creator<AppJunkInfo> CREATOR = new Parcelable.Creator<AppJunkInfo>() {
        @Override
        public AppJunkInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new AppJunkInfo(parcel);
        }

        @Override
        public AppJunkInfo[] newArray(int i) {
            return new AppJunkInfo[i];
        }
    };
}
