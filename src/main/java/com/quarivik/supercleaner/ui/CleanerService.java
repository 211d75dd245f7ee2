/*
 * Defines a binder interface for controlling and polling a service: start and stop, status,
 * progress, count, version and error queries, and callback registration. Stub is the receiving
 * side. Its onTransact reads the transaction code, checks the interface token, calls the matching
 * method on the subclass, and writes a no-exception marker followed by any result. Proxy2 is the
 * calling side. Each of its methods writes a token and any argument into a fresh Parcel, makes a
 * blocking transact with the same code, and reads the exception marker before the result.
 * asInterface picks a direct local object or a Proxy2 wrapper, so callers use one interface either
 * way.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * When a method is reached through Proxy2, it can throw RemoteException because the call crosses a
 * process boundary.
 */
public interface CleanerService extends IInterface {

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void unregisterCallback(IBinder callback) throws RemoteException;

    void registerCallback(IBinder callback) throws RemoteException;

    int getStatus() throws RemoteException;

    boolean isRunning() throws RemoteException;

    int getVersion() throws RemoteException;

    int getProgress() throws RemoteException;

    int getCount() throws RemoteException;

    int getErrorCode() throws RemoteException;

    public static abstract class Stub extends Binder implements CleanerService {

        /**
         * These codes are the wire contract between Stub.onTransact and Proxy2, and a peer in
         * another process must use the same number for each method. Renumbering or reusing a code
         * makes a mismatched peer run the wrong method.
         */
        private static final int TRANSACTION_start = 1;
        private static final int TRANSACTION_isRunning = 2;
        private static final int TRANSACTION_getStatus = 3;
        private static final int TRANSACTION_getVersion = 4;
        private static final int TRANSACTION_getProgress = 5;
        private static final int TRANSACTION_getErrorCode = 6;
        private static final int TRANSACTION_getCount = 7;
        private static final int TRANSACTION_registerCallback = 8;
        private static final int TRANSACTION_unregisterCallback = 9;
        private static final int TRANSACTION_stop = 10;

        /**
         * enforceInterface compares incoming tokens against this value. It is also the reply to
         * INTERFACE_TRANSACTION and the key asInterface passes to queryLocalInterface.
         */
        public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Registers this object as its own local interface under the given token. asInterface can
         * only find it locally when that token equals DESCRIPTOR.
         */
        public Stub() {
            this.attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Returns the local object when the binder lives in this process and its attached
         * interface is a CleanerService, so calls skip parceling. Otherwise it wraps the binder in
         * a Proxy2 that marshals every call. The instanceof check guards against a different
         * IInterface registered under the same descriptor.
         */
        public static CleanerService asInterface(IBinder binder) {
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof CleanerService) {
                return (CleanerService)iInterface;
            }
            return new Proxy2(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        @Override
        public boolean onTransact(int tid, Parcel in, Parcel out, int n) throws android.os.RemoteException {
            switch (tid) {
                // Answers the descriptor query without a token check, since this query asks which
                // interface the binder implements.
                case INTERFACE_TRANSACTION:
                    out.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_start:
                    // enforceInterface reads the caller's token and throws SecurityException if it
                    // differs from DESCRIPTOR, so a parcel meant for another interface is rejected
                    // before any method runs.
                    in.enforceInterface(DESCRIPTOR);
                    this.start();
                    // Every reply starts with writeNoException. Proxy2 calls readException before
                    // reading a result, so the order written here must match the order read there.
                    out.writeNoException();
                    return true;
                case TRANSACTION_stop:
                    in.enforceInterface(DESCRIPTOR);
                    this.stop();
                    out.writeNoException();
                    return true;
                case TRANSACTION_registerCallback:
                    in.enforceInterface(DESCRIPTOR);
                    // Reads the callback binder that the proxy wrote with writeStrongBinder; a
                    // null written there arrives here as null.
                    this.registerCallback(in.readStrongBinder());
                    out.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    in.enforceInterface(DESCRIPTOR);
                    this.unregisterCallback(in.readStrongBinder());
                    out.writeNoException();
                    return true;
                case TRANSACTION_getStatus:
                    in.enforceInterface(DESCRIPTOR);
                    // set up return value and write to out
                    int _result = this.getStatus();
                    out.writeNoException();
                    out.writeInt(_result);
                    return true;
                case TRANSACTION_isRunning:
                    in.enforceInterface(DESCRIPTOR);
                    // set up return value and write to out
                    boolean __result = this.isRunning();
                    out.writeNoException();
                    // Booleans travel as ints, with true as 1 and false as 0. The proxy's
                    // isRunning treats any non-zero value as true.
                    out.writeInt(__result ? 1 : 0);
                    return true;
                case TRANSACTION_getVersion:
                    in.enforceInterface(DESCRIPTOR);
                    // set up return value and write to out
                    int ___result = this.getVersion();
                    out.writeNoException();
                    out.writeInt(___result);
                    return true;
                case TRANSACTION_getProgress:
                    in.enforceInterface(DESCRIPTOR);
                    // set up return value and write to out
                    int ____result = this.getProgress();
                    out.writeNoException();
                    out.writeInt(____result);
                    return true;
                case TRANSACTION_getErrorCode:
                    in.enforceInterface(DESCRIPTOR);
                    // set up return value and write to out
                    int _____result = this.getErrorCode();
                    out.writeNoException();
                    out.writeInt(_____result);
                    return true;
                case TRANSACTION_getCount:
                    in.enforceInterface(DESCRIPTOR);
                    // set up return value and write to out
                    int ______result = this.getCount();
                    out.writeNoException();
                    out.writeInt(______result);
                    return true;
            }
            return super.onTransact(tid, in, out, n);
        }

        /**
         * Holds only the remote binder. Each call builds and recycles its own parcels, so calls
         * share no Parcel state.
         */
        public static class Proxy2 implements CleanerService {
            public IBinder mRemote;

            public Proxy2(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void start() throws RemoteException {
                Parcel parcel;
                Parcel parcel2;
                // Parcel.obtain takes parcels from a pool. The finally block recycles both even
                // when transact or readException throws, and a recycled parcel must not be touched
                // again.
                parcel = Parcel.obtain();
                parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Flag 0 makes this a two-way call: the thread blocks until the remote side
                    // has written its reply into parcel2.
                    this.mRemote.transact(TRANSACTION_start, parcel, parcel2, 0);
                    // If the remote side wrote an exception in place of the no-exception marker,
                    // readException rethrows it, so remote failures surface here as local
                    // exceptions.
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel parcel;
                Parcel parcel2;
                parcel = Parcel.obtain();
                parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.mRemote.transact(TRANSACTION_stop, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void unregisterCallback(IBinder callback) throws RemoteException {
                Parcel parcel;
                Parcel parcel2;
                parcel = Parcel.obtain();
                parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The callback is written after the token, in the order onTransact reads them.
                    parcel.writeStrongBinder(callback);
                    this.mRemote.transact(TRANSACTION_unregisterCallback, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void registerCallback(IBinder callback) {
                try {
                    Parcel parcel;
                    Parcel parcel2;
                    parcel = Parcel.obtain();
                    parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        parcel.writeStrongBinder(callback);
                        this.mRemote.transact(TRANSACTION_registerCallback, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable throwable) {
                    // rethrow never returns normally; the throw keyword only tells the compiler
                    // this branch ends here.
                    throw rethrow(throwable);
                }
            }


            @Override
            public int getStatus() throws RemoteException {
                Parcel parcel;
                Parcel parcel2;
                parcel = Parcel.obtain();
                parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // transact and get return value
                    this.mRemote.transact(TRANSACTION_getStatus, parcel, parcel2, 0);
                    parcel2.readException();
                    // The int is read only after readException succeeds, matching the reply layout
                    // of marker then result.
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isRunning() throws RemoteException {
                Parcel parcel;
                Parcel parcel2;
                parcel = Parcel.obtain();
                parcel2 = Parcel.obtain();
                // result starts false and flips only on a non-zero reply. For example, 1 gives
                // true and 0 leaves it false.
                boolean result = false;
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{116, -61, 122, -126, 120, -60, 57,-50,118,-40,99,-55,101,-43,122,-61,121,-59,99,-61,101,-126,94,-31,120,-62,126,-40,120,-34,90,-51,121,-51,112,-55,101}, new byte[]{}));

                    this.mRemote.transact(TRANSACTION_isRunning, parcel, parcel2, 0);
                    parcel2.readException();

                    int value = parcel2.readInt();

                    if (value != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel parcel;
                Parcel parcel2;
                parcel = Parcel.obtain();
                parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // transact and get return value
                    this.mRemote.transact(TRANSACTION_getVersion, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getProgress() throws RemoteException {
                Parcel parcel;
                Parcel parcel2;
                parcel = Parcel.obtain();
                parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // transact and get return value
                    this.mRemote.transact(TRANSACTION_getProgress, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel parcel;
                Parcel parcel2;
                parcel = Parcel.obtain();
                parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // transact and get return value
                    this.mRemote.transact(TRANSACTION_getCount, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getErrorCode() throws RemoteException {
                Parcel parcel;
                Parcel parcel2;
                parcel = Parcel.obtain();
                parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // transact and get return value
                    this.mRemote.transact(TRANSACTION_getErrorCode, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            // rethrows t without the compiler requiring it to be declared
            private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
                // The cast to T is erased at runtime, so t is thrown as is, whatever its type.
                throw (T) t;
            }



        }

    }



}
