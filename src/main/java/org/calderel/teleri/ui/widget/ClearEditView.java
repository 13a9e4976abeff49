/*
 * Labelled input row that wraps a ClearEditText with a label and an error line from an inflated
 * layout. The constructor with attributes reads the hint, label and error texts, and shows the
 * label only when its text is non-empty. showErrorView and clearErrorView switch the field
 * highlight and the error line together. setDisable clears any error first, then disables the
 * field and greys it out.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.ui.R;

/**
 * 清除文字输入控件
 */
public class ClearEditView extends LinearLayout {

    public ClearEditText mClearEditText;
    public TextView mLabelTextView;
    public TextView mErrorTextView;

    public ClearEditText getClearEditText() {
        return mClearEditText;
    }

    public ClearEditView(Context context) {
        super(context);
        init(context);
    }

    public ClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs first so the child views exist before the attributes are applied; the
        // constructor without attributes applies none.
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditView);
        String hint = typedArray.getString(R.styleable.ClearEditView_text_hint);
        String label = typedArray.getString(R.styleable.ClearEditView_text_label);
        String error = typedArray.getString(R.styleable.ClearEditView_text_error);
        typedArray.recycle();
        // Each child is checked for null because findViewById returns null when the layout lacks
        // that id.
        if (null != mClearEditText) {
            mClearEditText.setHint(hint);
        }
        if (null != mLabelTextView && !TextUtils.isEmpty(label)) {
            mLabelTextView.setText(label);
            mLabelTextView.setVisibility(View.VISIBLE);
        }
        if (null != mErrorTextView) {
            // The error text is set here but only shown by showErrorView.
            mErrorTextView.setText(error);
        }
    }

    public final void init(Context context) {
        View panentView = inflate(context, R.layout.clear_edit_view, this);
        mClearEditText = panentView.findViewById(R.id.clearEditText);
        mLabelTextView = panentView.findViewById(R.id.labelTextView);
        mErrorTextView = panentView.findViewById(R.id.errorTextView);
    }

    public void showErrorView() {
        if (null != mClearEditText) {
            mClearEditText.showErrorHint();
        }

        if (null != mErrorTextView) {
            mErrorTextView.setVisibility(VISIBLE);
        }
    }

    public void clearErrorView() {
        if (null != mClearEditText) {
            mClearEditText.clearErrorHint();
        }

        if (null != mErrorTextView) {
            mErrorTextView.setVisibility(GONE);
        }
    }

    public void setDisable() {
        clearErrorView();
        if (null != mClearEditText) {
            // Disabling the field also hides its clear icon.
            mClearEditText.setEnabled(false);
            mClearEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.edit_hint_color));
        }
        if (null != mLabelTextView) {
            mLabelTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.edit_hint_color));
        }
    }

    public void setInputType(int type_tel) {
        if (null != mClearEditText) {
            mClearEditText.setInputType(type_tel);
        }
    }


}
