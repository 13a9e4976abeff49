/*
 * Listener for a bound-car refresh that reports back to a caller. Like the plain listener, it
 * updates the current car and posts the refresh event, but it does not reload vehicle state; it
 * forwards the outcome to the caller instead.
 */
package org.calderel.teleri.mainentrance;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.viewinter.RefreshVinFromServerEvent;
import org.greenrobot.eventbus.EventBus;

import org.calderel.teleri.executor.inter.ErrorCallBack;
import org.calderel.teleri.utils.VinRequestHelper;

/**
 * This VIN request listener also keeps the caller's ErrorCallBack and answers it after the presenter.
 */
public class MainPresenter$5 implements VinRequestHelper.VinRequestListener {
	public final MainPresenter mainPresenter;
	/**
	 * May be null, in which case both callbacks skip it.
	 */
	public final ErrorCallBack back;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainPresenter$5.class);
	}

	public MainPresenter$5(MainPresenter mainPresenter, ErrorCallBack back) {
		this.mainPresenter = mainPresenter;
		this.back = back;
	}

	@Override
	public void onSuccess(final String data) {
		mainPresenter.dealVinList();
		EventBus.getDefault().post(new RefreshVinFromServerEvent(true));
		if (back != null) {
			// data is the VIN that pickVin chose from the new list, or an empty string when the
			// list is empty.
			back.directResponse(data);
		}
	}

	@Override
	public void onFailed() {
		EventBus.getDefault().post(new RefreshVinFromServerEvent(false));
		if (back != null) {
			back.onError();
		}
	}
}
