/*
 * Wraps an inflated item layout in a FrameLayout and exposes setters for its title and price text.
 * Every constructor chains to the three-argument one, which inflates the layout and binds both
 * TextViews, so the setters work right after construction.
 */
package org.calderel.teleri.mall.mallview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.calderel.teleri.R;

public class MallFlowFrameLayout extends FrameLayout {

    public TextView mTitleText;
    public TextView mPriceText;

    public MallFlowFrameLayout(Context context) {
        this(context, null);
    }

    public MallFlowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallFlowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with a null root drops the layout root's own layout attributes, so addView
     * attaches it with this FrameLayout's default params.
     */
    public final void initView(Context context){
        View view = View.inflate(context, R.layout.mall_flow_item_view ,null);
        addView(view);
        mTitleText = view.findViewById(R.id.flow1_title);
        mPriceText = view.findViewById(R.id.flow1_price);
    }

    public void setTitleText(String title) {
        mTitleText.setText(title);
    }

    public void setPriceText(String price) {
        mPriceText.setText(price);
    }
}
