/*
 * Binder interface for a clean service. It declares fourteen calls: Stub receives them in the
 * service process and Proxy2 sends them from a client. Each Proxy2 method writes the interface
 * token and its arguments into a pooled Parcel, calls transact with a fixed code from 1 to 14, and
 * reads any exception from the reply. Stub.onTransact checks the token, reads the arguments in the
 * same order and calls the matching method. asInterface chooses between the local object and a new
 * Proxy2, so a caller in the same process skips marshalling.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Methods that declare RemoteException pass transport failures to the caller as checked
 * exceptions; in Proxy2 the others catch every Throwable and rethrow it unchecked through
 * rethrowUnchecked.
 */
public interface RemoteCleanService extends IInterface {
    void addClient(IBinder binder) throws RemoteException;

    void attachListener(IBinder binder) throws RemoteException;

    void bindWatcher(IBinder binder);

    void detachListener(IBinder binder) throws RemoteException;

    void onPackageSelected(String packageName) throws RemoteException;

    void addStateListener(IBinder binder);

    void cancelAll() throws RemoteException;

    void registerCallback(IBinder binder);

    void registerCallbackWithTag(String tag, IBinder binder);

    void registerObserver(IBinder binder);

    void removeClient(IBinder binder);

    void removeStateListener(IBinder binder);

    void unregisterCallback(IBinder binder);

    void unregisterObserver(IBinder binder);

    /**
     * Server side: a subclass supplies the fourteen methods, and the constructor registers this
     * object through attachInterface so that a matching queryLocalInterface lookup can return it
     * in-process.
     */
    public static abstract class Stub extends Binder implements RemoteCleanService {
        /**
         * Token that incoming transactions must carry; enforceInterface rejects a Parcel written
         * with a different token, and onTransact returns the token for the interface query.
         */
        public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Client side: wraps a remote IBinder and turns each call into one transact with flags 0,
         * a synchronous call, so the caller blocks until the service has replied.
         */
        public static class Proxy2 implements RemoteCleanService {
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Writes the tag before the binder; case 1 in onTransact reads them in that same
             * order, so both sides must change together.
             */
            public void registerCallbackWithTag(String tag, IBinder iBinder) {
                try {
                    // Both Parcels come from the shared pool and are recycled in the finally
                    // block, so they return to the pool even when transact or readException
                    // throws.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        data.writeString(tag);
                        data.writeStrongBinder(iBinder);
                        // Code 1 selects registerCallbackWithTag in onTransact; the number, not
                        // the method name, is what crosses the process boundary.
                        this.mRemote.transact(1, data, reply, 0);
                        // Rethrows on the client side any exception the service wrote into the
                        // reply; without this call, a failure reported by the service would look
                        // like success.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Any Throwable, including RemoteException, leaves this method unchecked,
                    // because the method does not declare RemoteException.
                    throw rethrowUnchecked(thrown);
                }
            }

            public void registerCallback(IBinder iBinder) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        data.writeStrongBinder(iBinder);
                        // Code 2 is dispatched to registerCallback in onTransact.
                        this.mRemote.transact(2, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public void unregisterCallback(IBinder iBinder) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        data.writeStrongBinder(iBinder);
                        // Code 3 is dispatched to unregisterCallback in onTransact.
                        this.mRemote.transact(3, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public void registerObserver(IBinder iBinder) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        data.writeStrongBinder(iBinder);
                        // Code 4 is dispatched to registerObserver; codes do not follow
                        // declaration order, since unregisterObserver below uses 6 and cancelAll
                        // uses 5.
                        this.mRemote.transact(4, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public void unregisterObserver(IBinder iBinder) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        data.writeStrongBinder(iBinder);
                        // Code 6 selects unregisterObserver in onTransact; code 5 belongs to
                        // cancelAll.
                        this.mRemote.transact(6, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            /**
             * Sends only the token, because cancelAll takes no arguments; with no catch around the
             * call, RemoteException reaches the caller as a checked exception.
             */
            public void cancelAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Code 5 is dispatched to cancelAll, whose case reads nothing after the token.
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void attachListener(IBinder iBinder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeStrongBinder(iBinder);
                    // Code 7 is dispatched to attachListener in onTransact.
                    this.mRemote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void detachListener(IBinder iBinder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeStrongBinder(iBinder);
                    // Code 8 is dispatched to detachListener in onTransact.
                    this.mRemote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Like attachListener and detachListener, this method declares RemoteException and
             * lets it pass through unwrapped.
             */
            public void addClient(IBinder iBinder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeStrongBinder(iBinder);
                    // Code 9 is dispatched to addClient in onTransact.
                    this.mRemote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void removeClient(IBinder iBinder) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        data.writeStrongBinder(iBinder);
                        // Code 10 is dispatched to removeClient in onTransact.
                        this.mRemote.transact(10, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public void bindWatcher(IBinder iBinder) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        data.writeStrongBinder(iBinder);
                        // Code 11 is dispatched to bindWatcher in onTransact.
                        this.mRemote.transact(11, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public void addStateListener(IBinder iBinder) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        data.writeStrongBinder(iBinder);
                        // Code 12 is dispatched to addStateListener in onTransact.
                        this.mRemote.transact(12, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public void removeStateListener(IBinder iBinder) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        data.writeStrongBinder(iBinder);
                        // Code 13 is dispatched to removeStateListener in onTransact.
                        this.mRemote.transact(13, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public void onPackageSelected(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A null package name is written as a null string, and readString in case 14
                    // returns null for it.
                    data.writeString(packageName);
                    // Code 14 is dispatched to onPackageSelected, the highest code in use.
                    this.mRemote.transact(14, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rethrows a checked exception from methods that do not declare it.
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so the original exception object is
                // thrown unchanged; the RuntimeException return type exists only so that callers
                // can write throw rethrowUnchecked(thrown) and satisfy the compiler.
                throw (T) thrown;
            }
        }

        /**
         * Returns the Stub itself, so a caller in the same process uses the object directly
         * without transactions.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registering this object as its own local interface is what lets asInterface return it
         * instead of building a Proxy2.
         */
        public Stub() {
            attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Returns the local implementation when the binder lives in this process, and otherwise
         * wraps the binder in a new Proxy2.
         */
        public static RemoteCleanService asInterface(IBinder iBinder) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object that does not implement this interface falls through to Proxy2 rather
            // than failing the cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteCleanService)) {
                return new Proxy2(iBinder);
            }
            return (RemoteCleanService) queryLocalInterface;
        }

        /**
         * Each case checks the token before reading, reads the arguments in the order the matching
         * Proxy2 method wrote them, and writes a no-exception header that Proxy2's readException
         * consumes.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION: reply with the descriptor
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Case numbers must match the Proxy2 transact calls; for example, unregisterObserver
            // sends 6 and lands in case 6, while cancelAll sends 5.
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments from left to right, so the string is read before
                    // the binder, matching the order Proxy2 wrote them.
                    registerCallbackWithTag(data.readString(), data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    registerObserver(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 5:
                    // Only the token is checked here, because cancelAll carries no arguments.
                    data.enforceInterface(DESCRIPTOR);
                    cancelAll();
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterObserver(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    attachListener(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    detachListener(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    addClient(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    removeClient(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    bindWatcher(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    addStateListener(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    removeStateListener(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the package name with readString, matching the writeString call in
                    // Proxy2.
                    onPackageSelected(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which deals with the
                    // framework's own codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
