/*
 * Used by bmLogin after the login request: takes the UserInfoA it returned, hands it to
 * UserLogin.resetAccount, and yields an Observable of Boolean that is either the Taobao SDK
 * sign-in state or plain true.
 */
package org.calderel.teleri.utils;

import io.reactivex.Observable;
import org.calderel.teleri.account.datamodel.UserLogin;
import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.calderel.teleri.repo.account.model.UserInfoA;

public final class LoginUtils$1 implements Function<UserInfoA, ObservableSource<Boolean>> {

    public final boolean val$isCheckTb;
    public final Activity val$activity;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$1.class);
    }

	public LoginUtils$1(boolean isCheckTb, Activity activity) {
		val$isCheckTb = isCheckTb;
		val$activity = activity;
	}
	
	@Override
	public ObservableSource<Boolean> apply(UserInfoA userInfo) throws Exception {
		// The account answered by the server becomes account A, then a bound Taobao account is
		// checked when asked for.
		UserLogin.resetAccount(userInfo);
		// Both must hold: the caller's isCheckTbWhenLoginSuccess flag and at least one related
		// account on UserLogin.getAccountA(), read after resetAccount has run.
		if (val$isCheckTb && LoginUtils.isBindTaoBao()) {
			return LoginUtils.refreshTbLoginTokenStatus(val$activity);
		}
		return Observable.just(true);
	}
}
