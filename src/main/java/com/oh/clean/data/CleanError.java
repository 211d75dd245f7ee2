package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class CleanError implements Parcelable {

    public int code;
    public String message;

    public CleanError(Parcel parcel, Placeholder marker) {
        code = parcel.readInt();
        String readString = parcel.readString();
        this.message = readString == null ? "" : readString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel,
                              int i) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        parcel.writeInt(this.code);
        parcel.writeString(this.message);
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.message + '}';
    }

    public static final Parcelable.Creator<CleanError> CREATOR = new Parcelable.Creator<CleanError>() {
        @Override
        public CleanError createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new CleanError(parcel, null);
        }

        @Override
        public CleanError[] newArray(int i) {
            return new CleanError[i];
        }
    };
}
