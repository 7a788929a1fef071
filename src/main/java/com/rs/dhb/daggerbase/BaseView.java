package com.rs.dhb.daggerbase;

/**
 * A screen that a presenter reports to. Presenters hand request results here; a screen overrides
 * the ones it shows.
 */
public interface BaseView {
    default void onNetworkSuccess(int requestCode, Object data) {
    }

    default void onNetworkFailure(int requestCode, Object error) {
    }
}
