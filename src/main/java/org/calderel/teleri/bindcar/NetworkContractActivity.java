/*
 * An activity that shows the contract text filled in with the vin and iccid taken from its intent.
 * It keeps the sign button disabled until the text has been scrolled to its end, then opens a
 * signature dialog. If the returned file exists, it goes to the native uploadFile. oemCode is also
 * read from the intent and kept in a field.
 */
package org.calderel.teleri.bindcar;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;

import org.calderel.teleri.R;
import org.calderel.teleri.dialog.SignatureViewDialog;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;

/**
 * 描述: 联网服务协议Activity
 */

public class NetworkContractActivity extends SimpleBaseActivity {

	public String oemCode;

	public SignatureViewDialog signatureViewDialog;
	public BanmaButton btnSign;
	public TextView tvContract;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NetworkContractActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_network_contract);
		oemCode = getIntent().getStringExtra("oemCode");
		((TextView) findViewById(R.id.title_tv)).setText(R.string.bind_car_network_contract);
		findViewById(R.id.back).setOnClickListener(view -> {
			finish();
		});
		tvContract = findViewById(R.id.tv_contract);
		btnSign = findViewById(R.id.btn_begin_verify);
		// Disabled until the scroll listener below sees the end of the text.
		btnSign.setEnabled(false);

		String vin = getIntent().getStringExtra("vin");
		String iccid = getIntent().getStringExtra("iccid");
		// vin fills the format string's first argument and iccid the second. A missing extra is
		// passed as null.
		tvContract.setText(String.format(getString(R.string.bind_car_network_contract_content), vin, iccid));
		tvContract.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvContract.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			// The end counts as reached when visible height plus scroll offset covers all lines.
			// For example, 10 lines of 50 px make 500, so a 300 px view enables the button at
			// scrollY 200. Nothing here disables it again.
			if (tvContract.getHeight() + scrollY >= (tvContract.getLineCount() * tvContract.getLineHeight())) {
				btnSign.setEnabled(true);
				btnSign.setText(R.string.bind_car_network_contract_sign);
			}
		});
		btnSign.setOnClickListener(view -> showSignDialog());
	}

	public final void showSignDialog() {
		signatureViewDialog = new SignatureViewDialog(this);
		signatureViewDialog.setOkOnClickListener((view, file) -> {
			// A signature file that does not exist is ignored and nothing is uploaded.
			if (file.exists())
				uploadFile(file);
		});
		signatureViewDialog.show(tvContract);
	}

	public final native void setResult(String netWorkContract);

	public native void uploadFile(File jpegFile) ;
}
