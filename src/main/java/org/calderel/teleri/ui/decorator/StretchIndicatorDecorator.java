/*
 * Configures a BanmaHorizontalScrollViewIndicator's corner radius and its normal and pressed
 * backgrounds. init reads all three from XML, and onStyle lets an ImageButton style replace the
 * backgrounds. Both paths push the radius and both backgrounds to the view together through
 * setAttrs.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.ImageButton;
import org.calderel.teleri.ui.styleable.BanmaHorizontalScrollViewIndicator;
import org.calderel.teleri.ui.utils.UIUtils;

public class StretchIndicatorDecorator extends BaseDecorator<BanmaHorizontalScrollViewIndicator, ImageButton> {

    public interface IndicatorView {

    }

    /**
     * Defaults to 3dp in pixels; style_corner_radius from XML replaces it, and onStyle never
     * changes it.
     */
    public int cornerRadius = UIUtils.dip2px(3);

    public String bgNormal = "";

    public String bgPressed = "";

    @Override
    public void init(BanmaHorizontalScrollViewIndicator v, Context context, AttributeSet attrs) {
        super.init(v, context, attrs);

        TypedArray t = null;
        try {
            t = context.obtainStyledAttributes(attrs, R.styleable.Styleable);
            cornerRadius = t.getDimensionPixelSize(R.styleable.Styleable_style_corner_radius, cornerRadius);
            // TypedArray.getString returns null for an absent attribute, so these can become null
            // instead of the empty default.
            bgNormal = t.getString(R.styleable.Styleable_style_bg_normal);
            bgPressed = t.getString(R.styleable.Styleable_style_bg_pressed);
            // Reached only if every read succeeded; an exception skips this call.
            v.setAttrs(cornerRadius, bgNormal, bgPressed);
        } catch (Throwable e) {
            // 属性读取失败时忽略
        } finally {
            if (t != null)
                t.recycle();
        }
    }

    @Override
    public Class getStyleClass() {
        return ImageButton.class;
    }

    @Override
    public void onStyle(ImageButton imageButton) {
        if (view == null)
            return;
        if (imageButton != null) {
            // Null or empty style values keep the previous background, so a style can override
            // either background on its own.
            if (!TextUtils.isEmpty(imageButton.getBg_normal())) {
                bgNormal = imageButton.getBg_normal();
            }
            if (!TextUtils.isEmpty(imageButton.getBg_pressed())) {
                bgPressed = imageButton.getBg_pressed();
            }
            // Sent only when a style is given; a null style leaves the view untouched.
            view.setAttrs(cornerRadius, bgNormal, bgPressed);
        }
    }
}
