/*
 * Written by hand in the form the aidl tool gives (no aidl step in this build), from
 * PushAidl.aidl:
 *   import com.rs.dhb.PushCallback;
 *   interface PushAidl {
 *       void notifyEvent(int type, long viewId, boolean clickState, float x, double y, String title);
 *       void registerListener(PushCallback callback);
 *       void unregisterListener(PushCallback callback);
 *       void setAliases(in String[] aliases);
 *       void clearAliases();
 *   }
 * The binder of com.rs.dhb.push.activity.PushService.
 */
package com.rs.dhb;

/**
 * Each method crosses the process boundary through the Stub's transaction codes, so each may throw
 * RemoteException, for example when the service process has died.
 */
public interface PushAidl extends android.os.IInterface {

    /**
     * The service-side object subclasses this Stub and implements the five methods; Binder hands
     * each incoming call to onTransact, which unpacks the parcel and calls the matching method.
     */
    public static abstract class Stub extends android.os.Binder implements com.rs.dhb.PushAidl {
        /**
         * The interface token is written at the head of each call and checked on arrival; both
         * processes must use the same string, or enforceInterface rejects the call.
         */
        private static final java.lang.String DESCRIPTOR = "com.rs.dhb.PushAidl";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns it;
            // this is what gives asInterface its same-process shortcut.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder stays null. A binder living in this process yields the Stub itself, so
         * calls run directly without parcels. Any other binder is wrapped in a new Proxy that
         * marshals each call.
         */
        public static com.rs.dhb.PushAidl asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.rs.dhb.PushAidl))) {
                return ((com.rs.dhb.PushAidl) iin);
            }
            // A new Proxy is made on every call, so two lookups of one remote binder give distinct
            // objects; only their asBinder() results are equal.
            return new com.rs.dhb.PushAidl.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The Stub is its own binder, so writing it into a parcel hands the other process a
            // reference to this very object.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Each case reads the arguments in exactly the order the Proxy wrote them; reordering
            // either side alone corrupts every later read.
            switch (code) {
                // Answers the interface-name query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notifyEvent: {
                    // Rejects a parcel whose interface token is not DESCRIPTOR before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    // Booleans travel as an int: the Proxy writes 1 or 0, and any nonzero value
                    // reads as true.
                    boolean _arg2 = (0 != data.readInt());
                    float _arg3 = data.readFloat();
                    double _arg4 = data.readDouble();
                    java.lang.String _arg5 = data.readString();
                    this.notifyEvent(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // Marks the reply as free of exceptions; the Proxy's readException reads this
                    // header before returning.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and asInterface wraps it. A callback
                    // from another process becomes a fresh Proxy here, and a null binder becomes
                    // null.
                    com.rs.dhb.PushCallback _arg0 = com.rs.dhb.PushCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The binder is unwrapped as in registration. For a remote callback this Proxy
                    // is a different object from the one registerListener received, so only
                    // asBinder() identifies the same callback.
                    com.rs.dhb.PushCallback _arg0 = com.rs.dhb.PushCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAliases: {
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArray rebuilds the array written by writeStringArray, and gives
                    // null when null was sent.
                    java.lang.String[] _arg0 = data.createStringArray();
                    this.setAliases(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearAliases: {
                    data.enforceInterface(DESCRIPTOR);
                    // There are no arguments; only the token is checked.
                    this.clearAliases();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling, which returns false for codes it does
            // not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller side: holds the remote binder and turns each method call into a transact on it.
         */
        private static class Proxy implements com.rs.dhb.PushAidl {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, so passing this proxy on sends the original service
                // binder rather than a wrapper.
                return mRemote;
            }

            @Override
            public void notifyEvent(int type, long viewId, boolean clickState, float x, double y, java.lang.String title) throws android.os.RemoteException {
                // Parcels come from Android's pool and go back in finally, even when transact or
                // readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token goes first, then the arguments in the order onTransact reads them.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeLong(viewId);
                    _data.writeInt(((clickState) ? (1) : (0)));
                    _data.writeFloat(x);
                    _data.writeDouble(y);
                    _data.writeString(title);
                    // Flags 0 makes a two-way call: the calling thread blocks until the service's
                    // method has returned and written its reply.
                    mRemote.transact(Stub.TRANSACTION_notifyEvent, _data, _reply, 0);
                    // Rethrows an exception the service side wrote into the reply, and returns
                    // quietly after writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerListener(com.rs.dhb.PushCallback callback) throws android.os.RemoteException {
                // Register and unregister share one parcel layout (the token, then the callback's
                // binder) and differ only in the transaction code.
                transactCallback(Stub.TRANSACTION_registerListener, callback);
            }

            @Override
            public void unregisterListener(com.rs.dhb.PushCallback callback) throws android.os.RemoteException {
                transactCallback(Stub.TRANSACTION_unregisterListener, callback);
            }

            private void transactCallback(int code, com.rs.dhb.PushCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the Stub turns back into
                    // null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAliases(java.lang.String[] aliases) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeStringArray accepts null, which arrives on the other side as a null
                    // array.
                    _data.writeStringArray(aliases);
                    mRemote.transact(Stub.TRANSACTION_setAliases, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearAliases() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent.
                    mRemote.transact(Stub.TRANSACTION_clearAliases, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow declaration order, so clearAliases is
         * FIRST_CALL_TRANSACTION + 4. Both processes must agree, so a new method takes the next
         * offset at the end instead of shifting these.
         */
        static final int TRANSACTION_notifyEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_unregisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setAliases = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_clearAliases = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    }

    /**
     * Through a Proxy this returns only after the service's notifyEvent has finished.
     */
    public void notifyEvent(int type, long viewId, boolean clickState, float x, double y, java.lang.String title) throws android.os.RemoteException;

    public void registerListener(com.rs.dhb.PushCallback callback) throws android.os.RemoteException;

    public void unregisterListener(com.rs.dhb.PushCallback callback) throws android.os.RemoteException;

    public void setAliases(java.lang.String[] aliases) throws android.os.RemoteException;

    public void clearAliases() throws android.os.RemoteException;
}
