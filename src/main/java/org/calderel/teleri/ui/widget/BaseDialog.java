/*
 * Template for AlertDialog subclasses: onCreate builds the view, registers clicks and loads data
 * in that order, then stops touches outside from cancelling.
 */
package org.calderel.teleri.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseDialog extends AlertDialog implements View.OnClickListener {
    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        registerClickListener();
        initData();
        setCanceledOnTouchOutside(false);
    }

    public abstract void initView();

    public abstract void registerClickListener();

    public abstract void initData();

    public abstract void handleClick(View view);

    /**
     * Subclasses register this dialog as the listener, so every click goes to handleClick.
     */
    @Override
    public void onClick(View v) {
        handleClick(v);
    }

}
