/*
 * Callback pair that reports either a failure or the loaded user info.
 */
package org.calderel.teleri.login.inter;

import org.calderel.teleri.repo.account.model.UserInfoB;

public interface OemUserInter {
    void onError(Throwable e);
    void onSuccess(UserInfoB userInfoB);
}
