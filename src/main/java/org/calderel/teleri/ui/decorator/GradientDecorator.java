/*
 * Paints an AppCompatButton background with rounded corners, either as a gradient built from a
 * list of colour strings or as a single colour. init reads the default colours, gradient direction
 * and corners from XML. With no ImageView style, onStyle uses those defaults. With a style, it
 * uses the style's bg_gradient, or else its bg_normal, together with the style's corner radius.
 * onGradient and onBackgroundColor follow the same corner rule. A uniform cornesRadius of 0 or
 * more takes priority over the four per-corner radii. A style radius above 0 then replaces the
 * uniform value, or each per-corner radius that is above 0.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.ImageView;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 渐变样式
 */
public class GradientDecorator<TStyle extends ImageView> extends BaseDecorator<AppCompatButton, TStyle> {

    /**
     * These colour strings are only parsed, by ColorUtil.parseColor, when a drawable is built.
     */
    public String mStartColor = "#1c1d23";
    public String mEndColor = "#dde2ef";
    public String mBgNormal = "#FF7282A2";

    //渐变方向
    public String orientationType = "top_bottom";

    //设置四个角分别设置圆角半径或者单独设置
    public int cornesRadius = -1;
    /**
     * Per-corner radii in pixels, used only while cornesRadius stays below 0; it starts at -1 and
     * changes only when XML sets it. A radius of 0 gives a square corner.
     */
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    /**
     * When no style is given, this chooses between the start/end gradient and the solid mBgNormal.
     */
    public boolean isGradient = true;

    @Override
    public void init(AppCompatButton view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.BanmaGradientButton);

            // orDefault keeps the field's initial colour when getString returns null for a missing
            // attribute.
            mStartColor = orDefault(a.getString(R.styleable.BanmaGradientButton_startColor), mStartColor);
            mEndColor = orDefault(a.getString(R.styleable.BanmaGradientButton_endColor), mEndColor);
            mBgNormal = orDefault(a.getString(R.styleable.BanmaGradientButton_bg_normal), mBgNormal);
            isGradient = a.getBoolean(R.styleable.BanmaGradientButton_is_gradient, isGradient);
            //渐变色方向
            orientationType = a.getString(R.styleable.BanmaGradientButton_orientation);

            //圆角设置
            cornesRadius = (int) a.getDimension(R.styleable.BanmaGradientButton_cornesRadius, cornesRadius);
            // getDimension returns pixels as a float, and the int cast truncates it, so 10.7px
            // becomes 10.
            topLeftRadius = (int) a.getDimension(R.styleable.BanmaGradientButton_topLeftRadius, 0);
            topRightRadius = (int) a.getDimension(R.styleable.BanmaGradientButton_topRightRadius, 0);
            bottomLeftRadius = (int) a.getDimension(R.styleable.BanmaGradientButton_bottomLeftRadius, 0);
            bottomRightRadius = (int) a.getDimension(R.styleable.BanmaGradientButton_bottomRightRadius, 0);

        } catch (Throwable e) {
            // 解析失败时保留已读取的值
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    private static String orDefault(String value, String fallback) {
        return value != null ? value : fallback;
    }

    @Override
    public Class getStyleClass() {
        return ImageView.class;
    }

    @Override
    public void onStyle(ImageView style) {
        if (view == null) {
            return;
        }

        // A radius of -1 means there is no style radius, so only the XML corners apply.
        if (style == null) {
            if (isGradient) {
                List<String> bgGradient = new ArrayList<>();
                bgGradient.add(mStartColor);
                bgGradient.add(mEndColor);
                onGradient(bgGradient, -1);
            } else {
                onBackgroundColor(mBgNormal, -1);
            }

        } else {
            List<String> bgGradient = style.getBg_gradient();
            // Downstream, only a converted radius above 0 overrides corners; anything else leaves
            // the XML corners in effect.
            int radius = UIUtils.dip2px(style.getCorner_radius());

            // The gradient takes priority. If the style sets neither a gradient nor bg_normal, the
            // background is left untouched.
            if (bgGradient != null && bgGradient.size() > 0) {
                onGradient(bgGradient, radius);

            } else if (!TextUtils.isEmpty(style.getBg_normal())) {
                onBackgroundColor(style.getBg_normal(), radius);
            }
        }
    }

    public void onGradient(List<String> bgGradient, int widthRadius) {
        if (view == null) {
            return;
        }

        // The strings are parsed in list order, which is the order the colours run along the
        // chosen orientation.
        int[] colors = new int[bgGradient.size()];
        for (int i = 0; i < bgGradient.size(); i++) {
            colors[i] = ColorUtil.parseColor(bgGradient.get(i));
        }

        GradientDrawable.Orientation orientation = getOrientationType(orientationType);
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        //优先设置四个角的圆角弧度, 如果值小于0，那么看4个角的弧度, 与style 里面大于0的相混合
        if (cornesRadius >= 0) {
            // With a uniform radius in effect, a style radius above 0 replaces it completely.
            if (widthRadius > 0) {
                gradientDrawable.setCornerRadius(widthRadius);
            } else {
                gradientDrawable.setCornerRadius(cornesRadius);
            }
        } else {
            float[] corners = null;
            int topLeftRadiusAll = topLeftRadius;
            int topRightRadiusAll = topRightRadius;
            int bottomRightRadiusAll = bottomRightRadius;
            int bottomLeftRadiusAll = bottomLeftRadius;
            // Only corners that are already rounded (above 0) take the style radius, so square
            // corners stay square. For example, topLeft 8, topRight 0 and widthRadius 20 give 20
            // and 0.
            if (widthRadius > 0) {
                topLeftRadiusAll = topLeftRadiusAll > 0 ? widthRadius : topLeftRadiusAll;
                topRightRadiusAll = topRightRadius > 0 ? widthRadius : topRightRadiusAll;
                bottomRightRadiusAll = bottomRightRadius > 0 ? widthRadius : bottomRightRadiusAll;
                bottomLeftRadiusAll = bottomLeftRadius > 0 ? widthRadius : bottomLeftRadiusAll;

                // Each corner appears twice because setCornerRadii takes an x radius and then a y
                // radius, in the order top-left, top-right, bottom-right, bottom-left.
                corners = new float[]{topLeftRadiusAll, topLeftRadiusAll, topRightRadiusAll, topRightRadiusAll,
                        bottomRightRadiusAll, bottomRightRadiusAll, bottomLeftRadiusAll, bottomLeftRadiusAll};
                gradientDrawable.setCornerRadii(corners);
            } else {
                corners = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
                gradientDrawable.setCornerRadii(corners);
            }
        }
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Any string other than the three listed gives TOP_BOTTOM, and that includes null when the
     * orientation attribute is missing from XML.
     */
    public final GradientDrawable.Orientation getOrientationType(String orientationTypes) {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        if ("bottom_top".equals(orientationTypes)) {
            orientation = GradientDrawable.Orientation.BOTTOM_TOP;
        } else if ("left_right".equals(orientationTypes)) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        } else if ("right_left".equals(orientationTypes)) {
            orientation = GradientDrawable.Orientation.RIGHT_LEFT;
        }
        return orientation;
    }

    public final void onBackgroundColor(String normalColor, int widthRadius) {
        if (view == null) {
            return;
        }

        // The solid fill uses a ShapeDrawable with a RoundRectShape rather than a
        // GradientDrawable, but the corner rules are the same as in onGradient.
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        float[] cornersAll = null;
        float[] cornersOne = null;
        int topLeftRadiusAll = topLeftRadius;
        int topRightRadiusAll = topRightRadius;
        int bottomRightRadiusAll = bottomRightRadius;
        int bottomLeftRadiusAll = bottomLeftRadius;
        //判读是否设置四个角的弧度
        if (cornesRadius >= 0) {
            if (widthRadius > 0) {
                cornersAll = new float[8];
                for (int n = 0; n < cornersAll.length; n++) {
                    cornersAll[n] = widthRadius;
                }
            } else {
                cornersOne = new float[8];
                for (int n = 0; n < cornersOne.length; n++) {
                    cornersOne[n] = cornesRadius;
                }

            }
        } else {
            // Same rule as in onGradient: only corners that are already rounded are replaced by
            // the style radius, and all four keep their XML values when widthRadius is 0 or less.
            if (widthRadius > 0) {
                topLeftRadiusAll = topLeftRadiusAll > 0 ? widthRadius : topLeftRadiusAll;
                topRightRadiusAll = topRightRadius > 0 ? widthRadius : topRightRadiusAll;
                bottomRightRadiusAll = bottomRightRadius > 0 ? widthRadius : bottomRightRadiusAll;
                bottomLeftRadiusAll = bottomLeftRadius > 0 ? widthRadius : bottomLeftRadiusAll;

            }
            cornersOne = new float[]{topLeftRadiusAll, topLeftRadiusAll, topRightRadiusAll, topRightRadiusAll,
                    bottomRightRadiusAll, bottomRightRadiusAll, bottomLeftRadiusAll, bottomLeftRadiusAll,};

        }

        shapeDrawable.getPaint().setColor(ColorUtil.parseColor(normalColor));
        // A null inner rectangle and null inner radii give a filled rounded rectangle with no
        // hole. cornersAll is used whenever it was built.
        shapeDrawable.setShape(new RoundRectShape(cornersAll == null ? cornersOne : cornersAll, null, null));
        view.setBackground(shapeDrawable);
    }
}
