/*
 * Styles an AppCompatImageView's background and image, either from its XML attributes or from an
 * ImageView style object. init reads the corner radius, background color or resource, image and
 * alpha into public fields. onStyle uses those fields when it gets no style; otherwise it uses the
 * style's gradient, color, radius and image. Backgrounds are built as rounded ShapeDrawables or
 * top-to-bottom GradientDrawables, and style images arrive through the style's bitmap listener.
 * init takes alpha off the view and onStyle applies it to the background and image drawables, so
 * init must run first.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.ImageBase;
import org.calderel.teleri.ui.model.style.ImageView;
import org.calderel.teleri.ui.model.style.Indicator;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * Title: ImageViewDecorator
 * <p>
 * Description: ImageViewDecorator
 * </p>
 */
public class ImageViewDecorator<TView extends AppCompatImageView, TStyle extends ImageView> extends BaseDecorator<TView, TStyle> {
    /**
     * 圆角
     */
    public int cornerRadius = 0;
    /**
     * 渐变色
     */
    public List<String> bgGradient = new ArrayList<>();
    /**
     * 背景色默认值：因为ImageView没有默认背景色
     */
    public String bgNormal = "";
    /**
     * 背景图片
     */
    public Drawable bgDrawable = null;
    /**
     * 正常状态的图片
     */
    public Drawable imageDrawable = null;
    /**
     * 透明度
     */
    public float alpha = 1f;

    @Override
    public void init(TView in_view, Context context, AttributeSet attrs) {
        super.init(in_view, context, attrs);
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.Styleable);

            // Keeps the current value, 0 unless already changed, when the attribute is absent.
            cornerRadius = a.getDimensionPixelSize(R.styleable.Styleable_style_corner_radius, cornerRadius);
            // getString gives null when style_bg_normal is unset, and isEmpty treats null as
            // empty, so the android:background fallback then runs.
            bgNormal = a.getString(R.styleable.Styleable_style_bg_normal);
            if (TextUtils.isEmpty(bgNormal)) {
                // Reads the raw android:background text, where a color literal starts with '#' and
                // a resource reference with '@'.
                String ll = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
                if (!TextUtils.isEmpty(ll)) {
                    // A '#' color is kept as text and only parsed when onStyle builds the shape.
                    if (ll.startsWith("#")) {
                        bgNormal = ll;
                    } else if (ll.startsWith("@")) {
                        //如果带有@符号表示资源id
                        // The text after "@" must be a decimal id, and the resource must load, or
                        // no background drawable is set; the image and alpha are still read.
                        try {
                            Integer resId = Integer.parseInt(ll.substring(1));
                            bgDrawable = context.getResources().getDrawable(resId);
                        } catch (Throwable bgEx) {
                        }
                    }
                }
            }

            imageDrawable = a.getDrawable(R.styleable.Styleable_style_image_normal);
            // android:src is consulted only when style_image_normal gave no drawable; unlike the
            // background case, a non-numeric id here throws into the outer catch, which skips the
            // alpha steps below.
            if (imageDrawable == null) {
                String ll = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "src");
                if (!TextUtils.isEmpty(ll) && ll.startsWith("@")) {
                    Integer resId = Integer.parseInt(ll.substring(1));
                    imageDrawable = context.getResources().getDrawable(resId);
                }
            }
            // Defaults to 1 when android:alpha is absent.
            alpha = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res/android", "alpha", 1f);
            // Only values more than 0.001 above 1 are clamped, e.g. 1.5 becomes 1; values below 1
            // are kept as read.
            if (alpha - 1f > 0.001f) {
                alpha = 1f;
            }
            // The view itself is reset to opaque because onStyle applies the stored alpha to the
            // background and image drawables, so it is not applied twice.
            in_view.setAlpha(1f);

        } catch (Throwable ex) {
        } finally {
            // Recycled in finally so the TypedArray is released even when a step above throws; the
            // exception is swallowed and fields set before it keep their values.
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public Class getStyleClass() {
        return ImageView.class;
    }

    /**
     * Without a style the background comes from, in order, the resource drawable, the gradient
     * list, the color text, or a transparent rounded shape; with a style the gradient wins over
     * bg_normal. The image is cleared when no source names one.
     */
    @Override
    public void onStyle(final TStyle style) {
        if (view == null) {
            return;
        }
        if (style == null) {
            if (bgDrawable != null) {
                view.setBackground(bgDrawable);
            } else if (bgGradient.size() > 0) {
                onGradient(cornerRadius, bgGradient);
            } else if (!TextUtils.isEmpty(bgNormal)) {
                view.setBackgroundDrawable(createShapeDrawable(cornerRadius, ColorUtil.parseColor(bgNormal)));
            } else {
                view.setBackgroundDrawable(createShapeDrawable(cornerRadius, 0));    //把背景先置为0，界面不显示白色
            }

            if (imageDrawable != null) {
                view.setImageDrawable(imageDrawable);
            } else {
                view.setImageBitmap(null);
            }
        } else {
            // Gradients and colors from a style are rounded with getRadius(style), while the
            // transparent fallback below uses the field cornerRadius.
            if (style.getBg_gradient().size() > 0) {
                onGradient(getRadius(style), style.getBg_gradient());
            } else if (!TextUtils.isEmpty(style.getBg_normal())) {
                onBackgroundColor(style);
            } else {
                view.setBackgroundDrawable(createShapeDrawable(cornerRadius, 0));    //把背景先置为0，界面不显示白色
            }

            if (!TextUtils.isEmpty(style.getImage_normal())) {
                onImage(style);
            } else {
                view.setImageBitmap(null);
            }
        }
        // Runs only when alpha is below about 0.9999; e.g. 0.5 gives (int) 127.5 = 127 for both
        // the background and the image.
        if (1f - alpha > 0.0001f) {
            // mutate gives this background its own state, so the alpha change does not spread to
            // other drawables loaded from the same resource.
            if (view.getBackground() != null) view.getBackground().mutate().setAlpha((int) (alpha * 255));
            view.setImageAlpha((int) (alpha * 255));
        }
    }

    /**
     * 渐变色
     * @param gradient
     */
    public void onGradient(int cornerRadius, List<String> gradient) {
        if (view == null) {
            return;
        }
        // Colors are parsed in list order; with TOP_BOTTOM the first is drawn at the top and the
        // last at the bottom.
        int[] colors = new int[gradient.size()];
        for (int i = 0; i < gradient.size(); i++) {
            colors[i] = ColorUtil.parseColor(gradient.get(i));
        }
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // One radius rounds all four corners.
        gradientDrawable.setCornerRadius(cornerRadius);
        view.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 背景颜色
     * @param style
     */
    public void onBackgroundColor(TStyle style) {
        if (view == null) {
            return;
        }
        int radius = this.getRadius(style);
        // Storing the style's color in bgNormal lets a later onStyle(null) reuse it when no
        // drawable or gradient takes precedence.
        this.bgNormal = style.getBg_normal();
        ShapeDrawable shapeDrawable = this.createShapeDrawable(radius, this.bgNormal);
        this.view.setBackgroundDrawable(shapeDrawable);
    }

    /**
     * 加载image_normal图片；已有图片时（Indicator除外）按其原始宽高加载。
     *
     * @param style
     */
    public void onImage(TStyle style) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        // When the view already shows a drawable, the bitmap is requested at that drawable's
        // intrinsic width and height so the new image keeps its size; Indicator styles always take
        // the other overload.
        if (drawable != null && !(style instanceof Indicator)) {
            style.getBitmap(style.getImage_normal(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), new ImageBase.OnLoadBitmapListener() {
                @Override
                public void OnLoadBitmap(Bitmap b) {
                    // A null bitmap leaves the current image in place.
                    if (b != null && view != null) {
                        view.setImageBitmap(b);
                    }
                }
            });
        } else {
            style.getBitmap(style.getImage_normal(), new ImageBase.OnLoadBitmapListener() {
                @Override
                public void OnLoadBitmap(Bitmap b) {
                    if (b != null && view != null) {
                        view.setImageBitmap(b);
                    }
                }
            });
        }
    }

    public ShapeDrawable createShapeDrawable(float radius, String color) {
        return createShapeDrawable(radius, ColorUtil.parseColor(color));
    }

    public ShapeDrawable createShapeDrawable(float radius, int color) {
        // RoundRectShape takes eight values, an x and y radius for each corner clockwise from
        // top-left, so one radius fills all eight.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        return createShapeDrawable(radii, color);
    }


    public ShapeDrawable createShapeDrawable(float[] radii, int color) {
        ShapeDrawable shape = new ShapeDrawable();
        // Null inset and inner radii give a solid filled rounded rectangle.
        shape.setShape(new RoundRectShape(radii, null, null));

        Paint p = shape.getPaint();
        p.setColor(color);

        return shape;
    }

    /**
     * Builds a rounded shape with a radial gradient fill whose size and center come from fixed dp
     * values, not from the view.
     */
    public ShapeDrawable createShapeDrawable(int[] colors) {
        // Half of the converted 48dp, e.g. if dip2px(48) returns 96 the radius is 48.
        int radius = UIUtils.dip2px(48) / 2;
        float[] outerRadius = {radius, radius, radius, radius, radius, radius, radius, radius};

        ShapeDrawable shape = new ShapeDrawable();
        shape.setShape(new RoundRectShape(outerRadius, null, null));

        // colors must hold exactly three entries to match these stops, or RadialGradient throws;
        // the second color is reached at 70% of the radius.
        float[] pos = {0f, 0.7f, 1f};
        float x = UIUtils.dip2px(38) / 2;
        float y = UIUtils.dip2px(38) / 2;
        // REPEAT restarts the gradient beyond the radius.
        RadialGradient shader = new RadialGradient(x, y, radius, colors, pos, Shader.TileMode.REPEAT);
        Paint p = shape.getPaint();
        p.setShader(shader);

        return shape;
    }

    public int getRadius(TStyle style) {
        // A style radius of 0 or more wins; any negative value or a null style falls back to the
        // attribute value.
        if (style != null && style.getCorner_radius() > -1) {
            return style.getCorner_radius();
        } else {
            return cornerRadius;
        }
    }
}
