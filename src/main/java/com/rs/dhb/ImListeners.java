package com.rs.dhb;

import android.os.RemoteException;

import com.rs.dhb.message.model.IMLoginInfo;

/**
 * Callbacks of the IM (NetEase NIM) service to the screens, in the form of the app's AIDL
 * interfaces: onImStatus carries a status event, onImLogin the result of a login.
 */
public interface ImListeners {

    interface ImCallback {
        void onImStatus(int status, long did, boolean isOnLine, float battery, double charge, String type) throws RemoteException;

        void onImLogin(IMLoginInfo loginInfo) throws RemoteException;
    }
}
