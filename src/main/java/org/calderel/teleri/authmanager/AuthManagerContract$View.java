/*
 * Callbacks the presenter uses to show progress, messages and the outcome of each auth change.
 */
package org.calderel.teleri.authmanager;

public interface AuthManagerContract$View {

    void showLoading();

    void closeLoading();

    void showToast(String message);

    /**
     * Overload that takes a string resource id instead of literal text.
     */
    void showToast(int strId);

    void showAddAuthSuccessDialog(String password);

    void showDeleteAuthSuccess();

    void showDisableAuthSuccess();

    void showEnableAuthSuccess();

    void showModifyAuthSuccess();

}
