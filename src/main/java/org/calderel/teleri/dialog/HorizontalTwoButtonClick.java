/*
 * Wires the left and right buttons of a NormalDialog's button view to two abstract callbacks. Each
 * click dismisses the dialog before its callback runs.
 */
package org.calderel.teleri.dialog;

import android.view.View;

import org.calderel.teleri.R;

public abstract class HorizontalTwoButtonClick implements NormalDialog.ClickButtonListener {

    public View         mView;
    public NormalDialog mNormalDialog;

    /**
     * 对两个按钮的监听
     *
     * @param mNormalDialog 实例
     */
    public HorizontalTwoButtonClick(NormalDialog mNormalDialog) {
        // The listeners are attached from the constructor, so the dialog's button view must
        // already exist; creating this object is all that hooks up the buttons.
        this.mView = mNormalDialog.getButtonView();
        this.mNormalDialog = mNormalDialog;
        onClickButton();
    }

    public void onClickButton() {
        mView.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onLeftClick, so the callback runs with this
                // dialog already closed; the right button follows the same order.
                mNormalDialog.dismiss();
                onLeftClick();
            }
        });
        mView.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNormalDialog.dismiss();
                onRightClick();
            }
        });
    }

    public abstract void onLeftClick();

    public abstract void onRightClick();

}
