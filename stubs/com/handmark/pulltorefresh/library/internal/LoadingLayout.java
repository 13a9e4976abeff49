// Stand-in for the customized handmark PullToRefresh library (not served by any registry): the header or footer shown while pulling and refreshing.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Lays out a centered row of a small spinner beside a label, with a sub-label shown only for
 * non-empty text. showState picks the label: the fixed text comes first, then the refreshing text,
 * then built-in pull texts that differ between footer and header. The spinner shows only while
 * refreshing, and not at all once it has been set hidden.
 */
public class LoadingLayout extends LinearLayout {
    private final boolean mFooter;
    private final LinearLayout mContent;
    private final ProgressBar mImage;
    private final TextView mLabel;
    private final TextView mSubLabel;
    private CharSequence mFixedText;
    private CharSequence mRefreshingText;
    private boolean mHideImage;
    private boolean mRefreshing;

    public LoadingLayout(Context context, boolean footer) {
        super(context);
        mFooter = footer;
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        mContent = new LinearLayout(context);
        mContent.setGravity(Gravity.CENTER);
        mContent.setPadding(pad, pad, pad, pad);
        mImage = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mImage.setPadding(0, 0, pad, 0);
        mContent.addView(mImage);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mLabel = new TextView(context);
        mSubLabel = new TextView(context);
        mSubLabel.setVisibility(GONE);
        texts.addView(mLabel);
        texts.addView(mSubLabel);
        mContent.addView(texts);
        addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showState(false, false);
    }

    /** Shows the text for a pull (release = far enough to refresh) or for a running refresh. */
    public void showState(boolean release, boolean refreshing) {
        mRefreshing = refreshing;
        CharSequence text;
        if (mFixedText != null) {
            text = mFixedText;
        } else if (refreshing) {
            text = mRefreshingText != null ? mRefreshingText : (mFooter ? "正在加载..." : "正在刷新...");
        } else if (release) {
            text = mFooter ? "松开加载更多" : "松开刷新";
        } else {
            text = mFooter ? "上拉加载更多" : "下拉刷新";
        }
        mLabel.setText(text);
        mImage.setVisibility(refreshing && !mHideImage ? VISIBLE : GONE);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mSubLabel.setText(label);
        mSubLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    public void setTextTypeface(Typeface typeface) {
        mLabel.setTypeface(typeface);
        mSubLabel.setTypeface(typeface);
    }

    public void setFixedText(CharSequence text) {
        mFixedText = text;
        showState(false, mRefreshing);
    }

    public void setRefreshingText(CharSequence text) {
        mRefreshingText = text;
        showState(false, mRefreshing);
    }

    public void setHideHeaderImage(boolean hide) {
        mHideImage = hide;
        showState(false, mRefreshing);
    }

    /** Hides the texts and the image; the layout keeps its place while pulling. */
    public void hideAllViews() {
        mContent.setVisibility(View.INVISIBLE);
    }
}
