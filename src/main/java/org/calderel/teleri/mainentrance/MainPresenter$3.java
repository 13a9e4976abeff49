/*
 * Second-stage protocol callback: unsigned shows the protocol dialog with install as its action,
 * while signed or null installs directly. checkProtocolStatus calls onSuccess itself with the
 * locally stored flag.
 */
package org.calderel.teleri.mainentrance;

import android.app.Activity;

import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.utils.SPHelper;

import org.calderel.teleri.homepage.cardetail.viewinter.ProtocolDialog;

public class MainPresenter$3 implements BMResultCallback<Boolean> {
	public final MainPresenter mainPresenter;
	public final Activity activity;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainPresenter$3.class);
	}

	public MainPresenter$3(MainPresenter mainPresenter, Activity activity) {
		this.mainPresenter = mainPresenter;
		this.activity = activity;
	}

	@Override
	public void onSuccess(final Boolean isSigned) {
		if (isSigned != null && !isSigned) {
			ProtocolDialog.show(activity, () -> mainPresenter.install());
		} else {
			mainPresenter.install();
		}
	}

	@Override
	public void onFail(final ApiException e) {
		// With the stored flag at its default true, the argument is false and the dialog is shown;
		// once the flag is false, the device registers at once.
		onSuccess(!SPHelper.getBoolean("show_protocol_dialog", true));
	}
}
