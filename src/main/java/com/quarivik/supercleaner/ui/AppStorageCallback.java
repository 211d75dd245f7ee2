package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

public interface AppStorageCallback extends IInterface {
    void onError(CleanError cleanError) throws RemoteException;

    void onStorageInfo(AppStorageInfo appStorageInfo) throws RemoteException;

    abstract class AppStorageCallbackProxy extends Binder implements AppStorageCallback {
        public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});

        public AppStorageCallbackProxy() {
            attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static AppStorageCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof AppStorageCallback)) ? new RemoteProxy(iBinder) : (AppStorageCallback) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code == 1598968902) {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(DESCRIPTOR);
                onError(data.readInt() != 0 ? CleanError.CREATOR.createFromParcel(data) : null);
            } else {
                data.enforceInterface(DESCRIPTOR);
                onStorageInfo(data.readInt() != 0 ? AppStorageInfo.CREATOR.createFromParcel(data) : null);
            }
            reply.writeNoException();
            return true;
        }

        public static class RemoteProxy implements AppStorageCallback {
            public IBinder remote;

            public RemoteProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.quarivik.supercleaner.ui.AppStorageCallback
            public void onStorageInfo(AppStorageInfo appStorageInfo) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (appStorageInfo != null) {
                            data.writeInt(1);
                            appStorageInfo.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        this.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.quarivik.supercleaner.ui.AppStorageCallback
            public void onError(CleanError cleanError) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (cleanError != null) {
                            data.writeInt(1);
                            cleanError.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Passes the binder's checked exceptions on without declaring them.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /** The stub under the name the clean service uses. */
    abstract class Stub extends AppStorageCallbackProxy {
    }
}
