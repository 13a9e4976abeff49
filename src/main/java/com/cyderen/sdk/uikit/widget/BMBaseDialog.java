/*
 * Base for a styled, non-cancelable dialog with an optional title, hint, message and two buttons.
 * onCreate sets the window to full width minus a horizontal margin, then calls init, which looks
 * up the known child views by id and wires both buttons to a listener that dismisses the dialog.
 * Every setter checks its view for null, so a layout without a given view makes that setter do
 * nothing. The loading and toast helpers pass through to a BMBaseUI that exists only when the
 * context is an Activity. show and dismiss are guarded so they act only when the dialog can or
 * does appear.
 */
package com.cyderen.sdk.uikit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyderen.sdk.uikit.R;
import com.cyderen.sdk.uikit.base.BMBaseUI;
import com.cyderen.sdk.uikit.utils.DisplayUtil;

public abstract class BMBaseDialog extends Dialog {

    /**
     * Null unless the constructor got an Activity; every helper that uses it checks for null
     * first.
     */
    public BMBaseUI mBaseUI;
    public Context mContext;
    public TextView mPositiveButton;
    public TextView mNegativeButton;
    /**
     * Shared by both buttons; hiding either button hides this line too.
     */
    public View splitLine;  //按钮分割线
    public TextView mMessageView;
    public View mTitleContainer;
    public TextView mTitleView;
    public TextView mHintView;
    /**
     * Horizontal window margin in dp, applied as decor padding on each side in onCreate; it must
     * be set before onCreate runs.
     */
    public int margin = 38;

    public BMBaseDialog(Context context) {
        super(context, R.style.bm_uikit_Dialog);
        this.mContext = context;

        if (context instanceof Activity) {
            mBaseUI = new BMBaseUI((Activity) context);
        }
    }

    public BMBaseDialog(Context context, boolean marginChanged) {
        this(context);
        // Passing false widens the margin from 38 to 52 dp, making the dialog narrower.
        if (!marginChanged) {
            margin = 52;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside touches never close the dialog; only the buttons or code do.
        this.setCancelable(false);

        try {
            Window window = this.getWindow();
            if (window != null) {
                View decor = window.getDecorView();
                // With the width set to MATCH_PARENT, this padding makes the visible dialog width
                // the screen width minus twice margin dp.
                decor.setPadding(DisplayUtil.INSTANCE.dip2px(margin), 0, DisplayUtil.INSTANCE.dip2px(margin), 0);
                WindowManager.LayoutParams wLayoutParams = window.getAttributes();
                wLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wLayoutParams);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        // init must run after the content view exists; if it has not been set by now, findViewById
        // returns null and the setters below do nothing.
        this.init();
    }

    public void init() {
        // 双按钮模式
        mPositiveButton = (TextView) findViewById(R.id.ok_tv);
        mNegativeButton = (TextView) findViewById(R.id.cancel_tv);
        splitLine = findViewById(R.id.split_line);

        DismissClickListener listener = new DismissClickListener();
        // Title, hint and message views are looked up only when both buttons were found, so a
        // layout missing either button leaves them all null.
        if (mPositiveButton != null && mNegativeButton != null) {
            // By default both buttons only dismiss. setPositiveButtonListener and
            // setNegativeButtonListener replace this listener, so the new listener must dismiss
            // the dialog itself if needed.
            mPositiveButton.setOnClickListener(listener);
            mNegativeButton.setOnClickListener(listener);

            mTitleContainer = findViewById(R.id.title_container);
            mTitleView = (TextView) findViewById(R.id.title_tv);
            mHintView = (TextView) findViewById(R.id.hint_tv);
            mMessageView = (TextView) findViewById(R.id.msg_tv);
        }
    }

    @Override
    public void show() {
        // Skips showing when there is no context, when the context is an Activity that is
        // finishing, or when the dialog is already up.
        if (mContext != null && !(mContext instanceof Activity && ((Activity) mContext).isFinishing()) && !this.isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // A dismiss on a dialog that is not showing is ignored.
        if (this.isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Setting a title shows the title container and hides the message view, so a dialog shows
     * either a title section or a message.
     */
    public void setTitleText(String title) {
        if (mTitleContainer != null) {
            mTitleContainer.setVisibility(View.VISIBLE);
        }
        if (mMessageView != null) {
            mMessageView.setVisibility(View.GONE);
        }
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setTitleText(int titleId) {
        this.setTitleText(getContext().getResources().getString(titleId));
    }

    public void setHintText(String message) {
        // Same switch as setTitleText, but each visibility is changed only when it differs from
        // the target.
        if (mTitleContainer != null && mTitleContainer.getVisibility() == View.GONE) {
            mTitleContainer.setVisibility(View.VISIBLE);
        }
        if (mMessageView != null && mMessageView.getVisibility() == View.VISIBLE) {
            mMessageView.setVisibility(View.GONE);
        }
        if (mHintView != null) {
            mHintView.setText(message);
        }
    }

    public void setHintText(int msgId) {
        setHintText(getContext().getResources().getString(msgId));
    }

    public void setHintTextSize(int hintTextSize) {
        if (mHintView != null) {
            // The size is read in dp, not sp, so it does not follow the user's font scale.
            mHintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hintTextSize);
        }
    }

    public void setTitleTextSize(int titleTextSize) {
        if (mTitleView != null) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        }
    }

    public void setTitleBold() {
        if (mTitleView != null) {
            mTitleView.getPaint().setFakeBoldText(true);
        }
    }

    public void cancelTitleBold() {
        if (mTitleView != null) {
            mTitleView.getPaint().setFakeBoldText(false);
            // Clears both the fake bold on the paint and any bold typeface.
            mTitleView.setTypeface(Typeface.DEFAULT);
            mTitleView.invalidate();
        }
    }

    public void setMessageGravity(int gravity) {
        if (mMessageView != null) {
            mMessageView.setGravity(gravity);
        }
    }

    public void setMessageColor(int color) {
        if (mMessageView != null) {
            mMessageView.setTextColor(color);
        }
    }

    public void setMessage(CharSequence message) {
        // Null or empty text is ignored, so the earlier message stays.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    public void setMessage(int msgId) {
        if (mMessageView != null) {
            mMessageView.setText(getContext().getResources().getString(msgId));
        }
    }

    public void setPositiveText(String confirmText) {
        if (mPositiveButton != null) {
            mPositiveButton.setText(confirmText);
        }
    }

    public void setPositiveButtonText(int msgId) {
        if (mPositiveButton != null) {
            mPositiveButton.setText(getContext().getResources().getString(msgId));
        }
    }

    public void setPositiveButtonText(String text) {
        if (mPositiveButton != null) {
            mPositiveButton.setText(text);
        }
    }

    public void setPositiveButtonTextColor(int color) {
        if (mPositiveButton != null) {
            // Takes a colour resource id and resolves it with ContextCompat, while setMessageColor
            // takes an ARGB value directly.
            mPositiveButton.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    public void setNegativeText(String cancelText) {
        if (mNegativeButton != null) {
            mNegativeButton.setText(cancelText);
        }
    }

    public void setNegativeButtonText(int msgId) {
        if (mNegativeButton != null) {
            mNegativeButton.setText(getContext().getResources().getString(msgId));
        }
    }

    public void setNegativeButtonText(String text) {
        if (mNegativeButton != null) {
            mNegativeButton.setText(text);
        }
    }

    public void setNegativeButtonTextColor(int color) {
        if (mNegativeButton != null) {
            mNegativeButton.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        if (mPositiveButton != null) {
            mPositiveButton.setOnClickListener(listener);
        }
    }

    public void setNegativeButtonListener(View.OnClickListener listener) {
        if (mNegativeButton != null) {
            mNegativeButton.setOnClickListener(listener);
        }
    }

    /**
     * Single-button layout: the negative button and split line are hidden and the positive button
     * shows the bm_uikit_iknow string.
     */
    public void setIKnowLayout() {
        setNegativeButtonGone();
        setPositiveButtonText(R.string.bm_uikit_iknow);
    }

    public TextView getTitleView() {
        if (mTitleView != null) {
            return mTitleView;
        }
        // When no title view was found, a new detached TextView is returned, so changes to it
        // never appear in the dialog.
        return new TextView(mContext);
    }

    public void setPositiveButtonGone() {
        if (mPositiveButton != null) {
            mPositiveButton.setVisibility(View.GONE);
        }
        if (splitLine != null) {
            splitLine.setVisibility(View.GONE);
        }
    }

    public void setNegativeButtonGone() {
        if (mNegativeButton != null) {
            mNegativeButton.setVisibility(View.GONE);
        }
        if (splitLine != null) {
            splitLine.setVisibility(View.GONE);
        }
    }

    public void showLoadingDialog() {
        if (mBaseUI != null) {
            mBaseUI.showLoadingDialog();
        }
    }

    public void showLoadingDialog(String msg) {
        if (mBaseUI != null) {
            mBaseUI.showLoadingDialog(msg);
        }
    }

    public void closeLoadingDialog() {
        if (mBaseUI != null) {
            mBaseUI.dismissLoadingDialog();
        }
    }

    public void toast(String msg) {
        if (mBaseUI != null) {
            mBaseUI.toast(msg);
        }
    }

    public void toast(int msgId) {
        if (mBaseUI != null) {
            mBaseUI.toast(msgId);
        }
    }

    /**
     * Shared by both buttons in init, so each click closes the dialog through the guarded dismiss.
     */
    final class DismissClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            dismiss();
        }
    }

}
