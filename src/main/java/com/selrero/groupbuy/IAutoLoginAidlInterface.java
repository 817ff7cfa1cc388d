/*
 * The Java that the aidl tool generates from IAutoLoginAidlInterface.aidl:
 *   interface IAutoLoginAidlInterface {
 *       void setLoginedUser(in AidlConveyLoginedUserBean user);
 *       AidlConveyLoginedUserBean getLoginedUser();
 *   }
 */
package com.selrero.groupbuy;

public interface IAutoLoginAidlInterface extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.selrero.groupbuy.IAutoLoginAidlInterface {
        /**
         * Interface token: the proxy writes it first in every call and the stub checks it with
         * enforceInterface, so both processes must use exactly this string.
         */
        private static final java.lang.String DESCRIPTOR = "com.selrero.groupbuy.IAutoLoginAidlInterface";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering the stub under DESCRIPTOR lets queryLocalInterface hand this same object
            // back to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.selrero.groupbuy.IAutoLoginAidlInterface interface,
         * generating a proxy if needed.
         */
        public static com.selrero.groupbuy.IAutoLoginAidlInterface asInterface(android.os.IBinder obj) {
            // A null binder maps to null. A binder in the same process returns the stub itself, so
            // calls run directly without parceling. Any other binder is wrapped in a Proxy that
            // marshals each call.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.selrero.groupbuy.IAutoLoginAidlInterface))) {
                return ((com.selrero.groupbuy.IAutoLoginAidlInterface) iin);
            }
            return new com.selrero.groupbuy.IAutoLoginAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // Dispatches by transaction code. INTERFACE_TRANSACTION answers with the descriptor;
            // the other cases must read and write in the same order the Proxy uses.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_setLoginedUser: {
                    data.enforceInterface(descriptor);
                    com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean _arg0;
                    // Nullable-bean convention: an int 0 means null, and any non-zero int means a
                    // bean follows. The Proxy writes 1 or 0 here.
                    if ((0 != data.readInt())) {
                        _arg0 = com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.setLoginedUser(_arg0);
                    // The status goes into the reply before any result, because the Proxy calls
                    // readException first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLoginedUser: {
                    data.enforceInterface(descriptor);
                    com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean _result = this.getLoginedUser();
                    reply.writeNoException();
                    // Same marker for the return value: 1 and then the bean, or 0 for null.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side for a binder in another process. Each method fills a Parcel, calls transact
         * on mRemote and reads the reply in the stub's order.
         */
        private static class Proxy implements com.selrero.groupbuy.IAutoLoginAidlInterface {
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
            public void setLoginedUser(com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean user) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must be written first or enforceInterface on the stub side fails.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((user != null)) {
                        _data.writeInt(1);
                        user.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a synchronous call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_setLoginedUser, _data, _reply, 0);
                    // Rethrows on this side any exception the remote implementation reported.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean getLoginedUser() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLoginedUser, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION (+0 set, +1 get), and they must match on
         * both sides of the call.
         */
        static final int TRANSACTION_setLoginedUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getLoginedUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void setLoginedUser(com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean user) throws android.os.RemoteException;

    public com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean getLoginedUser() throws android.os.RemoteException;
}
