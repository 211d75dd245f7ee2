/*
 * Defines the binder interface the accessibility service uses to report how far it got turning
 * permissions on. The receiving side decodes transaction codes 1 to 4 into onProgress, onError,
 * onPhase and onFinished. The Proxy encodes every call through one helper that writes a fixed
 * field layout for each code. Both sides must keep the same order: two ints for codes 1 and 4, one
 * int for code 3, and int, int, string for code 2.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** What the accessibility service reports back while it turns the permissions on (a binder interface). */
public interface IResultCallback extends IInterface {
    /** The run ended early: {@code done} of {@code total} permissions are on. */
    void onProgress(int done, int total) throws RemoteException;

    /**
     * Sent as code 2; recoverable travels as an int, 1 for true and 0 for false.
     */
    void onError(int code, boolean recoverable, String message) throws RemoteException;

    /** The run reached step {@code phase} (0 is its start). */
    void onPhase(int phase) throws RemoteException;

    /** The run ended with {@code done} of {@code total} permissions on. */
    void onFinished(int done, int total) throws RemoteException;

    /** The receiving side: a binder that hands each call to the methods above. */
    abstract class RemoteScanResultCallback extends Binder implements IResultCallback {
        /**
         * Because the descriptor is this interface's class name, the service and the app agree on
         * it only while both use this same interface class.
         */
        public static final String DESCRIPTOR = IResultCallback.class.getName();

        public RemoteScanResultCallback() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IResultCallback) {
                return (IResultCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Unknown codes go to Binder before enforceInterface, so only the four known calls
            // check the interface token.
            if (code < 1 || code > 4) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1:
                    // Java evaluates arguments from left to right, so the first int read is done
                    // and the second is total, which matches the order the Proxy writes them.
                    onProgress(data.readInt(), data.readInt());
                    break;
                case 2:
                    // Any nonzero int counts as recoverable; the Proxy writes 1 for true.
                    onError(data.readInt(), data.readInt() != 0, data.readString());
                    break;
                case 3:
                    onPhase(data.readInt());
                    break;
                // Only code 4 reaches this branch, because the range check above has already
                // turned away everything outside 1 to 4.
                default:
                    onFinished(data.readInt(), data.readInt());
                    break;
            }
            reply.writeNoException();
            return true;
        }

        /** The calling side, in the service's process. */
        public static final class Proxy implements IResultCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Writes the fields that each code expects: second is skipped for code 3 and message
             * is written only for code 2. For example, onPhase(2) sends the token followed by the
             * single int 2.
             */
            private void call(int code, int first, int second, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (code != 3) {
                        data.writeInt(second);
                    }
                    if (code == 2) {
                        data.writeString(message);
                    }
                    // A two-way call; readException rethrows any exception the receiving side
                    // reported in its reply.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(int done, int total) throws RemoteException {
                call(1, done, total, null);
            }

            @Override
            public void onError(int code, boolean recoverable, String message) throws RemoteException {
                // The boolean is carried in the second int slot as 1 or 0.
                call(2, code, recoverable ? 1 : 0, message);
            }

            @Override
            public void onPhase(int phase) throws RemoteException {
                // The 0 is never sent, because call writes no second int for code 3.
                call(3, phase, 0, null);
            }

            @Override
            public void onFinished(int done, int total) throws RemoteException {
                call(4, done, total, null);
            }
        }
    }
}
