package com.rs.dhb.permissions;

import java.util.List;

/**
 * Result of a runtime permission request.
 */
public interface OnPermissionCallback {
    /** Called when at least one permission is granted; isAllGranted tells whether all were. */
    void onGranted(List<String> permissions, boolean isAllGranted);

    /** Called when at least one permission is refused; isAllGranted is false then. */
    void onDenied(List<String> permissions, boolean isAllGranted);
}
