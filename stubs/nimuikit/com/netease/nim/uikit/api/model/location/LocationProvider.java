/*
 * Stand-in for NetEase NIM's UI kit (com.netease.nim.uikit), a source module that no registry
 * serves: the location picker's result callback.
 */
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }
}
