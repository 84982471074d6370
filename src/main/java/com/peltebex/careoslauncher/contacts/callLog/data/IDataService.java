/*
 * Binder interface for the three queries DataService answers across processes: a name for a
 * number, whether a call log rebuild is running, and the call log list. Stub is the service side:
 * onTransact reads each request from a Parcel, calls the matching abstract method and writes the
 * result. Proxy is the client side: each method writes the interface token and arguments, calls
 * transact synchronously, rethrows any exception sent back and reads the reply. asInterface gives
 * the local object in the same process and wraps the binder in a Proxy otherwise.
 */
package com.peltebex.careoslauncher.contacts.callLog.data;

public interface IDataService extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements
			com.peltebex.careoslauncher.contacts.callLog.data.IDataService {
		/**
		 * Written at the start of every proxy request and checked by enforceInterface, which
		 * rejects requests carrying another token.
		 */
		private static final java.lang.String DESCRIPTOR = "com.peltebex.careoslauncher.contacts.callLog.data.IDataService";

		/** Construct the stub at attach it to the interface. */
		public Stub() {
			// Registers this stub so that queryLocalInterface on it returns the stub itself, which
			// asInterface relies on.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an
		 * com.peltebex.careoslauncher.contacts.callLog.data.IDataService
		 * interface, generating a proxy if needed.
		 */
		public static com.peltebex.careoslauncher.contacts.callLog.data.IDataService asInterface(
				android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// In the same process the calls are plain Java calls and results are not copied
			// through a Parcel.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.peltebex.careoslauncher.contacts.callLog.data.IDataService))) {
				return ((com.peltebex.careoslauncher.contacts.callLog.data.IDataService) iin);
			}
			return new com.peltebex.careoslauncher.contacts.callLog.data.IDataService.Stub.Proxy(
					obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags)
				throws android.os.RemoteException {
			switch (code) {
			// Answers the standard descriptor query with this interface's token.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_getNameByNumber: {
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				java.lang.String _result = this.getNameByNumber(_arg0);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_isCallLogRefresh: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isCallLogRefresh();
				reply.writeNoException();
				// The boolean goes as 1 or 0; Proxy turns it back with 0 != readInt.
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_getCallLogs: {
				data.enforceInterface(DESCRIPTOR);
				java.util.List<com.peltebex.careoslauncher.contacts.callLog.CallLogEntry> _result = this
						.getCallLogs();
				reply.writeNoException();
				// A null list is written as a negative length, which createTypedArrayList reads
				// back as null, so a missing list reaches the client as null.
				reply.writeTypedList(_result);
				return true;
			}
			}
			// Codes not listed here go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements
				com.peltebex.careoslauncher.contacts.callLog.data.IDataService {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public java.lang.String getNameByNumber(java.lang.String number)
					throws android.os.RemoteException {
				// Parcels come from a pool and are recycled in finally even when transact or
				// readException throws.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.lang.String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(number);
					// Flag 0 makes the call synchronous: the caller blocks until the service has
					// written its reply.
					mRemote.transact(Stub.TRANSACTION_getNameByNumber, _data,
							_reply, 0);
					// Rethrows an exception the service side wrote instead of writeNoException;
					// only then is the result read.
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public boolean isCallLogRefresh()
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isCallLogRefresh, _data,
							_reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public java.util.List<com.peltebex.careoslauncher.contacts.callLog.CallLogEntry> getCallLogs()
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.util.List<com.peltebex.careoslauncher.contacts.callLog.CallLogEntry> _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getCallLogs, _data,
							_reply, 0);
					_reply.readException();
					// Rebuilds each entry through CallLogEntry.CREATOR, so the client gets new
					// objects, not the service's.
					_result = _reply
							.createTypedArrayList(com.peltebex.careoslauncher.contacts.callLog.CallLogEntry.CREATOR);
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		/**
		 * Stub and Proxy share these codes; a code's meaning is its offset from
		 * FIRST_CALL_TRANSACTION, so both ends must agree on the order.
		 */
		static final int TRANSACTION_getNameByNumber = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_isCallLogRefresh = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_getCallLogs = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
	}

	public java.lang.String getNameByNumber(java.lang.String number)
			throws android.os.RemoteException;

	public boolean isCallLogRefresh() throws android.os.RemoteException;

	public java.util.List<com.peltebex.careoslauncher.contacts.callLog.CallLogEntry> getCallLogs()
			throws android.os.RemoteException;
}
