/*
 * Defines the two-call binder callback with its Stub and Proxy: a Proxy turns each call into a
 * transaction with code 1 (file found) or 2 (error), and Stub.onTransact turns it back into the
 * same call on the receiving object. Each argument travels behind an int flag, 1 when a parcel
 * follows and 0 for null.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

/** The clean service's callback for space and APK scans (binder): each file found, then the end or error. */
public interface FileTypeCallback extends IInterface {
    void onFileFound(FileTypeInfo fileTypeInfo) throws RemoteException;

    void onError(CleanError cleanError) throws RemoteException;

    abstract class Stub extends Binder implements FileTypeCallback {
        public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static FileTypeCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface local = iBinder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof FileTypeCallback) {
                return (FileTypeCallback) local;
            }
            // A binder from another process is wrapped in a Proxy, so calls go through transact.
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // A nonzero flag means a FileTypeInfo was written next; zero passes null, as
                    // Proxy.transact writes for a null argument.
                    onFileFound(data.readInt() != 0 ? FileTypeInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readInt() != 0 ? CleanError.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements FileTypeCallback {
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onFileFound(FileTypeInfo fileTypeInfo) throws RemoteException {
                transact(1, fileTypeInfo);
            }

            @Override
            public void onError(CleanError cleanError) throws RemoteException {
                transact(2, cleanError);
            }

            /**
             * Sends a call and waits for the reply, since flags 0 makes the transaction
             * synchronous; readException rethrows an exception the other side wrote into the
             * reply.
             */
            private void transact(int code, android.os.Parcelable value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (value != null) {
                        data.writeInt(1);
                        value.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
