/*
 * Wires the single button of a NormalDialog's button view so that a tap dismisses the dialog and
 * then calls the subclass's onSingleClick.
 */
package org.calderel.teleri.dialog;

import android.view.View;

import org.calderel.teleri.R;

public abstract class SingleButtonClick implements NormalDialog.ClickButtonListener {

    public View mView;
    public NormalDialog mNormalDialog;

    public SingleButtonClick(NormalDialog normalDialog) {
        mView = normalDialog.getButtonView();
        mNormalDialog = normalDialog;
        // Runs from the superclass constructor, before subclass fields are set; that only works
        // because those fields are read at click time.
        onClickButton();
    }

    public void onClickButton() {

        mView.findViewById(R.id.btn_single).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the subclass callback runs, so the callback sees
                // it closed.
                mNormalDialog.dismiss();
                onSingleClick();
            }
        });

    }

    abstract public void onSingleClick();
}
