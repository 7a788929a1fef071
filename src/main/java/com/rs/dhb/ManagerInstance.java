package com.rs.dhb;

/**
 * The running seller home, as other parts of the app may hold it (MHomeActivity.instance). It is
 * cleared when the seller home closes; nothing in the app sets or calls it.
 */
public interface ManagerInstance {
}
