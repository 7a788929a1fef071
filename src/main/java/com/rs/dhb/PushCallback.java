/*
 * Written by hand in the form the aidl tool gives (no aidl step in this build), from
 * PushCallback.aidl:
 *   interface PushCallback {
 *       void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString);
 *       void callback(String result);
 *   }
 * The push service calls callback with the JPush registration id.
 */
package com.rs.dhb;

/**
 * Objects of this type travel through PushAidl.registerListener as binders. Calls made on the
 * service side go through the Proxy below, back into the process that created the Stub.
 */
public interface PushCallback extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements com.rs.dhb.PushCallback {
        /**
         * Must match in both processes. It differs from PushAidl's token, so a PushAidl parcel
         * fails enforceInterface here.
         */
        private static final java.lang.String DESCRIPTOR = "com.rs.dhb.PushCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same scheme as PushAidl.Stub.asInterface: null stays null, a same-process Stub comes
         * back as itself, and anything else gets a new Proxy.
         */
        public static com.rs.dhb.PushCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.rs.dhb.PushCallback))) {
                return ((com.rs.dhb.PushCallback) iin);
            }
            return new com.rs.dhb.PushCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // The argument order in each case mirrors the matching Proxy method.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_basicTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    // The boolean is an int on the wire: the Proxy sends 1 or 0, and nonzero means
                    // true.
                    boolean _arg2 = (0 != data.readInt());
                    float _arg3 = data.readFloat();
                    double _arg4 = data.readDouble();
                    java.lang.String _arg5 = data.readString();
                    this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_callback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The result may be null, since readString returns null for a null written by
                    // writeString.
                    java.lang.String _arg0 = data.readString();
                    this.callback(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Used on the service side to reach the app's callback object across processes.
         */
        private static class Proxy implements com.rs.dhb.PushCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // Two-way call: the sender blocks until basicTypes has returned in the process
                    // that owns the Stub.
                    mRemote.transact(Stub.TRANSACTION_basicTypes, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void callback(java.lang.String result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(result);
                    // Blocks the sending thread until callback returns in the app's process;
                    // readException then rethrows anything written into the reply.
                    mRemote.transact(Stub.TRANSACTION_callback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION: basicTypes is +0 and
         * callback is +1. Reordering them on one side makes the other side run the wrong method.
         */
        static final int TRANSACTION_basicTypes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_callback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString) throws android.os.RemoteException;

    public void callback(java.lang.String result) throws android.os.RemoteException;
}
