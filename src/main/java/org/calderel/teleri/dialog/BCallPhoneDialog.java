/*
 * Bottom-sheet dialog that shows one phone number formatted with hyphens and dials it when tapped.
 * The constructor trims the number and styles the window. onCreate formats the label, wires the
 * outer area and the cancel button to dismiss, and wires the number button to dial through
 * ZXQUtils and then dismiss.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.utils.ZXQUtils;

public class BCallPhoneDialog extends Dialog {
	public String number;
	public Activity mActivity;

	public BCallPhoneDialog(Activity context, String number) {
		super(context, R.style.BottomDialog);
		// number must not be null, because it is trimmed here.
		this.number = number.trim();
		mActivity = context;
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setDimAmount(0.6f);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().setAttributes(layoutParams);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.call_phone);

		BanmaButton btn_phone = (BanmaButton) findViewById(R.id.phone);

		View rl = findViewById(R.id.rl);
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Only numbers with no hyphen after the first character are reformatted. The dialed number
		// stays the trimmed original.
		if(!TextUtils.isEmpty(number) && number.indexOf("-")<=0) {
			// An 11-digit number splits 3-4-4, so "13812345678" shows as "138-1234-5678".
			if(number.trim().length() == 11) {
				String one = number.substring(0, 3);
				String two = number.substring(3, 7);
				String three = number.substring(7, number.length());
				btn_phone.setText(one + "-" + two + "-" + three);
			}else if(number.trim().length() > 8) {
				// For numbers longer than 8 but not 11, a leading 0 followed by 0, 1 or 2 splits
				// after 3 digits, so "0212345678" shows as "021-2345-678". Otherwise it splits
				// after 4, so "0755123456" shows as "0755-1234-56".
				if(number.startsWith("0") && Integer.parseInt(number.substring(1,2))<= 2) {
					String one = number.substring(0,3);
					String two = number.substring(3, 7);
					String three = number.substring(7, number.length());
					btn_phone.setText(one+"-"+two+"-"+three);
				}else {
					String one = number.substring(0,4);
					String two = number.substring(4, 8);
					String three = number.substring(8, number.length());
					btn_phone.setText(one+"-"+two+"-"+three);
				}
			}else {
				btn_phone.setText(number);
			}
		}else {
			btn_phone.setText(number);
		}
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dismiss();
			}
		});
		btn_phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				ZXQUtils.dialTelephone(mActivity, number);
				dismiss();

			}
		});

	}
}
