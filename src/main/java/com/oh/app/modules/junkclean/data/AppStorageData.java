/*
 * Wraps a list of AppStorageInfo so it can travel in a Parcel. writeToParcel writes the list as a
 * typed list, and CREATOR reads it back into a new instance's items using AppStorageInfo.CREATOR,
 * so the write and read sides must stay matched.
 */
package com.oh.app.modules.junkclean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.Placeholder;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;

public final class AppStorageData implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances, and the Placeholder
     * argument is not used.
     */
    public static final Creator CREATOR = new Creator(null);
    public final ArrayList<AppStorageInfo> items = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(items);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator(Placeholder placeholder) {}

        @Override
        public Object createFromParcel(Parcel parcel) {
            AppStorageData data = new AppStorageData();
            // An empty list, written as zero entries, comes back as an empty items list.
            parcel.readTypedList(data.items, AppStorageInfo.CREATOR);
            return data;
        }

        @Override
        public Object[] newArray(int size) {
            return new AppStorageData[size];
        }
    }
}
