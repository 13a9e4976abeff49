/*
 * Confirmation dialog whose OK button closes it and finishes the host Activity, while Cancel only
 * closes it.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.widget.SimpleBaseDialog;

public class ExitDialog extends SimpleBaseDialog {


    public ExitDialog(Context context){
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_exit);
        super.onCreate(savedInstanceState);
        // Outside taps are ignored, so the user has to choose a button.
        setCanceledOnTouchOutside(false);
        initView();
    }

    public final void initView() {
        setNegativeButtonText(R.string.bt_cancel);
        setPositiveButtonText(R.string.bt_ok);
        setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so the dialog must be built with an Activity
                // context; any other context throws ClassCastException here.
                dismiss();
                ((Activity) mContext).finish();
            }
        });
        setNegativeButtonListener(view -> dismiss());
    }

}
