package com.oh.clean;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.clean.module.common.INativeCallback;

public final class NativeUtils {

    public static final NativeUtils INSTANCE = new NativeUtils();

    static {
        try {
            System.loadLibrary(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsatisfiedLinkError e) {
            // The native library is not available here; NativeScanEngine (stubs/) does its work.
        }
    }

    public final long nativeCreateScanSpace(String str, int i) {
        return NativeScanEngine.create(str, NativeScanEngine.KIND_SPACE, i);
    }

    public final void nativeStartScanSpace(long j, INativeCallback iNativeCallback) {
        NativeScanEngine.start(j, iNativeCallback);
    }

    public final void nativeCancelScanSpace(long j) {
        NativeScanEngine.cancel(j);
    }

    public final long nativeCreateScanAppCache(String str, int i) {
        return NativeScanEngine.create(str, NativeScanEngine.KIND_APP_CACHE, i);
    }

    public final void nativeStartScanAppCache(long j, INativeCallback iNativeCallback) {
        NativeScanEngine.start(j, iNativeCallback);
    }

    public final void nativeCancelScanAppCache(long j) {
        NativeScanEngine.cancel(j);
    }

    public final long nativeCreateScanJunkFile(String str, int i) {
        return NativeScanEngine.create(str, NativeScanEngine.KIND_JUNK_FILE, i);
    }

    public final void nativeStartScanJunkFile(long j, INativeCallback iNativeCallback) {
        NativeScanEngine.start(j, iNativeCallback);
    }

    public final void nativeCancelScanJunkFile(long j) {
        NativeScanEngine.cancel(j);
    }

    public final long nativeCreateScanApk(String str, int i) {
        return NativeScanEngine.create(str, NativeScanEngine.KIND_APK, i);
    }

    public final void nativeStartScanApk(long j, INativeCallback iNativeCallback) {
        NativeScanEngine.start(j, iNativeCallback);
    }

    public final void nativeCancelScanApk(long j) {
        NativeScanEngine.cancel(j);
    }

    public final long nativeGetFileSize(String str) {
        return NativeScanEngine.fileSize(str);
    }

    public final long nativeGetDirSize(String str) {
        return NativeScanEngine.dirSize(str);
    }
}
