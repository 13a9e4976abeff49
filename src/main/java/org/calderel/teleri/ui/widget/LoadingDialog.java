/*
 * A full-window loading dialog with a message and a loading animation, shown only over a live
 * activity. show and dismiss start and clear the animation, dismissing first so a repeated show
 * restarts it, and the back button in its layout closes both the dialog and the activity.
 */
package org.calderel.teleri.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import io.reactivex.functions.Action;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.styleable.BanmaLoading;

public class LoadingDialog extends Dialog {

    public TextView mTextView;

    public BanmaLoading mLoading;

    public Context mContext;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content is sized to the display's full width and height at creation time.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int mDiaWidth = windowManager.getDefaultDisplay().getWidth();
        int mDiaHeight = windowManager.getDefaultDisplay().getHeight();
        setContentView(LayoutInflater.from(ContextPool.peek()).inflate(R.layout.progress_zxq, null),
                new ViewGroup.LayoutParams(mDiaWidth, mDiaHeight));
        mTextView = findViewById(R.id.textView);
        mLoading = findViewById(R.id.pgb_loading);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show returns early for any non-Activity context, so this cast holds whenever the
                // dialog was opened through show.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    dismiss();
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    @Override
    public void show() {
        // Does nothing for a null, non-activity, destroyed or finishing context, so callers need
        // no checks of their own.
        if (mContext == null) {
            return;
        }
        if (!(mContext instanceof Activity)) {
            return;
        }
        if (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()) {
            return;
        }
        // Closing any current display first means a repeated show runs the animation start below
        // again.
        dismiss();
        super.show();
        ThreadUtils.runOnMainThread(new Action() {
            @Override
            public void run() throws Exception {
                if (mLoading != null) {
                    mLoading.startLoadingAnimation();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Acts only while showing, so extra dismiss calls, including the one inside show, do
        // nothing.
        if (isShowing()) {
            ThreadUtils.runOnMainThread(new Action() {
                @Override
                public void run() throws Exception {
                    if (mLoading != null) {
                        mLoading.clearAnimation();
                    }
                }
            });
            super.dismiss();
        }
    }

    public void setText(String msg) {
        // mTextView is set in onCreate, which runs on the first show, so text set before then is
        // dropped.
        if (null != mTextView) {
            mTextView.setText(msg);
        }
    }
}
