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
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    if (i == 1598968902) {
                        parcel2.writeString(DESCRIPTOR);
                        return true;
                    }
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel.enforceInterface(DESCRIPTOR);
                onError(parcel.readInt() != 0 ? CleanError.CREATOR.createFromParcel(parcel) : null);
            } else {
                parcel.enforceInterface(DESCRIPTOR);
                onStorageInfo(parcel.readInt() != 0 ? AppStorageInfo.CREATOR.createFromParcel(parcel) : null);
            }
            parcel2.writeNoException();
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
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (appStorageInfo != null) {
                            obtain.writeInt(1);
                            appStorageInfo.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        this.remote.transact(1, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.quarivik.supercleaner.ui.AppStorageCallback
            public void onError(CleanError cleanError) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (cleanError != null) {
                            obtain.writeInt(1);
                            cleanError.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        this.remote.transact(2, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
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
