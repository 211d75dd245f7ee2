/*
 * Opens the done-page screen, passing a DoneParam result record and a source string as intent
 * extras under two fixed keys. start rejects null arguments and hands off to launch as a plain
 * start; launch can also start the screen for a result with a request code. DoneParam is a mutable
 * Parcelable whose writeToParcel and the creator's createFromParcel must handle the same fields in
 * the same order, or every later value would be read from the wrong offset. Numeric fields default
 * to -1 and texts to "", so an unset value fails the "greater than zero" tests the result page
 * uses to pick its header.
 */
package com.oh.app.modules.donepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.Preconditions;

public final class DonePageUtils {

    public static boolean initialized;

    public static boolean pageShown;

    /**
     * Extra key under which launch stores the DoneParam; the receiving page reads it back with
     * getParcelableExtra.
     */
    public static final String paramExtraKey = HashUtils.getString(new byte[]{}, new byte[]{});

    public static final String sourceExtraKey = HashUtils.getString(new byte[]{}, new byte[]{});

    /**
     * Shared instance for callers; all state in this class is static, so the instance only gives
     * access to start and launch.
     */
    public static final DonePageUtils INSTANCE = new DonePageUtils();

    /**
     * SINGLE_TOP with CLEAR_TOP means that if DonePagePreActivity is already in the task, the
     * activities above it are removed and the existing instance gets the intent instead of a
     * second copy being stacked; requestCode matters only when isForResult is true.
     */
    public final void launch(Activity activity, DoneParam param, String source, boolean isForResult, int requestCode) {
        Intent intent = new Intent(activity, DonePagePreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(paramExtraKey, param);
        intent.putExtra(sourceExtraKey, source);
        if (isForResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        // Passing 0 for both animations turns off the window transition, so the new screen appears
        // without the default enter and exit motion.
        activity.overridePendingTransition(0, 0);
    }

    public final void start(Activity activity, DoneParam param, String source) {
        Preconditions.checkNotNull(activity, HashUtils.getString(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(param, HashUtils.getString(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(source, HashUtils.getString(new byte[]{}, new byte[]{}));
        // isForResult is false, so the request code 0 passed here is never used.
        launch(activity, param, source, false, 0);
    }

    /**
     * Result record for one finished operation; callers set only the fields that fit their result
     * type and leave the rest at their defaults.
     */
    public static final class DoneParam implements Parcelable {
        public long size = -1L;
        public int degree = -1;
        public int count = -1;
        public long time = -1L;
        public String title = "";
        public String desc = "";


        public long netDelayTime = -1L;
        public long netDownloadSpeed = -1L;
        public long netUploadSpeed = -1L;

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Preconditions.checkNotNull(dest, HashUtils.getString(new byte[]{}, new byte[]{}));
            dest.writeLong(size);
            dest.writeInt(degree);
            dest.writeInt(count);
            dest.writeLong(time);
            dest.writeString(title);
            dest.writeString(desc);

            dest.writeLong(netDelayTime);
            dest.writeLong(netDownloadSpeed);
            dest.writeLong(netUploadSpeed);
        }

        /**
         * Android looks up a static field named CREATOR when rebuilding a DoneParam from a parcel.
         */
        public static final DoneParamCreator CREATOR = new DoneParamCreator(null);

        public static final class DoneParamCreator implements Parcelable.Creator {

            public DoneParamCreator(Placeholder c) {
            }

            @Override
            public Object createFromParcel(Parcel source) {
                Preconditions.checkNotNull(source, HashUtils.getString(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNull(source, HashUtils.getString(new byte[]{}, new byte[]{}));
                DoneParam doneParam = new DoneParam();
                doneParam.size = source.readLong();
                doneParam.degree = source.readInt();
                doneParam.count = source.readInt();
                doneParam.time = source.readLong();
                String title = source.readString();
                // readString gives null when a null was written, for example if a caller set title
                // to null directly; mapping it to "" keeps title and desc non-null after
                // unparceling.
                doneParam.title = null == title ? "" : title;
                String desc = source.readString();
                doneParam.desc = null == desc ? "" : desc;

                doneParam.netDelayTime = source.readLong();
                doneParam.netDownloadSpeed = source.readLong();
                doneParam.netUploadSpeed = source.readLong();
                return doneParam;
            }

            @Override
            public Object[] newArray(int size) {
                // Returns an array of the requested length with every slot null, for the framework
                // to fill.
                return new DoneParam[size];
            }
        }

        /**
         * Changes this instance in place and returns it, so calls can be chained, e.g. new
         * DoneParam().withTitle(t).withDesc(d); no copy is made.
         */
        public final DoneParam withTitle(String title) {
            Preconditions.checkNotNull(title, HashUtils.getString(new byte[]{}, new byte[]{}));
            DoneParam foo = this;
            foo.title = title;
            return foo;
        }

        public final DoneParam withDesc(String desc) {
            Preconditions.checkNotNull(desc, HashUtils.getString(new byte[]{}, new byte[]{}));
            DoneParam foo = this;
            foo.desc = desc;
            return foo;
        }
    }
}
