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

    public final long nativeCreateScanSpace(String rootPath, int maxDepth) {
        return NativeScanEngine.create(rootPath, NativeScanEngine.KIND_SPACE, maxDepth);
    }

    public final void nativeStartScanSpace(long handle, INativeCallback iNativeCallback) {
        NativeScanEngine.start(handle, iNativeCallback);
    }

    public final void nativeCancelScanSpace(long handle) {
        NativeScanEngine.cancel(handle);
    }

    public final long nativeCreateScanAppCache(String rootPath, int maxDepth) {
        return NativeScanEngine.create(rootPath, NativeScanEngine.KIND_APP_CACHE, maxDepth);
    }

    public final void nativeStartScanAppCache(long handle, INativeCallback iNativeCallback) {
        NativeScanEngine.start(handle, iNativeCallback);
    }

    public final void nativeCancelScanAppCache(long handle) {
        NativeScanEngine.cancel(handle);
    }

    public final long nativeCreateScanJunkFile(String rootPath, int maxDepth) {
        return NativeScanEngine.create(rootPath, NativeScanEngine.KIND_JUNK_FILE, maxDepth);
    }

    public final void nativeStartScanJunkFile(long handle, INativeCallback iNativeCallback) {
        NativeScanEngine.start(handle, iNativeCallback);
    }

    public final void nativeCancelScanJunkFile(long handle) {
        NativeScanEngine.cancel(handle);
    }

    public final long nativeCreateScanApk(String rootPath, int maxDepth) {
        return NativeScanEngine.create(rootPath, NativeScanEngine.KIND_APK, maxDepth);
    }

    public final void nativeStartScanApk(long handle, INativeCallback iNativeCallback) {
        NativeScanEngine.start(handle, iNativeCallback);
    }

    public final void nativeCancelScanApk(long handle) {
        NativeScanEngine.cancel(handle);
    }

    public final long nativeGetFileSize(String path) {
        return NativeScanEngine.fileSize(path);
    }

    public final long nativeGetDirSize(String path) {
        return NativeScanEngine.dirSize(path);
    }
}
