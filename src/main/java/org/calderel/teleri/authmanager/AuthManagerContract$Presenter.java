/*
 * Presenter side of the auth-manager contract, adding nothing beyond what BasePresenter declares.
 */
package org.calderel.teleri.authmanager;

import org.calderel.teleri.base.BasePresenter;

public interface AuthManagerContract$Presenter extends BasePresenter {
}
