/*
 * Builds the risk-control dialog from the zebrax_dialog_risk_control layout: a title, optional
 * content, and up to three buttons, each dismissing the dialog after calling its listener. When
 * setAutoClose was used, showing the dialog starts a repeating task under the COUNTDOWN_TASK key
 * through ScheduleManager. That task counts the seconds down in tv_autoclose and then dismisses
 * the dialog and calls the auto-close listener. The dismiss handler always cancels that task, so
 * the countdown stops however the dialog closes. create() inflates once and calls update(), which
 * throws if the dialog has not been created.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ScheduleManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;

public class RiskControlDialog extends CommonCarpoolDialog {

    public RiskControlDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public RiskControlDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    public static class Builder extends CommonCarpoolDialog.Builder {

        /**
         * One fixed key both starts and cancels the countdown, so the dismiss handler can stop it
         * without holding a reference to the task.
         */
        public static final String COUNTDOWN_TASK = "autoclose_countdown_task";

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public void update() {
            super.update();

            if (mView != null && mDialog != null) {
                mDialog.mDialogId = mDialogId;

                // The show listener also starts the auto-close countdown
                if (mAutoClose || !mOnShowListeners.isEmpty()) {
                    mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // The countdown is scheduled inside onShow, so it starts only when the
                            // dialog actually appears, not when it is built.
                            if (mAutoClose) {
                                ScheduleManager.scheduleAtFixedRate(COUNTDOWN_TASK, new Runnable() {
                                    @Override
                                    public void run() {
                                        // Example with setAutoClose(5): the ticks display 5, 4, 3,
                                        // 2, 1. The sixth tick finds 0 and closes the dialog.
                                        if (mCountDown == 0) {
                                            // The task is cancelled before dismissing so no
                                            // further tick runs. The auto-close listener then
                                            // receives which = 0, not a BUTTON_ constant.
                                            // Dismissing also runs the dismiss handler, which
                                            // cancels the same key again.
                                            ScheduleManager.cancel(COUNTDOWN_TASK);
                                            Builder.this.dismiss();
                                            mAutoCloseListener.onClick(mDialog, 0);
                                        } else {
                                            // The view is looked up again on every tick. Only
                                            // setText is posted to the main looper.
                                            TextView tvCountDown = mView.findViewById(R.id.tv_autoclose);
                                            // The counter is read and decremented on this tick,
                                            // and only the text change is posted to the main
                                            // looper.
                                            final int count = mCountDown--;
                                            new Handler(mContext.getMainLooper())
                                                    .post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Shows the value from before the decrement,
                                                            // followed by a fixed suffix.
                                                            tvCountDown.setText(count + "秒后自动关闭");
                                                        }
                                                    });
                                        }
                                    }
                                }, 1000, 1000);
                            }
                            // Caller show listeners run after the countdown has been scheduled.
                            // With an empty list this loop does nothing.
                            Builder.this.notifyAll(mOnShowListeners, ON_SHOW, dialog);
                        }
                    });
                }

                // Installed unconditionally, unlike the other dialogs, so a countdown is cancelled
                // whether the dialog closes by button, outside touch or back press.
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ScheduleManager.cancel(COUNTDOWN_TASK);
                        if (!mOnDismissListeners.isEmpty()) {
                            Builder.this.notifyAll(mOnDismissListeners, ON_DISMISS, dialog);
                        }
                    }
                });

                TextView tvTitle = mView.findViewById(R.id.tv_title);
                tvTitle.setText(mTitle);

                TextView tvContent = mView.findViewById(R.id.tv_content);
                // With no content text, the content view is hidden.
                if (mContentText != null) {
                    tvContent.setText(mContentText);
                } else {
                    tvContent.setVisibility(View.GONE);
                }

                Button positiveBtn = mView.findViewById(R.id.button_positive);
                // Uses TextUtils.isEmpty, so an empty string hides a button just as null does.
                if (!TextUtils.isEmpty(mPositive)) {
                    positiveBtn.setText(mPositive);
                    positiveBtn.setOnClickListener(new PerfectClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (mPositiveListener != null) {
                                mPositiveListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                            mDialog.dismiss();
                        }
                    });
                } else {
                    positiveBtn.setVisibility(View.GONE);
                }

                // The neutral button is handled only in this dialog. Its listener receives
                // BUTTON_NEUTRAL.
                Button neutralBtn = mView.findViewById(R.id.button_neutral);
                if (!TextUtils.isEmpty(mNeutral)) {
                    neutralBtn.setText(mNeutral);
                    neutralBtn.setOnClickListener(new PerfectClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (mNeutralListener != null) {
                                mNeutralListener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
                            }
                            mDialog.dismiss();
                        }
                    });
                } else {
                    neutralBtn.setVisibility(View.GONE);
                }

                Button negativeBtn = mView.findViewById(R.id.button_negative);
                if (!TextUtils.isEmpty(mNegative)) {
                    negativeBtn.setText(mNegative);
                    negativeBtn.setOnClickListener(new PerfectClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (mNegativeListener != null) {
                                mNegativeListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                            mDialog.dismiss();
                        }
                    });
                } else {
                    negativeBtn.setVisibility(View.GONE);
                }

                mDialog.setContentView(mView);
                // Applied after super.update(), so touching outside always cancels this dialog,
                // whatever setmCanceledOnTouchOutside was given.
                mDialog.setCanceledOnTouchOutside(true);

            } else {
                throw new IllegalStateException("Must be called after create().");
            }
        }

        @Override
        public CommonCarpoolDialog create() {
            // Returns the existing dialog without inflating or updating again.
            if (mDialog != null) {
                return mDialog;
            }
            mView = LayoutInflater.from(mContext).inflate(R.layout.zebrax_dialog_risk_control, null);
            mDialog = new RiskControlDialog(mContext, R.style.Dialog);
            update();
            return mDialog;
        }
    }
}
