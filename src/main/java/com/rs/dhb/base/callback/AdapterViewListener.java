package com.rs.dhb.base.callback;

import android.view.View;

/**
 * Reports clicks and value changes from the views of an adapter row to its host.
 */
public interface AdapterViewListener {
    void adapterViewClicked(int position, View view, Object data);

    /** Most hosts only handle clicks. */
    default void valueChange(int position, Object value) {
    }
}
