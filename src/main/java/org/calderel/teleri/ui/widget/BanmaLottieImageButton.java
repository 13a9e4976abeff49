/*
 * Image button with two looping Lottie overlays, one for loading and one for working, stacked with
 * the icon button in an inflated layout. State changes go through a LottieImageButtonDecorator,
 * which reaches the children through the view interface. Enabled and selected states are copied
 * onto the icon. changeDisableDrawable either fills the icon background with the disabled colours
 * from the theme style or hands that style back to the decorator's decorateOnce.
 */
package org.calderel.teleri.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.decorator.ImageButtonDecorator;
import org.calderel.teleri.ui.decorator.LottieImageButtonDecorator;
import org.calderel.teleri.ui.model.style.LottieImageButton;
import org.calderel.teleri.ui.styleable.BanmaLRImageButton;
import org.calderel.teleri.ui.theme.ThemeManager;

public class BanmaLottieImageButton extends FrameLayout implements LottieImageButtonDecorator.LottieImageButtonView {
    public LottieImageButtonDecorator decorator = null;
    public BanmaLRImageButton btnIcon = null;
    public LottieAnimationView animLottieLoading = null, animLottieWorking = null;
    /**
     * Colour strings for the disabled background. The list starts as three equal entries and is
     * replaced by the theme's disabled list when that list is non-empty.
     */
    public List<String> bgWalkingDrawable = new ArrayList<>();


    public BanmaLottieImageButton(Context context) {
        super(context); init(context, null);
    }

    public BanmaLottieImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaLottieImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.view_lottie_image, this);
        animLottieLoading = findViewById(R.id.lottie_loading);
        // Both animations repeat without end, so they keep running until they are cleared.
        animLottieLoading.setRepeatCount(ValueAnimator.INFINITE);
        animLottieWorking = findViewById(R.id.lottie_working);
        animLottieWorking.setRepeatCount(ValueAnimator.INFINITE);
        btnIcon = findViewById(R.id.btn);
        bgWalkingDrawable.add("#64F0F2F5");
        bgWalkingDrawable.add("#64F0F2F5");
        bgWalkingDrawable.add("#64F0F2F5");
        this.decorator = new LottieImageButtonDecorator();
        this.decorator.init(this, context, attrs);
    }

    @Override
    public LottieAnimationView getLottieLoading() {
        return animLottieLoading;
    }

    @Override
    public LottieAnimationView getLottieWorking() {
        return animLottieWorking;
    }

    @Override
    public BanmaLRImageButton getIcon() {
        return btnIcon;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        btnIcon.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        btnIcon.setSelected(selected);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The decorator is not attached in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        this.decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        this.decorator.detach();
        super.onDetachedFromWindow();
    }

    public void animateLoading() {
        this.decorator.animateLoading();
    }

    /**
     * Stops and hides only the two Lottie views; the icon keeps its state.
     */
    @Override
    public void clearAnimation() {
        animLottieLoading.clearAnimation();
        animLottieLoading.setVisibility(GONE);
        animLottieWorking.clearAnimation();
        animLottieWorking.setVisibility(GONE);
    }

    public void animateNormal() {
        this.decorator.animateNormal();
    }

    public void animateDisabled() {
        this.decorator.animateDisabled();
    }

    public void changeDisableDrawable(boolean isDisable) {
        // Fetches the style stored under the decorator's style id. A null result skips the theme
        // list and is passed to decorateOnce as it is.
        LottieImageButton lottieImageButton = (LottieImageButton) ThemeManager.getTheme().getStyle(this.decorator.getStyleId());
        if (isDisable) {
            // An empty or missing theme list keeps the current colours, so a list set by an
            // earlier call stays in effect.
            if (lottieImageButton != null && lottieImageButton.getBg_working_disable().size() > 0)
                bgWalkingDrawable = lottieImageButton.getBg_working_disable();
            // Each colour string becomes an int in the same order. The icon's decorator must be an
            // ImageButtonDecorator, or the cast throws ClassCastException.
            int[] color = new int[bgWalkingDrawable.size()];
            for (int i = 0; i < bgWalkingDrawable.size(); i++) color[i] = ColorUtil.parseColor(bgWalkingDrawable.get(i));
            ShapeDrawable shapeDrawable = ((ImageButtonDecorator) btnIcon.getDecorator()).createShapeDrawable(color);
            btnIcon.setBackground(shapeDrawable);
        } else {
            this.decorator.decorateOnce(this, lottieImageButton);
        }
    }
}
