/*
 * Defines a two-call Binder interface for registering a ScanCallback and starting a scan, with a
 * Stub that serves calls and a Proxy that makes them. asInterface returns the local object when
 * the binder lives in this process and a Proxy otherwise. The Proxy writes the interface token and
 * arguments into a Parcel and transacts with a fixed code; onTransact checks the token, dispatches
 * to the implementation and writes a no-exception reply.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ScanController extends IInterface {
    void registerCallback(ScanCallback cb);
    void scan() throws RemoteException;

    abstract class ScanControllerStub extends Binder implements ScanController {
        /**
         * Token written by the proxy and checked by the stub; if the two sides differ,
         * enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.example.libsecurity.IAVLScanController";
        public ScanControllerStub() {
            // Registering under the descriptor lets queryLocalInterface return this object, which
            // is how asInterface skips the proxy in-process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ScanController asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ScanController) {
                return (ScanController) iin;
            }
            return new ScanControllerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is rebuilt through
                    // ScanCallback.Stub.asInterface before reaching the implementation.
                    registerCallback((ScanCallback) ScanCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_scan: {
                    data.enforceInterface(DESCRIPTOR);
                    scan();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class ScanControllerProxy implements ScanController {
            public IBinder remote;

            public ScanControllerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public void registerCallback(ScanCallback cb) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // A null callback is sent as a null binder.
                        _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                        remote.transact(ScanControllerStub.TRANSACTION_registerCallback, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    // registerCallback declares no RemoteException, so any failure, including one
                    // from transact, is rethrown unchecked.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void scan() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a two-way call that blocks until the reply arrives;
                    // readException then rethrows any exception the remote side wrote.
                    remote.transact(ScanControllerStub.TRANSACTION_scan, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Rethrows any throwable, checked or not, without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // T is erased, so the compiler accepts a checked throwable while the runtime
                // throws it unchanged; the return type only lets callers write throw.
                throw (T) thrown;
            }
        }

        /**
         * Proxy and stub must agree on these codes: registerCallback is FIRST_CALL_TRANSACTION + 0
         * and scan is + 1.
         */
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_scan = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }
}
