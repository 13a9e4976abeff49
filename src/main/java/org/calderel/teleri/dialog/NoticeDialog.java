/*
 * Notice dialog that sets its layout in onCreate and finds a primary and a hint text view. Callers
 * can set their text by resource id or pause the decorator on the inherited positive button.
 */
package org.calderel.teleri.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaDialogTextView;
import org.calderel.teleri.ui.widget.SimpleBaseDialog;

/**
 * 提示的弹出框
 *
 */
public class NoticeDialog extends SimpleBaseDialog {
    public TextView mPrimaryTv;
    public TextView mHintTv;

    public NoticeDialog(Context context) {
        super(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_notice);
        super.onCreate(savedInstanceState);
        // The views are found only here, so setter calls made before the dialog is created see
        // null views and are dropped.
        initView();
    }

    public final void initView() {
        mPrimaryTv = (TextView) findViewById(R.id.primary_tv);
        mHintTv = (TextView) findViewById(R.id.hint_tv);
    }

    /**
     * 设置标题内容
     * 
     * **/
    public void setPrimaryText(int resId) {
        if (mPrimaryTv != null) {
            mPrimaryTv.setText(resId);
        }
    }

    /**
     * 设置内容内容
     * 
     * **/
    @Override
    public void setHintText(int resId) {
        if (mHintTv != null) {
            mHintTv.setText(resId);
        }
    }

    /**
     * 取消触发点击的插件
     * */
    public void disPosiBtnPlugin() {
        // Only a BanmaDialogTextView has a decorator; any other positive button is left as it is.
        if (mPositiveButton instanceof BanmaDialogTextView) {
            ((BanmaDialogTextView) mPositiveButton).getDecorator().pause();
        }
    }
}
