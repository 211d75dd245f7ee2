/*
 * A Binder interface for a service with four calls: filtering a list of strings, checking an
 * int-keyed flag, registering a result callback with a list of paths, and clearing. Stub is the
 * receiving side: it matches each transaction code from 1 to 4 to a method, reads the arguments
 * from the data Parcel, calls the method and writes the reply. Proxy2 is the calling side: it
 * writes the same arguments in the same order under the same code and reads the reply back.
 * asInterface picks between the two, giving the local object in the same process and a Proxy2
 * otherwise. Any change to codes, argument order or descriptor has to be made on both sides.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IAntivirusService extends android.os.IInterface {
    void clearAll() throws android.os.RemoteException;

    /**
     * The proxy calls callback.asBinder(), so a null callback throws NullPointerException before
     * anything is sent.
     */
    void registerCallback(List<String> paths, IResultCallback callback) throws android.os.RemoteException;

    List<String> filterItems(List<String> types) throws android.os.RemoteException;

    boolean isEnabled(int type) throws android.os.RemoteException;

    abstract class Stub extends Binder implements IAntivirusService {
        /**
         * Written as the interface token by the proxy and checked by enforceInterface in
         * onTransact, so both sides must hold the same value.
         */
        public static final String DESCRIPTOR = StringFog.decrypt(new byte[]{}, new byte[]{});

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface can hand it back
            // directly inside the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAntivirusService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the object is returned as is, so calls skip Parcel encoding
            // entirely.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAntivirusService) {
                return (IAntivirusService) iin;
            }
            return new Proxy2(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with DESCRIPTOR.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    // enforceInterface throws SecurityException if the token at the front of the
                    // Parcel differs from DESCRIPTOR, so mismatched callers never reach
                    // filterItems.
                    data.enforceInterface(DESCRIPTOR);
                    List<String> paths = data.createStringArrayList();
                    List<String> result = this.filterItems(paths);
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    boolean result = this.isEnabled(type);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0; the proxy reads any nonzero value as
                    // true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> paths = data.createStringArrayList();
                    // The callback arrives as a raw binder and is wrapped before registerCallback
                    // receives it.
                    IResultCallback callback = IResultCallback.RemoteScanResultCallback.asInterface(data.readStrongBinder());
                    this.registerCallback(paths, callback);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearAll();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's own handling, which reports them as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy2 implements IAntivirusService {
            /**
             * Binder to the service, used for every transact call and returned by asBinder.
             */
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public List<String> filterItems(List<String> types) throws RemoteException {
                // Each obtained Parcel is recycled in the finally block, so they go back to the
                // pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<String> result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(types);
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows an exception the service side reported in place of
                    // writeNoException, and returns quietly otherwise.
                    reply.readException();
                    result = reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isEnabled(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // This token comes from its own StringFog call rather than DESCRIPTOR; the
                    // stub's enforceInterface accepts the call only if the two strings are equal.
                    _data.writeInterfaceToken(StringFog.decrypt(new byte[]{
                            59, -59, 53, -124, 55, -62, 118, -38, 61, -40, 53, -61, 43, -39, 49, -59,
                            54, -124, 57, -55, 41, -33, 49, -40, 61, -124, 17, -6, 61, -40, 53, -61,
                            43, -39, 49, -59, 54, -7, 61, -40, 46, -61, 59, -49}, new byte[]{}));
                    _data.writeInt(type);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // Nonzero means true, matching the stub writing 1 for true and 0 for false.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerCallback(List<String> paths, IResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(paths);
                    data.writeStrongBinder(callback.asBinder());
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous, so the thread waits for the reply before
                    // readException runs.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
