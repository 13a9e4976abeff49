package org.calderel.teleri.mainentrance;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.utils.VinRequestHelper;

/**
 * This VIN request listener holds only the presenter. Its presenter handles both outcomes.
 */
public class MainPresenter$6 implements VinRequestHelper.VinRequestListener {
	public final MainPresenter mainPresenter;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainPresenter$6.class);
	}

	public MainPresenter$6(MainPresenter mainPresenter) {
		this.mainPresenter = mainPresenter;
	}

	@Override
	public void onSuccess(final String data) {
		// 首次进入：定当前车辆后取车辆信息与车况
		mainPresenter.dealVinList();
		mainPresenter.refreshVehicleState();
	}

	@Override
	public void onFailed() {
		// 取不到列表时按缓存的当前车辆取车况
		mainPresenter.refreshVehicleState();
	}
}
