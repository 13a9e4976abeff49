/*
 * Wires the two stacked buttons of a NormalDialog's button view. Each tap dismisses the dialog
 * first and then calls onTopClick or onBottomClick, so subclasses only supply the two actions.
 */
package org.calderel.teleri.dialog;

import android.view.View;

import org.calderel.teleri.R;

public abstract class VerticalTwoButtonClick implements NormalDialog.ClickButtonListener {

    public View mView;
    public NormalDialog mNormalDialog;

    public VerticalTwoButtonClick(NormalDialog normalDialog) {
        mView = normalDialog.getButtonView();
        mNormalDialog = normalDialog;
        // Listeners are attached during construction, so the button view must already contain both
        // button ids when the subclass is created.
        onClickButton();
    }

    public void onClickButton() {
        mView.findViewById(R.id.btn_ver_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNormalDialog.dismiss();
                onTopClick();
            }
        });

        mView.findViewById(R.id.btn_ver_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNormalDialog.dismiss();
                onBottomClick();
            }
        });
    }

    abstract public void onTopClick();

    abstract public void onBottomClick();
}
