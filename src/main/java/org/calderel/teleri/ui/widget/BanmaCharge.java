/*
 * Charge indicator made of an inflated background image and two energy images, with the behaviour
 * delegated to a ChargeDecorator. The view hands itself to the decorator as a ChargeView, and the
 * decorator reaches the images through the getters. Chained calls such as getImgOil() pick the
 * current image before setUserVisibility or refreshBg, and the decorator is attached and detached
 * along with the window.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.decorator.ChargeDecorator;

public class BanmaCharge extends FrameLayout implements ChargeDecorator.ChargeView {
    public ImageView mImgEnergyLeft;
    public ImageView mImgEnergyRight;
    /**
     * Null until getImgOil or getImgElect runs, so getCurrentImg returns null before either call.
     */
    public ImageView curImg;
    public ImageView mBgImg;
    public ChargeDecorator decorator = null;

    public BanmaCharge(Context context) {
        super(context); init(context, null);
    }

    public BanmaCharge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaCharge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The views are looked up before the decorator is built, so the getters already return them
     * while the decorator's init runs with this view.
     */
    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_charge, this);
        mImgEnergyLeft = findViewById(R.id.img_energy_left);
        mImgEnergyRight = findViewById(R.id.img_energy_right);
        mBgImg = findViewById(R.id.img_bg);
        this.decorator = new ChargeDecorator();
        this.decorator.init(this, context, attrs);
    }

    @Override
    public ImageView getLeftImg() {
        return mImgEnergyLeft;
    }

    @Override
    public ImageView getRightImg() {
        return mImgEnergyRight;
    }

    @Override
    public ImageView getCurrentImg() {
        return curImg;
    }

    @Override
    public ImageView getBgImg() {
        return mBgImg;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        this.decorator.detach();
        super.onDetachedFromWindow();
    }

    /**
     * Makes the left image current and passes id 1 to the decorator; returns this for chaining.
     */
    public BanmaCharge getImgOil() {
        curImg = mImgEnergyLeft;
        this.decorator.setCurImgId(1);
        return this;
    }

    /**
     * Same for the right image, with id 2.
     */
    public BanmaCharge getImgElect() {
        curImg = mImgEnergyRight;
        this.decorator.setCurImgId(2);
        return this;
    }

    public BanmaCharge setUserVisibility(int v) {
        this.decorator.setUserVisibility(v);
        return this;
    }

    public void refreshBg(int level, int charge, String status) {
        this.decorator.refreshBg(level, charge, status);
    }
}
