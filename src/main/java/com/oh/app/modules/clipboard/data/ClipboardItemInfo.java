/*
 * Holds one clipboard entry: the time it was recorded and its text. In a Parcel it is the time as
 * a long followed by the content as a string, written by writeToParcel and read in that same order
 * by the creator. Two entries are equal only when both fields match, and hashCode combines the
 * same two fields so equal entries hash alike.
 */
package com.oh.app.modules.clipboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class ClipboardItemInfo implements Parcelable {

    /**
     * The content screen shows this value through ClipboardHelper.formatTimeAgo.
     */
    public final long time;
    public final String content;

    public ClipboardItemInfo(long time, String content) {
        this.time = time;
        this.content = content;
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
        if (!(o instanceof ClipboardItemInfo)) {
            return false;
        }
        ClipboardItemInfo other = (ClipboardItemInfo) o;
        if (this.time != other.time) {
            return false;
        }
        if (!Preconditions.equal(this.content, other.content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Time hashed and scaled by 31, then the content hash is added; for example, time 5 with
        // null content gives 5 * 31 + 0 = 155.
        int result = Long.hashCode(this.time) * 31;
        String s = this.content;
        return result + (s == null ? 0 : s.hashCode());
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.time
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.content + ")";
    }


    public static final class ClipboardItemInfoCreator implements Parcelable.Creator<ClipboardItemInfo> {
        public ClipboardItemInfoCreator(Placeholder marker) {
        }

        @Override
        public ClipboardItemInfo createFromParcel(Parcel p1) {
            Preconditions.checkNotNull(p1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(p1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The read order must mirror writeToParcel, long first and string second; swapping
            // either side would misread the data.
            long time = p1.readLong();
            String content = p1.readString();
            return new ClipboardItemInfo(time, content);
        }

        @Override
        public ClipboardItemInfo[] newArray(int size) {

            return new ClipboardItemInfo[size];
        }
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        Preconditions.checkNotNull(p, StringDecoder.decode(new byte[]{}, new byte[]{}));
        p.writeLong(this.time);
        p.writeString(this.content);
    }

    /**
     * Android locates the creator by this static field name, so it must stay public, static and
     * named CREATOR.
     */
    public static final ClipboardItemInfoCreator CREATOR = new ClipboardItemInfoCreator(null);
}
