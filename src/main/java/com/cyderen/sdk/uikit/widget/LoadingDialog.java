/*
 * Full-screen modal loading dialog that runs an animation while shown and offers a back control
 * that closes the host screen. show proceeds only for an Activity context that is neither
 * destroyed nor finishing. onCreate looks up the views, and the platform runs it during the first
 * show.
 */
package com.cyderen.sdk.uikit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyderen.sdk.uikit.R;
import com.cyderen.sdk.uikit.theme.BMLoading;
import com.cyderen.sdk.uikit.utils.DisplayUtil;

/**
 * 自定义模态加载框
 */
public class LoadingDialog extends Dialog {

    public BMLoading mLoading;
    public TextView mTextView;
    public Context mContext;

    public LoadingDialog(Context context) {
        super(context, R.style.bm_uikit_Dialog_CustomProgress);
        this.mContext = context;
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            if (mLoading != null) {
                mLoading.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoading != null) {
                            mLoading.clearAnimation();
                        }
                    }
                });
            }
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sized to the full display so the dialog covers the whole screen.
        setContentView(View.inflate(getContext(), R.layout.bm_uikit_loading_progress, null),
                new ViewGroup.LayoutParams(DisplayUtil.INSTANCE.getDisplayWidth(),
                        DisplayUtil.INSTANCE.getDisplayHeight()));
        mTextView = findViewById(R.id.textView);
        mLoading = findViewById(R.id.pgb_loading);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog and finishes the host Activity, skipping both once it is
                // finishing.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    dismiss();
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    public void setText(String hint) {
        if (mTextView != null) {
            mTextView.setText(hint);
        }
    }

    @Override
    public void show() {
        if (mContext == null) {
            return;
        }
        if (!(mContext instanceof Activity)) {
            return;
        }
        if (!((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing()) {
            // A dialog already on screen is hidden and shown again, restarting its animation.
            dismiss();
            super.show();
            if (mLoading != null) {
                // Posted to the loading view's queue, so the animation starts after this show call
                // returns.
                mLoading.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoading != null) {
                            mLoading.startLoadingAnimation();
                        }
                    }
                });
            }
        }
    }
}
