/*
 * Carries an IM login result between components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order, the int and then the string, or the values are read into
 * the wrong fields.
 */
package com.rs.dhb.message.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of an IM login: loginStatus 1 when logged in, 0 otherwise, with the IM account.
 */
public class IMLoginInfo implements Parcelable {
    public int loginStatus;
    public String account;

    public IMLoginInfo(int loginStatus, String account) {
        this.loginStatus = loginStatus;
        this.account = account;
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected IMLoginInfo(Parcel in) {
        loginStatus = in.readInt();
        account = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loginStatus);
        dest.writeString(account);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this static creator to rebuild instances and arrays from a parcel.
     */
    public static final Creator<IMLoginInfo> CREATOR = new Creator<IMLoginInfo>() {
        @Override
        public IMLoginInfo createFromParcel(Parcel in) {
            return new IMLoginInfo(in);
        }

        @Override
        public IMLoginInfo[] newArray(int size) {
            return new IMLoginInfo[size];
        }
    };
}
