package com.yunos.zebrax.zebracarpoolsdk.ui.interfaces;

import android.view.View;

/** A click on a button inside a list row. */
public interface InnerItemOnclickListener {
    void itemClick(View itemView);
}
