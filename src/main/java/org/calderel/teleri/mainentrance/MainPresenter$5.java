package org.calderel.teleri.mainentrance;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.inter.ErrorCallBack;
import org.calderel.teleri.utils.VinRequestHelper;

/**
 * This VIN request listener also keeps the caller's ErrorCallBack. Both outcomes are handled by
 * native code.
 */
public class MainPresenter$5 implements VinRequestHelper.VinRequestListener {
	public final MainPresenter mainPresenter;
	public final ErrorCallBack back;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainPresenter$5.class);
	}

	public MainPresenter$5(MainPresenter mainPresenter, ErrorCallBack back) {
		this.mainPresenter = mainPresenter;
		this.back = back;
	}

	@Override
	public native void onSuccess(final String data);

	@Override
	public native void onFailed();
}
