package com.oh.clean;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.clean.module.common.INativeCallback;

public final class NativeUtils {

    public static final NativeUtils INSTANCE = new NativeUtils();

    static {
        System.loadLibrary(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final native long nativeCreateScanSpace(String str, int i);

    public final native void nativeStartScanSpace(long j, INativeCallback iNativeCallback);

    public final native void nativeCancelScanSpace(long j);

    public final native long nativeCreateScanAppCache(String str, int i);

    public final native void nativeStartScanAppCache(long j, INativeCallback iNativeCallback);

    public final native void nativeCancelScanAppCache(long j);

    public final native long nativeCreateScanJunkFile(String str, int i);

    public final native void nativeStartScanJunkFile(long j, INativeCallback iNativeCallback);

    public final native void nativeCancelScanJunkFile(long j);

    public final native long nativeCreateScanApk(String str, int i);

    public final native void nativeStartScanApk(long j, INativeCallback iNativeCallback);

    public final native void nativeCancelScanApk(long j);

    public final native long nativeGetFileSize(String str);

    public final native long nativeGetDirSize(String str);
}
