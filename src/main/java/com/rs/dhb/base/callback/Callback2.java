/*
 * Single-method callback that carries an interface id, a code and a payload object.
 */
package com.rs.dhb.base.callback;

public interface Callback2 {
     void onCallback(int interfaceId, int code, Object obj);
}
