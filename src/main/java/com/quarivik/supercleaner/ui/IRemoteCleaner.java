/*
 * Defines a Binder interface to a cleaner service and its AIDL-style plumbing. Callers get an
 * IRemoteCleaner through Stub.asInterface. That returns the local object when the service lives in
 * the same process, or a Proxy2 otherwise. Proxy2 writes an interface token and the arguments into
 * a Parcel, sends a numbered transaction and reads back the reply. On the service side,
 * Stub.onTransact decodes each code, checks the token, calls the matching abstract method and
 * writes the result. Both sides must use the same TRANSACTION_ numbers and argument order, or
 * calls reach the wrong method.
 */
package com.quarivik.supercleaner.ui;

public interface IRemoteCleaner extends android.os.IInterface {
    boolean isRunning() throws android.os.RemoteException;

    /**
     * The stage value is sent as a plain int. Its range is not checked on either side.
     */
    boolean isCleanable(int stage) throws android.os.RemoteException;

    /**
     * Unlike the other methods, register declares no RemoteException, so Proxy2 throws it without
     * declaring it.
     */
    int register(IAccessibilityListener listener);

    void setLevel(int level) throws android.os.RemoteException;

    /**
     * A service subclasses Stub to implement the four methods. Stub supplies the Binder identity
     * and dispatches incoming calls.
     */
    abstract class Stub extends android.os.Binder implements IRemoteCleaner {
        public static final String DESCRIPTOR = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it, which
            // gives same-process callers a direct reference.
            this.attachInterface(this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        /**
         * A null binder gives null. A binder from this process that implements IRemoteCleaner is
         * returned as is, so calls are direct and skip Parcels. Anything else is wrapped in a new
         * Proxy2.
         */
        public static IRemoteCleaner asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRemoteCleaner))) {
                return ((IRemoteCleaner) iin);
            }
            return new Stub.Proxy2(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // This answers the standard Binder query for the interface name by replying with
                // DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_isRunning: {
                    // enforceInterface reads the caller's token and throws SecurityException if it
                    // does not equal DESCRIPTOR. This keeps calls meant for another interface from
                    // running.
                    data.enforceInterface(descriptor);
                    boolean _result = this.isRunning();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false. Proxy2 treats any
                    // nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_register: {
                    data.enforceInterface(descriptor);
                    IAccessibilityListener _arg0;
                    // The caller's binder is wrapped again through
                    // IAccessibilityListener.Stub.asInterface, so a listener in another process
                    // arrives as a proxy.
                    _arg0 = IAccessibilityListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.register(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setLevel: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.setLevel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isCleanable: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    boolean _result = this.isCleanable(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, which returns false for codes it does not
                    // handle.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Proxy2 is the client side for a service in another process. Each call blocks until the
         * remote side replies, because the transact flags are 0 and not one-way.
         */
        public static class Proxy2 implements IRemoteCleaner {
            public android.os.IBinder mRemote;

            public Proxy2(android.os.IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean isRunning() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The receiving Stub compares this token with its DESCRIPTOR and rejects the
                    // call if they differ.
                    _data.writeInterfaceToken(StringDecoder.decode(
                            new byte[]{7, -54, 9, -117,
                                    11, -51, 74, -60,
                                    7, -58, 1, -42,
                                    23, -52, 6, -52,
                                    8, -52, 16, -36,
                                    74, -20, 37, -58,
                                    7, -10, 1, -41,
                                    18, -52, 7, -64},
                            new byte[]{}));
                    this.mRemote.transact(Stub.TRANSACTION_isRunning, _data, _reply, 0);
                    // readException rethrows any exception the service wrote in its reply, before
                    // the result is read.
                    _reply.readException();
                    boolean _result = (0 != _reply.readInt());
                    return _result;
                } finally {
                    // Both Parcels are recycled in finally, so they return to the pool on both
                    // success and failure.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isCleanable(int stage) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(
                            new byte[]{-100, -30, -110, -93,
                                    -112, -27, -47, -20,
                                    -100, -18, -102, -2,
                                    -116, -28, -99, -28,
                                    -109, -28, -117, -12,
                                    -47, -60, -66, -18,
                                    -100, -34, -102, -1,
                                    -119, -28, -100, -24},
                            new byte[]{}));
                    _data.writeInt(stage);
                    this.mRemote.transact(Stub.TRANSACTION_isCleanable, _data, _reply, 0);
                    _reply.readException();
                    boolean _result = (0 != _reply.readInt());
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int register(IAccessibilityListener listener) {
                // The outer catch passes every Throwable, including RemoteException, through
                // rethrow. That lets register throw checked exceptions that its signature does not
                // declare.
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    try {
                        _data.writeInterfaceToken(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        // A null listener throws NullPointerException here, before any transaction
                        // is sent.
                        _data.writeStrongBinder(listener.asBinder());
                        this.mRemote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setLevel(int level) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    _data.writeInt(level);
                    this.mRemote.transact(Stub.TRANSACTION_setLevel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Rethrows any exception, checked or not, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast to T is erased at runtime, so the original exception
                // propagates as is. The RuntimeException return type is never produced and only
                // lets callers write throw rethrow(...).
                throw (T) thrown;
            }
        }

        /**
         * The codes are FIRST_CALL_TRANSACTION plus 0 to 3. Changing the order breaks
         * compatibility with peers built from the other numbering.
         */
        static final int TRANSACTION_isRunning = (android.os.IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_register = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isCleanable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }
}
