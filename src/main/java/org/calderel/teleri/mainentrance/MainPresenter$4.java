package org.calderel.teleri.mainentrance;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.utils.VinRequestHelper;

/**
 * This VIN request listener holds only the presenter. Both outcomes are handled by native code.
 */
public class MainPresenter$4 implements VinRequestHelper.VinRequestListener {
	public final MainPresenter mainPresenter;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainPresenter$4.class);
	}

	public MainPresenter$4(MainPresenter mainPresenter) {
		this.mainPresenter = mainPresenter;
	}

	@Override
	public native void onSuccess(final String data);

	@Override
	public native void onFailed();
}
