/*
 * Listener for a plain bound-car refresh. Success updates the current car, posts
 * RefreshVinFromServerEvent(true) and reloads vehicle state; failure posts the event with false.
 */
package org.calderel.teleri.mainentrance;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.viewinter.RefreshVinFromServerEvent;
import org.greenrobot.eventbus.EventBus;

import org.calderel.teleri.utils.VinRequestHelper;

/**
 * This VIN request listener holds only the presenter. Its presenter handles both outcomes.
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
	public void onSuccess(final String data) {
		// dealVinList runs before the event is posted, so subscribers see the updated car list and
		// current VIN.
		mainPresenter.dealVinList();
		EventBus.getDefault().post(new RefreshVinFromServerEvent(true));
		mainPresenter.refreshVehicleState();
	}

	@Override
	public void onFailed() {
		EventBus.getDefault().post(new RefreshVinFromServerEvent(false));
	}
}
