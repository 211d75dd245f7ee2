/*
 * Holds blocked-call records as a Parcelable list stored by the call assistant. Each Item carries
 * a number, a label and a timestamp, with value-based equality so entries read back from storage
 * can be matched against displayed ones. Items are written as number, then label, then timestamp,
 * and ItemCreator reads them back in that order. Creator rebuilds the list through Item.CREATOR.
 */
package com.oh.app.modules.callassistant.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class BlockedData implements Parcelable {

    public static final Creator CREATOR = new Creator();
    /**
     * Keeps the order in which entries were written; BlockHistoryActivity groups it by date and
     * deletes from it with removeAll.
     */
    public final ArrayList<Item> items = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    public static final class Item implements Parcelable {

        public final String number;
        public String label;
        /**
         * BlockHistoryActivity passes this to new Date, so it is treated as milliseconds since the
         * epoch.
         */
        public long timestamp;

        public Item(String number, String label, long timestamp) {
            this.number = number;
            this.label = label;
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Item)) {
                return false;
            }
            Item item = (Item) other;
            // All three fields must match, and label goes through Objects.equals so two null
            // labels count as equal. For example, the same number and label with timestamps 1000
            // and 2000 are different items.
            return number.equals(item.number) && java.util.Objects.equals(label, item.label) && timestamp == item.timestamp;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so hash-based collections agree
            // with equals.
            return java.util.Objects.hash(number, label, timestamp);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(number);
            dest.writeString(label);
            // Written last, so it must also be read last in ItemCreator.
            dest.writeLong(timestamp);
        }

        public static final class ItemCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel source) {
                String number = source.readString();
                if (number == null) {
                    number = "";
                }
                String label = source.readString();
                // A null label read back becomes an empty string, so an item written with a null
                // label no longer equals its rebuilt copy.
                if (label == null) {
                    label = "";
                }
                long timestamp = source.readLong();
                return new Item(number, label, timestamp);
            }

            @Override
            public Object[] newArray(int count) {
                return new Item[count];
            }
        }

        /**
         * Used by Creator through readTypedList to rebuild each entry.
         */
        public static final ItemCreator CREATOR = new ItemCreator();
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel source) {
            BlockedData data = new BlockedData();
            // Reads the typed list into the new instance's empty items list.
            source.readTypedList(data.items, Item.CREATOR);
            return data;
        }

        @Override
        public Object[] newArray(int count) {
            return new BlockedData[count];
        }
    }

}
