/*
 * Shows an error dialog with a title, a message and one confirm button, and can call back when
 * that button is pressed.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.calderel.teleri.ui.R;

/**
 * 错误反馈弹框
 */

public class ErrorDialog extends SimpleBaseDialog {

	public OnOKClickListener mOKListener;

	public ErrorDialog(Context context) {
		super(context);
		setContentView(R.layout.error_dialog);
	}

	public static ErrorDialog showErrorDialog(Context context, String title, String content) {
		ErrorDialog errorDialog = new ErrorDialog(context);
		// show() runs onCreate on its first call, so the button listener is already in place
		// before the texts are set.
		errorDialog.show();
		errorDialog.setTitleText(title);
		errorDialog.setHintText(content);
		return errorDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIKnowLayout();
		setPositiveButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional; the dialog is dismissed after it runs either way.
				if (mOKListener != null) {
					mOKListener.onOKClick();
				}
				dismiss();
			}
		});
	}

	public void setOnOKClickListener(OnOKClickListener OKListener) {
		this.mOKListener = OKListener;
	}

	public interface OnOKClickListener {
		void onOKClick();
	}

}
