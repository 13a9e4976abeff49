/*
 * Styles a mask image like any image view, but falls back to a bundled drawable when the XML gives
 * no image.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.Mask;

/**
 * Title: MaskDecorator
 * <p>
 * Description: MaskDecorator
 * </p>
 */
public class MaskDecorator extends ImageViewDecorator<AppCompatImageView, Mask> {

    @Override
    public void init(AppCompatImageView in_view, Context context, AttributeSet attrs) {
        super.init(in_view, context, attrs);
        // Checked after the base init so that an image from the attributes is kept.
        if (imageDrawable == null) {
            imageDrawable = context.getResources().getDrawable(R.drawable.home_bg_card_gg);
        }
    }

    @Override
    public Class getStyleClass() {
        return Mask.class;
    }
}
