/*
 * Abstract guide dialog with a fixed, colour-styled hint and a remember checkbox. The close
 * control and the action button each pass the show-again flag (checkbox unticked) to subclass
 * callbacks and then dismiss.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaAgree;

public abstract class HomeBluetoothDialog extends GuideDialog {

    public BanmaAgree mCheckBox;

    public HomeBluetoothDialog(Activity context) {
        super(context);
    }

    /**
     * True when the remember box is unticked. mCheckBox is set in addView, so calling this before
     * then throws NullPointerException.
     */
    public boolean isShow() {
        return !mCheckBox.isChecked();
    }

    @Override
    public View addView() {
        View view = View.inflate(getContext(), R.layout.dialog_bluetooth_guide, null);
        final TextView content = view.findViewById(R.id.content);
        mCheckBox = view.findViewById(R.id.cb_remember);
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses isShow(), while the other button inlines the same expression; both yield
                // the same value.
                onClickClose(isShow());
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_click_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickKnow(!mCheckBox.isChecked());
                dismiss();
            }
        });
        // Html.fromHtml turns the font tags into colour spans, so some phrases render in light
        // grey (#D9D9D9) and the key phrases in white.
        content.setText(Html.fromHtml("<font color = '#D9D9D9'>解锁后</font><font color = '#FFFFFF'>两分钟</font><font color = '#D9D9D9'>内可上车点火，超过两分钟请</font><font color = '#FFFFFF'>重新点击解锁</font>"));
        return view;
    }

    public abstract void onClickClose(boolean isShow);

    public abstract void onClickKnow(boolean isShow);
}
