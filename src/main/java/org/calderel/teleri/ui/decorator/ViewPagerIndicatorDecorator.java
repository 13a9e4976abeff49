/*
 * Styles a page indicator. init reads a corner radius and normal and pressed background color
 * strings from styleable attributes, keeping the field defaults when they are absent. onStyle
 * overrides the colors from an ImageButton model. Both paths pass the values on only when the view
 * implements IndicatorView; otherwise they are just stored.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.ImageButton;
import org.calderel.teleri.ui.utils.DisplayUtil;

public class ViewPagerIndicatorDecorator extends BaseDecorator<View, ImageButton> {

    // 默认圆角半径
    public int cornerRadius = DisplayUtil.dip2px(3);

    public String bgNormal = "#80FFFFFF";
    public String bgPressed = "#FFFFFFFF";

    @Override
    public void init(View view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);

        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.Styleable);

            // The attribute replaces the 3dp pixel default only when present.
            cornerRadius = ta.getDimensionPixelSize(R.styleable.Styleable_style_corner_radius, cornerRadius);
            // 未配置时保留默认颜色
            String normal = ta.getString(R.styleable.Styleable_style_bg_normal);
            if (!TextUtils.isEmpty(normal)) {
                bgNormal = normal;
            }
            String pressed = ta.getString(R.styleable.Styleable_style_bg_pressed);
            if (!TextUtils.isEmpty(pressed)) {
                bgPressed = pressed;
            }


            // Colors are handed over as strings, unparsed here.
            if (view instanceof IndicatorView) {
                ((IndicatorView) view).setAttrs(cornerRadius, bgNormal, bgPressed);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    @Override
    public Class getStyleClass() {
        return ImageButton.class;
    }

    @Override
    public void onStyle(ImageButton model) {
        if (view == null) {
            return;
        }

        // Empty model fields keep the earlier XML or model colors. The corner radius never changes
        // after init.
        if (model != null) {
            if (!TextUtils.isEmpty(model.getBg_normal())) {
                bgNormal = model.getBg_normal();
            }
            if (!TextUtils.isEmpty(model.getBg_pressed())) {
                bgPressed = model.getBg_pressed();
            }
            if (view instanceof IndicatorView) {
                ((IndicatorView) view).setAttrs(cornerRadius, bgNormal, bgPressed);
            }
        }
    }

    public interface IndicatorView {
        void setAttrs(int cornerRadius, String bgNormal, String bgPressed);
    }

}
