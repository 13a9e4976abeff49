/*
 * Callback for the protocol-signed question raised by checkProtocol. An unsigned result shows the
 * protocol dialog with install as its action, and any other result moves on to
 * checkProtocolStatus.
 */
package org.calderel.teleri.mainentrance;

import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.homepage.cardetail.viewinter.ProtocolDialog;

public class MainPresenter$2 implements BMResultCallback<Boolean> {
	public final MainPresenter mainPresenter;
	public final MainActivity activity;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainPresenter$2.class);
	}

	public MainPresenter$2(MainPresenter mainPresenter, MainActivity activity) {
		this.mainPresenter = mainPresenter;
		this.activity = activity;
	}

	@Override
	public void onSuccess(final Boolean isSigned) {
		// A null result falls to the else branch, so it counts as signed.
		if (isSigned != null && !isSigned) {
			// install is passed to the dialog as its action rather than being called here.
			ProtocolDialog.show(activity, () -> mainPresenter.install());
		} else {
			mainPresenter.checkProtocolStatus(activity);
		}
	}

	@Override
	public void onFail(final ApiException e) {
		// 查不到签署状态时按本地记录再查一次
		mainPresenter.checkProtocolStatus(activity);
	}
}
