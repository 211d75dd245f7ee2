/*
 * Binder IPC contract for six setters, each taking one or two ints, in the shape of an
 * AIDL-generated interface. ServiceStub is the receiving side: it attaches itself as the local
 * interface, and onTransact reads the ints back by transaction code and calls the matching setter.
 * ServiceProxy is the calling side: each setter writes the interface token and its ints into a
 * Parcel, makes a two-way transact with the same code and rethrows any exception sent back in the
 * reply. asInterface returns the stub itself for a binder in this process and a proxy otherwise.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICleanService extends IInterface {
	/**
	 * Transaction codes do not follow this declaration order: setLimits 1, setInterval 2, setLevel
	 * 3, setRange 4, setMode 5, setThresholds 6, and the stub and the proxy must keep every pair
	 * matched.
	 */
	void setLimits(int limits, int limitsB) throws RemoteException;
	void setThresholds(int a, int b) throws RemoteException;
	void setMode(int mode) throws RemoteException;
	void setLevel(int level) throws RemoteException;
	void setInterval(int interval) throws RemoteException;
	void setRange(int a, int b) throws RemoteException;
	public static abstract class ServiceStub extends Binder implements ICleanService {
		/**
		 * The constructor's attachInterface call and each proxy's interface token must decode to
		 * this same string, or queryLocalInterface misses and enforceInterface throws.
		 */
		public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});
		public ServiceStub() {
			attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		/**
		 * obj must not be null, since queryLocalInterface is called on it without a check.
		 */
		public static ICleanService asInterface(IBinder obj) {
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ICleanService) {
				return (ICleanService) iin;
			}
			return new ServiceProxy(obj);
		}
		@Override
		public IBinder asBinder() {
			return this;
		}
		/**
		 * Each handled case checks the token, then reads the ints in the order the proxy wrote
		 * them and writes a no-exception header so the proxy's readException returns normally;
		 * INTERFACE_TRANSACTION replies with the descriptor, and any other code falls through to
		 * Binder's default handling.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			String descriptor = DESCRIPTOR;
			switch(code) {
				case INTERFACE_TRANSACTION:
				reply.writeString(descriptor);
				return true;
				case 1:
				// enforceInterface has to come before the reads, because it consumes the token the
				// proxy wrote first in the Parcel.
				data.enforceInterface(descriptor);
				int limits=data.readInt();
				int limitsB=data.readInt();
				this.setLimits(limits,limitsB);
				reply.writeNoException();
				return true;
				case 2:
				data.enforceInterface(descriptor);
				int interval=data.readInt();
				this.setInterval(interval);
				reply.writeNoException();
				return true;
				case 3:
				data.enforceInterface(descriptor);
				int level=data.readInt();
				this.setLevel(level);
				reply.writeNoException();
				return true;
				case 4:
				data.enforceInterface(descriptor);
				int rangeA=data.readInt();
				int rangeB=data.readInt();
				this.setRange(rangeA,rangeB);
				reply.writeNoException();
				return true;
				case 5:
				data.enforceInterface(descriptor);
				int mode=data.readInt();
				this.setMode(mode);
				reply.writeNoException();
				return true;
				case 6:
				data.enforceInterface(descriptor);
				int thresholdA=data.readInt();
				int thresholdB=data.readInt();
				this.setThresholds(thresholdA,thresholdB);
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}
		/**
		 * Each method obtains two pooled Parcels and recycles both in finally, so they go back to
		 * the pool even when transact or readException throws.
		 */
		public static class ServiceProxy implements ICleanService {
			public IBinder remote;
			public ServiceProxy(IBinder binder) {
				remote = binder;
			}
			@Override
			public IBinder asBinder() {
				return remote;
			}
			@Override
			public void setLimits(int limits, int limitsA) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
					_data.writeInt(limits);
					_data.writeInt(limitsA);
					// Flags 0 makes this a two-way call that waits for the reply; code 1 must
					// match case 1 in onTransact.
					remote.transact(1, _data, _reply, 0);
					// Rethrows an exception that the receiving side wrote into the reply; a normal
					// return means the setter finished there.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override
			public void setThresholds(int a, int b) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
					_data.writeInt(a);
					_data.writeInt(b);
					// Code 6 pairs with the setThresholds case, and a and b go in the order that
					// case reads them.
					remote.transact(6, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override
			public void setMode(int mode) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
					_data.writeInt(mode);
					remote.transact(5, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override
			public void setLevel(int level) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
					_data.writeInt(level);
					remote.transact(3, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override
			public void setInterval(int interval) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
					_data.writeInt(interval);
					remote.transact(2, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override
			public void setRange(int a, int b) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
					_data.writeInt(a);
					_data.writeInt(b);
					remote.transact(4, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
