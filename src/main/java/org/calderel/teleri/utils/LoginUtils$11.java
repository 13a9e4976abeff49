/*
 * An ObservableOnSubscribe of Boolean tied to one Activity, with subscribe implemented natively;
 * the emitter it receives matches the one LoginUtils$11$1 takes along with a LoginUtils$11.
 */
package org.calderel.teleri.utils;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LoginUtils$11 implements ObservableOnSubscribe<Boolean> {

    public final Activity val$activity;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$11.class);
    }
    
	public LoginUtils$11(Activity activity) {
		val$activity = activity;
	}

	@Override
	public native void subscribe(ObservableEmitter<Boolean> emitter) throws Exception;
}
