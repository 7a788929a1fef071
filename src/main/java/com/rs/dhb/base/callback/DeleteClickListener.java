package com.rs.dhb.base.callback;

/**
 * Called when the delete button of a swiped row is tapped.
 */
public interface DeleteClickListener {
    void onDeleteClick(int position, Object data);
}
