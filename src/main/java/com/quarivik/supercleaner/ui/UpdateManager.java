/*
 * Checks a remote endpoint for a newer app build and downloads its APK into the cache directory.
 * checkForUpdate blocks on a network call, compares the advertised version code with the installed
 * one, and posts either the download URL plus a target cache file or a "no update" signal to a
 * DownloadCallback. downloadApk queues downloadFile on a background executor. downloadFile streams
 * the body to disk, records the expected size in prefs, and posts progress and a final Boolean
 * outcome through the static callbacks. isApkValid relies on that stored size, so it can only
 * return true after downloadFile has run, and each streamed download clears both callbacks when it
 * ends.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.oh.app.R;
import com.oh.app.modules.updatealert.UpdateInfo;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * UpdateManager checks for app updates and downloads the update APK.
 */
public final class UpdateManager {
    /**
     * Single shared instance; the static downloadFile reads and clears the callbacks through it.
     */
    public static final UpdateManager instance = new UpdateManager();

    public static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String apiUrl = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String sizeKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String fileNameFormat = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final Preferences prefs = Preferences.factory.getOrCreate(
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )
    );

    /**
     * The in-flight download call, assigned just before execute and reset to null after a failed
     * request or a finished stream; volatile so threads other than the downloader see the latest
     * value.
     */
    public static volatile Call activeCall = null;

    /**
     * One client serves both the version check and the APK download.
     */
    public static final OkHttpClient httpClient = new OkHttpClient(new OkHttpClient.Builder());

    /**
     * Every callback is posted here so it runs on the main thread, because checkForUpdate and
     * downloadFile block on network I/O and run elsewhere.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives the final download outcome as a success flag plus a message; cleared in
     * downloadFile's finally block after each streamed download.
     */
    public static ResultCallback<? super Boolean, ? super String, Unit> resultCallback;
    /**
     * Receives bytes read so far and the total content length; cleared together with
     * resultCallback.
     */
    public static ResultCallback<? super Long, ? super Long, Unit> progressCallback;

    /**
     * Check for an available update by contacting the update API.
     *
     * @param callback Called when a new version is available or no update is found.
     */
    public static void checkForUpdate(DownloadCallback callback) {
        // call.execute below is synchronous, so this method must be called off the main thread;
        // its answer reaches the callback only through mainHandler.
        Preconditions.checkNotNull(callback, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        // Declared outside the try so the finally block can close it even when parsing or the
        // version lookup throws.
        Response response = null;
        try {
            final String downloadUrl = UrlBuilder.build(
                    AppContext.context.getString(R.string.update_server_url),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );

            final Call call = httpClient.newCall(
                    new Request.Builder().url(downloadUrl).method("GET", null).build()
            );

            final Context context = AppContext.context;
            // The installed package's versionCode and versionName act as the comparison baseline
            // and name the stale cache file.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_ACTIVITIES
            );

            // Built with the same format notifyUpdateAvailable uses for a downloaded update, so
            // this is the file a past download of the now-installed version would have left; it is
            // removed before checking again.
            final File apkFile = new File(AppContext.context.getCacheDir(),
                    String.format(fileNameFormat,
                            packageInfo.versionCode,
                            packageInfo.versionName)
            );
            if (apkFile.exists()) {
                apkFile.delete();
            }

            // Blocking request; an I/O error jumps to the catch block.
            response = call.execute();

            // Any other status, or a missing body, skips parsing and ends in notifyNoUpdate.
            if (response.code() == 200 && response.body() != null) {
                final Gson gson = new Gson();
                final String jsonResponse = response.body().string();
                final UpdateInfo updateInfo = gson.fromJson(jsonResponse, UpdateInfo.class);

                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                updateInfo.getVersionCode();

                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                updateInfo.getVersionName();

                // Strictly greater: a server code of 42 against an installed 42 is not an update.
                // The return skips the trailing notifyNoUpdate post, so the caller hears only one
                // of the two outcomes.
                if (updateInfo.getVersionCode() > packageInfo.versionCode) {
                    mainHandler.post(() -> notifyUpdateAvailable(callback, updateInfo, context));
                    return;
                }
            }
        } catch (Exception e) {
            // Network, JSON or package lookup failures are logged and then reported as "no update"
            // by the post after the finally block.
            Preconditions.log(StringDecoder.decode(new byte[]{},
                    new byte[]{}), e.getMessage());
        } finally {
            if (response != null) response.close();
        }

        // No newer version was found or the check failed: notify caller
        mainHandler.post(() -> notifyNoUpdate(callback));
    }

    /**
     * Download the APK file.
     *
     * @param url         The URL to download the APK from.
     * @param fileOutput  Destination file.
     * @param versionCode Expected APK version code.
     * @param versionName Expected APK version name.
     */
    public final void downloadApk(String url, File fileOutput, int versionCode, String versionName) {
        // Rejects null arguments before anything is logged or queued.
        Preconditions.checkNotNull(url, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Preconditions.checkNotNull(fileOutput, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Preconditions.checkNotNull(versionName, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        Preconditions.log(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), fileOutput.getAbsolutePath());

        // While a cancelled call is still stored, no new download starts; downloadFile resets
        // activeCall to null only when it finishes or fails.
        if (activeCall != null && activeCall.isCanceled()) {
            return;
        }

        // Start the download in a background thread
        BackgroundExecutor.executor.execute(
                () -> downloadFile(url, fileOutput, versionCode, versionName)
        );
    }

    /**
     * Check if the downloaded APK file is valid (correct size and package info).
     */
    public final boolean isApkValid(File apkFile, int versionCode, String versionName) {
        // Returns true only for an existing file whose length equals the size stored by
        // downloadFile and whose parsed version matches both expected values.
        Preconditions.checkNotNull(apkFile, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Preconditions.checkNotNull(versionName, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        // A missing file is reported as invalid and never deleted.
        if (!apkFile.exists()) {
            return false;
        }

        // Check if the saved APK size matches what we expect
        if (apkFile.length() == prefs.getLong(sizeKey, -1)) {
            // The stored default of -1 can never equal a file length, so before any download has
            // recorded a size this branch is skipped and the result is false.
            try {
                // Parse package info from the file
                final PackageManager pm = AppContext.appContext.getPackageManager();
                // If the archive cannot be parsed, the field access below throws; the catch logs
                // it and the method returns false without deleting the file.
                final PackageInfo newPackage = pm.getPackageArchiveInfo(
                        apkFile.getAbsolutePath(),
                        PackageManager.GET_ACTIVITIES
                );

                // Verify version code and name
                if (newPackage.versionCode == versionCode
                        && Preconditions.isEqual(newPackage.versionName, versionName)) {
                    return true;
                }

                // If mismatch, remove the faulty file
                apkFile.delete();
                // A file that has the expected size but the wrong version is deleted so it is not
                // reused by a later check.
                return false;
            } catch (Exception e) {
                Preconditions.log(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), e.getMessage());
            }
        }
        return false;
    }

    /**
     * This and the other report* helpers run on the main thread via mainHandler and pass a fixed
     * flag with a decoded message; only reportSuccess passes TRUE.
     */
    public static void reportFailure(ResultCallback callback) {
        callback.invoke(Boolean.FALSE, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Names the cache file after the update's own version, so once that version is installed the
     * next checkForUpdate deletes it.
     */
    public static void notifyUpdateAvailable(DownloadCallback callback, UpdateInfo updateInfo, Context context) {
        final String apkDownloadUrl = updateInfo.getApkDownloadUrl();
        final File cacheDir = context.getCacheDir();
        final String fileName = String.format(fileNameFormat,
                updateInfo.getVersionCode(),
                updateInfo.getVersionName());
        callback.download(Boolean.TRUE, apkDownloadUrl, new File(cacheDir, fileName),
                updateInfo.getVersionCode(), updateInfo.getVersionName());
    }

    /**
     * progress is shared with the download loop, so this reads bytesRead when the post runs, which
     * may be higher than when it was queued.
     */
    public static void reportProgress(ResultCallback callback, Progress progress, long totalBytes) {
        callback.invoke(progress.bytesRead, totalBytes);
    }

    public static void reportNotDownloaded(ResultCallback callback) {
        callback.invoke(Boolean.FALSE, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    public static void notifyNoUpdate(DownloadCallback callback) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // FALSE with an empty URL, a null file and version 0 signals that no update is available.
        callback.download(Boolean.FALSE, "", null, 0, "");
    }

    public static void reportSuccess(ResultCallback callback) {
        callback.invoke(Boolean.TRUE, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    public static void reportBadResponse(ResultCallback callback) {
        callback.invoke(Boolean.FALSE, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    public static void reportInvalid(ResultCallback callback) {
        callback.invoke(Boolean.FALSE, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Low-level file download implementation.
     *
     * @param url         The direct file URL.
     * @param outputFile  Local file to write to.
     * @param versionCode Expected APK version code.
     * @param versionName Expected APK version name.
     */
    public static void downloadFile(String url, File outputFile, int versionCode, String versionName) {
        // Runs on the background executor; it blocks on the request and on every read.
        Preconditions.checkNotNull(url, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Preconditions.checkNotNull(outputFile, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Preconditions.checkNotNull(versionName, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        Response response = null;
        // Execute download request
        try {
            final Call call = httpClient.newCall(new Request.Builder().url(url).get().build());
            // Published before execute so another thread can see or cancel the running call.
            activeCall = call;
            response = call.execute();
        } catch (Exception e) {
            Preconditions.log(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), e.getMessage());
            // A failed request leaves response null, so the method reports failure here and
            // returns at the null check below.
            activeCall = null;
            final ResultCallback<Boolean, String, Unit> resultCallback = instance.getResultCallback();
            if (resultCallback != null) {
                mainHandler.post(() -> reportFailure(resultCallback));
            }
        }

        // Reached with null only after the failure branch above.
        if (response == null) return;

        if (response.code() == 200 && response.body() != null) {
            final BufferedSource inputSource = response.body().source();
            final BufferedSink outputSink;
            try {
                // false opens the file in overwrite mode, so a rerun replaces a partial file
                // instead of appending to it.
                outputSink = Okio.buffer(Okio.sink(outputFile, false));
            } catch (FileNotFoundException e) {
                Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                return;
            }

            try {
                // contentLength is -1 when the server sends no length; the completeness check
                // below then cannot pass.
                final long totalBytes = response.body().contentLength();
                final Progress progress = new Progress();

                // Stored before streaming, so isApkValid can later compare a file against it; the
                // value stays even if this download fails.
                prefs.putLong(sizeKey, totalBytes);

                while (true) {
                    // Moves at most 4096 bytes into the sink's buffer per pass; the buffered sink
                    // writes to the file as its buffer fills. A 5,000,000-byte body takes about
                    // 1,221 passes, each posting one progress update.
                    long bytesRead = inputSource.read(outputSink.buffer(), 4096L);
                    // -1 means the body is exhausted.
                    if (bytesRead == -1L) {
                        break;
                    }
                    // Update progress
                    progress.bytesRead += bytesRead;
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    // Report progress to callback
                    ResultCallback<Long, Long, Unit> callback = instance.getProgressCallback();
                    // The callback is read again on every pass, so registering or clearing it
                    // mid-download takes effect on the next chunk.
                    if (callback != null) {
                        mainHandler.post(() -> reportProgress(callback, progress, totalBytes));
                    }
                }
                // Drains anything still readable, then flush pushes every buffered byte to the
                // file before it is parsed below.
                outputSink.buffer().writeAll(inputSource);
                outputSink.flush();

                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );

                // Check if file is fully downloaded
                if (progress.bytesRead == totalBytes) {
                    final PackageManager pm = AppContext.getContext().getPackageManager();
                    // Reads the version straight from the downloaded archive.
                    final PackageInfo newPackage = pm.getPackageArchiveInfo(
                            outputFile.getAbsolutePath(),
                            PackageManager.GET_ACTIVITIES
                    );

                    Preconditions.log(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), newPackage.versionCode);
                    Preconditions.log(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), newPackage.versionName);
                    Preconditions.log(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), versionCode);
                    Preconditions.log(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), versionName);

                    // Compare package info with expected data
                    if (newPackage.versionCode == versionCode
                            && Preconditions.isEqual(newPackage.versionName, versionName)) {
                        // Valid download
                        final ResultCallback<Boolean, String, Unit> resultCallback =
                                instance.getResultCallback();
                        // Both the version code and the version name must match the values the
                        // update check advertised.
                        if (resultCallback != null) {
                            mainHandler.post(() -> reportSuccess(resultCallback));
                        }
                    } else {
                        // Invalid file
                        outputFile.delete();
                        final ResultCallback<Boolean, String, Unit> resultCallback =
                                instance.getResultCallback();
                        if (resultCallback != null) {
                            mainHandler.post(() -> reportInvalid(resultCallback));
                        }
                    }
                } else {
                    // File not completely downloaded
                    final ResultCallback<Boolean, String, Unit> resultCallback =
                            instance.getResultCallback();
                    if (resultCallback != null) {
                        mainHandler.post(() -> reportNotDownloaded(resultCallback));
                    }
                }
            } catch (Exception e) {
                // Errors while streaming or parsing land here after the sink was opened, so the
                // finally block still closes everything.
                Preconditions.log(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), e.getMessage());

                // Report failure
                final ResultCallback<Boolean, String, Unit> resultCallback =
                        instance.getResultCallback();
                if (resultCallback != null) {
                    mainHandler.post(() -> reportFailure(resultCallback));
                }
            } finally {
                // Runs after every streamed download, whatever the outcome: closes both ends and
                // the response, drops both callbacks and clears activeCall, so a caller must
                // register callbacks again before the next download.
                Util.closeQuietly(outputSink);
                Util.closeQuietly(inputSource);
                response.close();
                instance.clearProgressCallback(null);
                instance.clearResultCallback(null);
                activeCall = null;
            }
        } else {
            // Invalid response from server
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            final ResultCallback<Boolean, String, Unit> resultCallback =
                    instance.getResultCallback();
            // A non-200 response or a missing body is reported as a bad response without streaming
            // anything.
            if (resultCallback != null) {
                mainHandler.post(() -> reportBadResponse(resultCallback));
            }
        }
    }

    public final ResultCallback<Long, Long, Unit> getProgressCallback() {
        // Unchecked cast from the wildcard field type.
        return (ResultCallback<Long, Long, Unit>) progressCallback;
    }

    /**
     * The argument is ignored; the field is always set to null.
     */
    public final void clearResultCallback(ResultCallback<? super Boolean, ? super String, Unit> callback) {
        resultCallback = null;
    }

    /**
     * The argument is ignored; the field is always set to null.
     */
    public final void clearProgressCallback(ResultCallback<? super Long, ? super Long, Unit> callback) {
        progressCallback = null;
    }

    public final ResultCallback<Boolean, String, Unit> getResultCallback() {
        // Unchecked cast from the wildcard field type; returns null after any streamed download
        // has finished.
        return (ResultCallback<Boolean, String, Unit>) resultCallback;
    }
}
