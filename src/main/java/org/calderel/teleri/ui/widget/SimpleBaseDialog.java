/*
 * Base for modal confirm dialogs built from a layout with an optional title, hint, message and
 * positive and negative buttons. onCreate makes the dialog non-cancelable and stretches its window
 * to the screen width less a side margin, then init looks up the views by id. Every setter checks
 * its view for null, so calls made before init, or against a layout without that view, do nothing.
 * By default both buttons only dismiss, and the listener setters replace that behaviour. show and
 * dismiss are guarded, so repeated calls and finishing activities are ignored.
 */
package org.calderel.teleri.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.base.BaseUI;
import org.calderel.teleri.ui.utils.DisplayUtil;

public abstract class SimpleBaseDialog extends Dialog {
    public Context mContext;
    /**
     * Created only when the context is an Activity, and null otherwise.
     */
    public BaseUI mBaseUI;
    public TextView mTitleView;
    public TextView mHintView;
    public TextView mMessageView;
    public TextView mPositiveButton;
    public TextView mNegativeButton;
    public View mTitleContainer;
    public View splitLine;
    /**
     * Side margin in dp: 38 by default and 52 when the dialog is built with normalUI false.
     */
    public int margin = 38;

    public SimpleBaseDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        if (mContext instanceof Activity) {
            mBaseUI = new BaseUI((Activity) mContext);
        }
    }

    public SimpleBaseDialog(Context context, boolean normalUI) {
        this(context);
        if (!normalUI) {
            margin = 52;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches will not close the dialog; only dismiss does.
        setCancelable(false);
        try {
            Window win = getWindow();
            if (win != null) {
                // Horizontal decor padding plus a MATCH_PARENT width gives a dialog as wide as the
                // screen less the margin on each side; a margin of 38 dp takes 76 dp in total.
                win.getDecorView().setPadding(DisplayUtil.dip2px(margin), 0, DisplayUtil.dip2px(margin), 0);
                WindowManager.LayoutParams layoutParams = win.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(layoutParams);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // The views are found in the dialog's content, so that content must be set before this
        // point, or every view field stays null.
        init();
    }

    public void init() {
        mPositiveButton = (TextView) findViewById(R.id.ok_tv);
        mNegativeButton = (TextView) findViewById(R.id.cancel_tv);
        splitLine = findViewById(R.id.split_line);
        OnClickEvent listener = new OnClickEvent();
        // Title, hint and message are looked up only when both buttons exist; a layout with a
        // single button leaves all three null.
        if (mPositiveButton != null && mNegativeButton != null) {
            // Shared default handler: either button just dismisses the dialog.
            mPositiveButton.setOnClickListener(listener);
            mNegativeButton.setOnClickListener(listener);
            mTitleContainer = findViewById(R.id.title_container);
            mTitleView = (TextView) findViewById(R.id.title_tv);
            mHintView = (TextView) findViewById(R.id.hint_tv);
            mMessageView = (TextView) findViewById(R.id.msg_tv);
        }
    }

    public TextView getTitleView() {
        if (mTitleView != null) {
            return mTitleView;
        } else {
            // Without a title view this returns a new, unattached TextView, so changes made to it
            // never show on screen.
            return new TextView(mContext);
        }
    }

    public void setTitleText(int textId) {
        setTitleText(getContext().getResources().getString(textId));
    }

    public void setTitleText(String text) {
        // Setting a title switches the layout to title mode and hides the message view.
        if (mTitleContainer != null) {
            mTitleContainer.setVisibility(View.VISIBLE);
        }
        if (mMessageView != null) {
            mMessageView.setVisibility(View.GONE);
        }
        if (mTitleView != null) {
            mTitleView.setText(text);
        }
    }

    public void setHintText(int textId) {
        setHintText(getContext().getResources().getString(textId));
    }

    public void setHintText(String text) {
        // Same switch as setTitleText, but it touches only views whose visibility actually needs
        // to change.
        if (mTitleContainer != null && mTitleContainer.getVisibility() == View.GONE) {
            mTitleContainer.setVisibility(View.VISIBLE);
        }
        if (mMessageView != null && mMessageView.getVisibility() == View.VISIBLE) {
            mMessageView.setVisibility(View.GONE);
        }
        if (mHintView != null) {
            mHintView.setText(text);
        }
    }

    public void setTitleTextSize(int textSize) {
        if (mTitleView != null) {
            // The size is read in sp.
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setHintTextSize(int textSize) {
        if (mHintView != null) {
            mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
       if (mPositiveButton != null) {
           // Replaces the default dismiss handler, so this button no longer closes the dialog
           // unless the new listener does so.
           mPositiveButton.setOnClickListener(listener);
       }
    }

    public void setNegativeButtonListener(View.OnClickListener listener) {
       if (mNegativeButton != null) {
           mNegativeButton.setOnClickListener(listener);
       }
    }

    public void setPositiveButtonText(int textId) {
        if (mPositiveButton != null) {
            mPositiveButton.setText(getContext().getResources().getString(textId));
        }
    }

    public void setNegativeButtonText(int textId) {
        if (mNegativeButton != null) {
            mNegativeButton.setText(getContext().getResources().getString(textId));
        }
    }

    public void setPositiveButtonText(String text) {
        if (mPositiveButton != null) {
            mPositiveButton.setText(text);
        }
    }

    public void setNegativeButtonText(String text) {
        if (mNegativeButton != null) {
            mNegativeButton.setText(text);
        }
    }

    public void setPositiveButtonTextColor(int colorId) {
        if (mPositiveButton != null) {
            // colorId is a color resource id resolved against the dialog's context, not a color
            // value.
            mPositiveButton.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }

    }
    public void setNegativeButtonTextColor(int colorId) {
        if (mNegativeButton != null) {
            mNegativeButton.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }

    }

    public void setNegativeButtonGone() {
        if (mNegativeButton != null) {
            mNegativeButton.setVisibility(View.GONE);
        }
        if (splitLine != null) {
            // Hides the divider together with the negative button, so no lone line is left beside
            // the positive one.
            splitLine.setVisibility(View.GONE);
        }
    }
    
    public void setMessage(CharSequence message) {
        // Null or empty text is ignored and the old message stays; the resource overload below has
        // no such check.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    public void setNegativeText(String text) {
        if (mNegativeButton != null) {
            mNegativeButton.setText(text);
        }
    }

    public void setPositiveText(String text) {
        if (mPositiveButton != null) {
            mPositiveButton.setText(text);
        }
    }

    public void setMessage(int resId) {
        if (mMessageView != null) {
            mMessageView.setText(getContext().getResources().getString(resId));
        }
    }

    public void setIKnowLayout() {
        // Turns the dialog into a single-button acknowledgement labelled with R.string.iknow.
        setNegativeButtonGone();
        setPositiveButtonText(R.string.iknow);
    }

    @Override
    public void show() {
        // Skips showing when there is no context or the Activity is finishing, and when the dialog
        // is already visible, so repeated show calls do nothing.
        if (mContext != null && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            if (!isShowing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        // Does nothing when the dialog is not showing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    private class OnClickEvent implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            dismiss();
        }
    }
}
