/*
 * Passes each permission result to the platform through super and then to EasyPermissions, with
 * this screen as receiver. EasyPermissions splits the result into granted and denied lists and
 * calls the matching callback below. All callbacks are empty, so a screen that requests
 * permissions but overrides none sees no result.
 */
package com.telvito.qyyz.base.activity;

import androidx.annotation.NonNull;

import com.telvito.qyyz.base.mvp.BaseContract;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Routes runtime-permission results through EasyPermissions; screens override the callbacks they
 * need.
 */
public abstract class PermissionActivity<T extends BaseContract.BasePresenter> extends DaggerActivity<T>
        implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Reached only when EasyPermissions shows a rationale dialog and the user answers it.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }
}
