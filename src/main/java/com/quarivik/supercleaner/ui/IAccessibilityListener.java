/*
 * Binder interface for sending accessibility events, results and interrupts across processes. Stub
 * is the receiving side: asInterface gives callers either the local object or a Proxy2, and
 * onTransact unpacks each call by its transaction code. Proxy2 is the sending side and writes the
 * interface token and the arguments in the same order that Stub reads them, so codes 1, 2 and 3
 * and their argument layouts must stay in step on both sides.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

public interface IAccessibilityListener extends IInterface {
    void onAccessibilityEvent(AccessibilityEvent accessibilityEvent);

    void onResult(int code, String message);

    void onInterrupt();

    public static abstract class Stub extends Binder implements IAccessibilityListener {

        public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it when
            // the caller runs in the same process.
            attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static IAccessibilityListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so its calls go through a
            // proxy that packs them into parcels.
            if (localInterface == null || !(localInterface instanceof IAccessibilityListener)) {
                return new Proxy2(binder);
            }
            return (IAccessibilityListener) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Code 1 is onInterrupt with no arguments, 2 is onAccessibilityEvent and 3 is
            // onResult; enforceInterface rejects data whose token does not match the descriptor.
            if (code == 1) {
                data.enforceInterface(descriptor);
                onInterrupt();
            } else if (code == 2) {
                data.enforceInterface(descriptor);
                AccessibilityEvent accessibilityEvent;
                // A leading int flags whether an event follows: 0 means the listener receives
                // null, and any other value means the event is read from the rest of the parcel.
                if (data.readInt() != 0) {
                    accessibilityEvent = AccessibilityEvent.CREATOR.createFromParcel(data);
                } else {
                    accessibilityEvent = null;
                }
                onAccessibilityEvent(accessibilityEvent);
            } else if (code == 3) {
                data.enforceInterface(descriptor);
                onResult(data.readInt(), data.readString());
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(descriptor);
                return true;
            }
            // Proxy2 calls readException on the reply, which expects this header before anything
            // else.
            reply.writeNoException();
            return true;
        }

        public static class Proxy2 implements IAccessibilityListener {

            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onInterrupt() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Flags 0 makes the call synchronous, so the calling thread waits until
                        // the remote onTransact returns.
                        this.remote.transact(1, data, reply, 0);
                        // Rethrows any exception the remote side wrote into the reply.
                        reply.readException();
                    } finally {
                        // Parcels come from a pool, so both are recycled even when transact or
                        // readException throws.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Always writes 1, the presence flag that Stub checks before reading the
                        // event.
                        data.writeInt(1);
                        accessibilityEvent.writeToParcel(data, 0);
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void onResult(int code, String message) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The order matters because Stub reads the int before the string.
                        data.writeInt(code);
                        data.writeString(message);
                        this.remote.transact(3, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions such as RemoteException without declaring them
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
