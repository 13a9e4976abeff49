/*
 * An RxJava Function from Boolean to an ObservableSource of Boolean, bound at construction to an
 * Activity; apply is implemented natively, and the Activity is the only field it carries.
 */
package org.calderel.teleri.utils;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class LoginUtils$12 implements Function<Boolean, ObservableSource<Boolean>> {

    public final Activity val$activity;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$12.class);
    }
    
	public LoginUtils$12(Activity activity) {
		val$activity = activity;
	}
	
	@Override
	public native ObservableSource<Boolean> apply(Boolean bool) throws Exception;
}
