/*
 * Callback that reports granted and denied permission names as arrays.
 */
package com.yunos.zebrax.zebracarpoolsdk.interfaces;

public interface IPermissionListener {
    void permissionGranted(String permissions[]);
    void permissionDenied(String permissions[]);
}
