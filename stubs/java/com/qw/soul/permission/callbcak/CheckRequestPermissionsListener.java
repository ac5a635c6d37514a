// Stand-in for SoulPermission (com.qw.soul.permission), which no registry serves (the library spells the
// package "callbcak"): the outcome of checking and requesting several permissions.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {
    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
