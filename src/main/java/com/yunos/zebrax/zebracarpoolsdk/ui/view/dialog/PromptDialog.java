/*
 * Builds the general prompt dialog from the zebrax_common_dialog layout: a title, then either text
 * content or an inflated custom layout, then optional positive and negative buttons. create()
 * inflates the view once and then calls update(), which requires both mView and mDialog and
 * otherwise throws. update() wires the listeners, fills the views, collapses any parts that are
 * not used, and finally sets the view as the dialog's content. Every button click calls its
 * listener, if one is set, and then dismisses the dialog.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;
import com.yunos.zebrax.zebracarpoolsdk.utils.DisplayUtil;

public class PromptDialog extends CommonCarpoolDialog {

    public PromptDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public PromptDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    public static class Builder extends CommonCarpoolDialog.Builder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * May be called again after create() to apply builder changes. The handlers and texts are
         * written again each time.
         */
        @Override
        public void update() {
            super.update();

            if (mView != null && mDialog != null) {
                mDialog.mDialogId = mDialogId;

                // Dialog holds only one show listener. The builder's list is therefore wrapped in
                // a single listener that calls notifyAll, and it is installed only when someone
                // has registered.
                if (!mOnShowListeners.isEmpty()) {
                    mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Builder.this.notifyAll(mOnShowListeners, ON_SHOW, dialog);
                        }
                    });
                }

                if (!mOnDismissListeners.isEmpty()) {
                    mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Builder.this.notifyAll(mOnDismissListeners, ON_DISMISS, dialog);
                        }
                    });
                }

                TextView titleTV = mView.findViewById(R.id.dialogTitle);
                titleTV.setText(mTitle);

                TextView tvContentTV = mView.findViewById(R.id.dialogContentTV);

                // With a custom view the text TextView is hidden, and any content text that was
                // set is not shown.
                if (mHasCustomView) {
                    ViewStub viewStub = mView.findViewById(R.id.dialogCustomView);
                    if (viewStub != null) {
                        viewStub.setLayoutResource(mCustomId);
                        if (mInflateListener != null) {
                            viewStub.setOnInflateListener(mInflateListener);
                        }
                        // An inflated ViewStub removes itself from the hierarchy, so a later
                        // update() finds null and does not inflate the layout a second time.
                        viewStub.inflate();
                    }
                    tvContentTV.setVisibility(View.GONE);
                } else {
                    if (mContentText != null) {
                        tvContentTV.setText(mContentText);
                    } else {
                        // With neither custom view nor text, the whole content area is hidden and
                        // the title gets a 40dp top margin so it is not left against the top edge.
                        View content = mView.findViewById(R.id.dialogContent);
                        content.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleTV.getLayoutParams();
                        params.setMargins(0, DisplayUtil.dp2px(mContext, 40), 0, 0);
                        titleTV.setLayoutParams(params);
                    }
                }

                Button positiveBtn = mView.findViewById(R.id.dialogPositiveBtn);
                if (mPositive != null) {
                    positiveBtn.setText(mPositive);
                    // The listener runs before dismiss() and receives BUTTON_POSITIVE, so it can
                    // still use the dialog while it is showing.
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

                Button negativeBtn = mView.findViewById(R.id.dialogNegativeBtn);
                if (mNegative != null) {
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

                ConstraintLayout btnLayout = mView.findViewById(R.id.buttons);
                // When neither button has text, the whole button row is hidden instead of leaving
                // an empty bar.
                boolean allGone = positiveBtn.getVisibility() == View.GONE
                        && negativeBtn.getVisibility() == View.GONE;
                if (allGone) {
                    btnLayout.setVisibility(View.GONE);
                }
                // When only the negative button is left, it gets 30dp right and bottom margins.
                // For example, setNegativeButton("Cancel", null) alone takes this path.
                if (btnLayout.getVisibility() == View.VISIBLE) {
                    int margin = DisplayUtil.dp2px(mContext, 30);
                    if (positiveBtn.getVisibility() == View.GONE) {
                        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) negativeBtn.getLayoutParams();
                        btnParams.setMargins(0, 0, margin, margin);
                        negativeBtn.setLayoutParams(btnParams);
                    }
                }

                // The content view is set only after every child has been configured.
                mDialog.setContentView(mView);

            } else {
                throw new IllegalStateException("Must be called after create().");
            }
        }

        @Override
        public CommonCarpoolDialog create() {
            if (mDialog != null) {
                return mDialog;
            }
            mView = LayoutInflater.from(mContext).inflate(R.layout.zebrax_common_dialog, null);
            mDialog = new PromptDialog(mContext, R.style.Dialog);
            update();
            return mDialog;
        }
    }
}
