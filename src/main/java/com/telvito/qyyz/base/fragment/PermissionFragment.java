/*
 * Passes each permission result to super and then to EasyPermissions, with this fragment as
 * receiver. EasyPermissions calls the granted or denied callback with the matching permissions.
 * Unlike the activity base, there are no rationale callbacks here, and both callbacks stay empty
 * until a fragment overrides them.
 */
package com.telvito.qyyz.base.fragment;

import androidx.annotation.NonNull;

import com.telvito.qyyz.base.mvp.BaseContract;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Routes runtime-permission results through EasyPermissions; fragments override the callbacks they
 * need.
 */
public abstract class PermissionFragment<T extends BaseContract.BasePresenter> extends DaggerFragment<T>
        implements EasyPermissions.PermissionCallbacks {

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
}
