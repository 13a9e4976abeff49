/*
 * Builds a product card from an inflated layout that holds an image, a name and a price, and
 * exposes text setters plus an image-loading call. All constructors funnel into the three-argument
 * one, so the child views are bound before any setter or loadImage can run.
 */
package org.calderel.teleri.mall.mallview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.glide.ImageLoad;

public class MallHardwareFrameLayout extends FrameLayout {

    public MallImageView mMallImageView;
    public TextView mName;
    public TextView mPrice;

    public MallHardwareFrameLayout(Context context) {
        this(context, null);
    }

    public MallHardwareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallHardwareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * The lookups only need the inflated tree, so calling findViewById before addView works the
     * same as after it.
     */
    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.mall_hardware_item_view, null);
        mMallImageView = view.findViewById(R.id.hardware_first_img);
        mName = view.findViewById(R.id.hardware_first_detail);
        mPrice = view.findViewById(R.id.hardware_first_price);

        addView(view);

    }

    public void setPrice(String price) {
        mPrice.setText(price);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    /**
     * Delegates to ImageLoad.loadImage with this card's MallImageView as the target.
     */
    public void loadImage(String url){
        ImageLoad.loadImage(url,mMallImageView);
    }
}
