/*
 * Holds one text view whose wording setStatus picks from the footer status.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The last row of a paged list: what paging is doing. */
public class FooterItemView extends RecyclerView.ViewHolder {
    public enum FooterStatus {
        NORMAL, LOADING, END, NETWORK
    }

    private final TextView mText;

    public FooterItemView(View itemView) {
        super(itemView);
        // A TextView row is used as the label itself. Any other row must be a ViewGroup, which
        // gets a centred TextView added.
        if (itemView instanceof TextView) {
            mText = (TextView) itemView;
        } else {
            mText = new TextView(itemView.getContext());
            mText.setGravity(android.view.Gravity.CENTER);
            ((android.view.ViewGroup) itemView).addView(mText);
        }
    }

    public void setStatus(FooterStatus status) {
        // NORMAL and null both get the last text.
        String text = status == FooterStatus.LOADING ? "正在加载..." : status == FooterStatus.END ? "没有更多了"
                : status == FooterStatus.NETWORK ? "网络异常，点击重试" : "上拉加载更多";
        mText.setText(text);
    }
}
