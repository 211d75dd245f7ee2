/*
 * Defines a binder callback through which a clean service reports the junk found for each app and
 * any errors. The abstract stub runs in the process that implements the callbacks: transaction 1
 * reads an optional AppJunkInfo and calls onJunkInfo, and transaction 2 reads an optional
 * CleanError and calls onError. The proxy does the reverse on the calling side, writing a presence
 * flag before each parcelable so that null can cross the binder. asInterface chooses between them:
 * a binder whose object lives in the same process is used directly, and any other binder is
 * wrapped in a proxy.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

/** The clean service's callback interface (binder), with its stub and proxy. */
public interface ICleanCallback extends IInterface {
    /**
     * Reached through transaction 2; the error can be null when the caller passed none.
     */
    void onError(CleanError error) throws RemoteException;

    void onJunkInfo(AppJunkInfo info) throws RemoteException;

    abstract class CleanCallbackStub extends Binder implements ICleanCallback {
        /**
         * Answers INTERFACE_TRANSACTION, and enforceInterface checks it at the start of each
         * incoming call.
         */
        public static final String DESCRIPTOR =
                StringDecoder.decode(new byte[]{}, new byte[]{});

        public CleanCallbackStub() {
            // Registering this object lets queryLocalInterface in the same process return it, so
            // asInterface hands out the stub itself and skips marshalling.
            this.attachInterface(this,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    AppJunkInfo _junkInfo;
                    // This is the flag the proxy writes: nonzero means an AppJunkInfo follows in
                    // the parcel, zero means the caller passed null, so onJunkInfo must accept
                    // null.
                    if ((0 != data.readInt())) {
                        _junkInfo = AppJunkInfo.CREATOR.createFromParcel(data);
                    } else {
                        _junkInfo = null;
                    }
                    this.onJunkInfo(_junkInfo);
                    // Marks the reply as successful so that the proxy's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    CleanError _error;
                    if ((0 != data.readInt())) {
                        _error = CleanError.CREATOR.createFromParcel(data);
                    } else {
                        _error = null;
                    }
                    this.onError(_error);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any code other than these is left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static ICleanCallback asInterface(IBinder iBinder) {
            if (null == iBinder) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test already rejects null, so the first check is redundant but
            // harmless.
            if (null != localInterface && localInterface instanceof ICleanCallback) {
                return (ICleanCallback) localInterface;
            }
            // A binder from another process has no local interface, so calls made on it go through
            // a proxy that marshals them.
            return new CleanCallbackProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class CleanCallbackProxy implements ICleanCallback {

            /**
             * The binder that every transaction is sent to; asBinder returns it unchanged.
             */
            public IBinder remote;

            public CleanCallbackProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onJunkInfo(AppJunkInfo junkInfo) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        // The stub's enforceInterface compares against this token, so both sides
                        // must agree on it or the incoming call is rejected.
                        _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if ((null != junkInfo)) {
                            _data.writeInt(1);
                            junkInfo.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        // Flags of 0 make this a two-way call that blocks until the other side has
                        // written its reply.
                        remote.transact(1, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        // Recycling in finally returns both parcels to the pool even when transact
                        // or readException throws.
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (RemoteException e) {
                    // onJunkInfo declares no checked exception here, so rethrow lets the
                    // RemoteException pass out unchanged and undeclared; the throw keyword is
                    // never reached because rethrow itself throws.
                    throw rethrow(e);
                }
            }

            @Override
            public void onError(CleanError error) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if ((null != error)) {
                            _data.writeInt(1);
                            error.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        remote.transact(2, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so the original Throwable is thrown as
                // itself without any wrapping.
                throw (T) thrown;
            }
        }
    }

    /** The stub under the name the scan callbacks use. */
    abstract class Stub extends CleanCallbackStub {
    }
}
