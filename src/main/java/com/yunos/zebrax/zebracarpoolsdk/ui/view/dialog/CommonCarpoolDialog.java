/*
 * Defines the shared base for the carpool SDK's dialogs: a plain Dialog that carries an id, plus
 * an abstract Builder whose public fields hold every setting a concrete dialog may use. Setters
 * only record values on the builder. Nothing reaches a dialog until a subclass's create() inflates
 * a layout into mView, constructs mDialog and calls update() to copy the fields onto the views.
 * show() and showBottom() call create() lazily, size the window to full width, and then show it.
 * notifyAll fans one dialog callback out to every registered show or dismiss listener.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.yunos.zebrax.zebracarpoolsdk.R;

import java.util.ArrayList;
import java.util.List;

public class CommonCarpoolDialog extends Dialog {

    /**
     * Copied from the builder's mDialogId by the subclass update() methods, so it stays null until
     * update() has run.
     */
    public String mDialogId;

    public CommonCarpoolDialog(@NonNull Context context) {
        // Uses the SDK's R.style.Dialog theme when no theme is given.
        this(context, R.style.Dialog);
    }

    public CommonCarpoolDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    public String getDialogId() {
        return mDialogId;
    }

    public static abstract class Builder {

        public static final int BUTTON_VERTICAL = 0;
        public static final int BUTTON_HORIZONTAL = 1;

        /**
         * Passed as the type argument of notifyAll to choose which listener interface each element
         * is cast to.
         */
        public static final int ON_DISMISS = 0;
        public static final int ON_SHOW = 1;

        public Context mContext;

        public int mButtonOrientation = BUTTON_VERTICAL;

        // Whether the Dialog should be canceled when touched outside the window
        public boolean mCanceledOnTouchOutside = true;

        // Whether the Dialog is cancelable or not.
        public boolean mCancelable = true;

        public CharSequence mTitle;

        public CharSequence mContentText;

        public CharSequence mPositive;
        public DialogInterface.OnClickListener mPositiveListener;

        public CharSequence mNegative;
        public DialogInterface.OnClickListener mNegativeListener;

        public CharSequence mNeutral;
        public DialogInterface.OnClickListener mNeutralListener;

        /**
         * Enabled only through setAutoClose. mCountDown is the number of seconds still to count
         * down, and it is decremented while the countdown runs.
         */
        public boolean mAutoClose = false;
        public int mCountDown = 0;
        public DialogInterface.OnClickListener mAutoCloseListener;

        public boolean mHasCustomView;
        public int mCustomId;
        public ViewStub.OnInflateListener mInflateListener;

        /**
         * Both stay null until a subclass create() runs. create() and update() use them to decide
         * whether the dialog already exists.
         */
        public CommonCarpoolDialog mDialog;
        public View mView;

        @Nullable
        public String mDialogId;

        /**
         * Listeners are added, never replaced, so several callers can observe the same dialog.
         * Each list is delivered in insertion order.
         */
        public List<DialogInterface.OnShowListener> mOnShowListeners = new ArrayList<>();
        public List<DialogInterface.OnDismissListener> mOnDismissListeners = new ArrayList<>();

        public Builder(@NonNull Context context) {
            this.mContext = context;
        }

        /**
         * Like the other setters, this only changes the builder; an existing dialog picks the
         * value up on the next update().
         */
        public Builder setmCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public boolean getmCanceledOnTouchOutside() {
            return mCanceledOnTouchOutside;
        }

        public void setmCancelable(boolean cancelable) {
            mCancelable = cancelable;
        }

        public Builder setTitle(@NonNull CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            return setTitle(mContext.getText(resId));
        }

        /**
         * setContent clears mHasCustomView and setView sets it, so whichever was called last
         * decides what PromptDialog shows. The other value is kept but not used.
         */
        public Builder setContent(@NonNull CharSequence content) {
            mHasCustomView = false;
            mContentText = content;
            return this;
        }

        public Builder setContent(@StringRes int resId) {
            return setContent(mContext.getText(resId));
        }

        public Builder setView(@LayoutRes int resId) {
            mHasCustomView = true;
            mCustomId = resId;
            return this;
        }

        public Builder setPositiveButton(CharSequence text,
                                         @Nullable final DialogInterface.OnClickListener listener) {
            mPositive = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId,
                                         @Nullable final DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(resId), listener);
        }

        public Builder setNegativeButton(CharSequence text,
                                         @Nullable final DialogInterface.OnClickListener listener) {
            mNegative = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId,
                                         @Nullable final DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(resId), listener);
        }

        public Builder setNeutralButton(CharSequence text,
                                        @Nullable final DialogInterface.OnClickListener listener) {
            mNeutral = text;
            mNeutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(int resId,
                                        @Nullable final DialogInterface.OnClickListener listener) {
            return setNeutralButton(mContext.getText(resId), listener);
        }

        /**
         * Ignored unless both arguments are usable. For example, setAutoClose(0, l) or
         * setAutoClose(5, null) leaves mAutoClose false, and a later invalid call does not switch
         * off an earlier valid one.
         */
        public Builder setAutoClose(int countDown, DialogInterface.OnClickListener listener) {
            if (listener != null && countDown > 0) {
                mCountDown = countDown;
                mAutoCloseListener = listener;
                mAutoClose = true;
            }
            return this;
        }

        public Builder setViewInflateListener(ViewStub.OnInflateListener listener) {
            mInflateListener = listener;
            return this;
        }

        public Builder setButtonOrientation(int orientation) {
            mButtonOrientation = orientation;
            return this;
        }

        /**
         * Null listeners are dropped, so notifyAll never meets a null element.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            if (listener != null) {
                mOnDismissListeners.add(listener);
            }
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            if (listener != null) {
                mOnShowListeners.add(listener);
            }
            return this;
        }

        public Builder setDialogId(String id) {
            mDialogId = id;
            return this;
        }

        public CommonCarpoolDialog getDialog() {
            return mDialog;
        }

        public abstract CommonCarpoolDialog create();

        /**
         * Pushes the two cancel flags onto mDialog, so it needs create() to have run first; with
         * mDialog still null it fails with a NullPointerException. Subclasses call it first and
         * then fill in their views.
         */
        public void update() {
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            mDialog.setCancelable(mCancelable);
        }

        /**
         * The layout is applied on every call, just before show(), so the dialog always spans the
         * screen width and wraps its content height.
         */
        public void show() {
            if (mDialog == null) {
                create();
            }
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mDialog.show();
        }

        public void showBottom() {
            if (mDialog == null) {
                create();
            }
            Window window = mDialog.getWindow();
            if (window != null) {
                // Same as show(), but also anchors the window to the bottom edge of the screen.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mDialog.show();
        }

        /**
         * Overloads Object.notifyAll and is told apart by its parameters, which is why callers
         * write Builder.this.notifyAll(...). A type other than ON_DISMISS or ON_SHOW does nothing.
         * An element of the wrong interface for the type throws ClassCastException.
         */
        public void notifyAll(@NonNull List listeners, int type,
                              @NonNull DialogInterface dialog) {
            for (Object listener : listeners) {
                switch (type) {
                    case ON_DISMISS:
                        ((DialogInterface.OnDismissListener) listener).onDismiss(dialog);
                        break;
                    case ON_SHOW:
                        ((DialogInterface.OnShowListener) listener).onShow(dialog);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Does nothing before create(), so it can be called at any time.
         */
        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

}
