/*
 * Builds the usage-guide dialog from the zebrax_dialog_swiper_guide layout: a title, an optional
 * subtitle, an optional action button and a close icon. create() inflates once and calls update(),
 * which throws unless both the view and the dialog exist. update() installs show and dismiss
 * wrappers that fan out to the registered listeners, fills the texts, and wires the action button
 * and the close icon so that each calls its own listener and then dismisses. It then sets the
 * content view.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.ShadowButtonLayout;

public class UsageGuideDialog extends CommonCarpoolDialog {

    public UsageGuideDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public UsageGuideDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    public static class Builder extends CommonCarpoolDialog.Builder {

        /**
         * Shown in tv_subtitle; when null, that view is hidden.
         */
        public CharSequence mSubtitle;

        /**
         * Called when the close icon is tapped, with BUTTON_NEGATIVE as the which argument.
         */
        public DialogInterface.OnClickListener mCloseListener;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder setSubtitle (CharSequence text) {
            mSubtitle = text;
            return this;
        }

        public Builder setCloseButton(DialogInterface.OnClickListener listener) {
            mCloseListener = listener;
            return this;
        }

        /**
         * Does not call super.update(), so mCancelable is not applied by this method. Canceling on
         * an outside touch is set to true further down.
         */
        @Override
        public void update() {

            if (mView != null && mDialog != null) {
                mDialog.mDialogId = mDialogId;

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

                TextView tvTitle = mView.findViewById(R.id.tv_title);
                tvTitle.setText(mTitle);

                TextView tvSubtitle = mView.findViewById(R.id.tv_subtitle);
                if (mSubtitle != null) {
                    tvSubtitle.setText(mSubtitle);
                } else {
                    tvSubtitle.setVisibility(View.GONE);
                }

                Button actionBtn = mView.findViewById(R.id.button_action);
                if (mPositive != null) {
                    actionBtn.setText(mPositive);
                    actionBtn.setOnClickListener(new PerfectClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (mPositiveListener != null) {
                                mPositiveListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                            mDialog.dismiss();
                        }
                    });
                } else {
                    actionBtn.setVisibility(View.GONE);
                    // The surrounding ShadowButtonLayout is hidden too, so no empty button frame
                    // stays visible. The cast expects that parent type and would throw
                    // ClassCastException with any other parent.
                    ShadowButtonLayout shadowLayout = (ShadowButtonLayout)actionBtn.getParent();
                    shadowLayout.setVisibility(View.GONE);
                }

                // The close icon is always wired up and always dismisses the dialog, even when no
                // close listener was set.
                ImageView close = mView.findViewById(R.id.iv_close);
                close.setOnClickListener(new PerfectClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (mCloseListener != null) {
                            mCloseListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        mDialog.dismiss();
                    }
                });

                mDialog.setContentView(mView);
                // Set after the content view, independent of the builder's
                // mCanceledOnTouchOutside.
                mDialog.setCanceledOnTouchOutside(true);

            } else {
                throw new IllegalStateException("Must be called after create().");
            }
        }

        @Override
        public CommonCarpoolDialog create() {
            if (mDialog != null) {
                return mDialog;
            }
            mView = LayoutInflater.from(mContext).inflate(R.layout.zebrax_dialog_swiper_guide, null);
            mDialog = new UsageGuideDialog(mContext, R.style.Dialog);
            update();
            return mDialog;
        }
    }
}
