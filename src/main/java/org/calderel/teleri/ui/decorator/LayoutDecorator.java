/*
 * Styles a ViewGroup's background as a solid rounded rectangle, or as a drawable or style bitmap.
 * init reads per-corner radii, an overall corner radius and the background from XML attributes.
 * onStyle draws from those fields when given no style, or from the style's image, radius and color
 * otherwise. outerRadii is changed in place by onStyle, so radii set by one style carry into later
 * calls. hasRaii records which corners had their own XML radius, and a style radius goes only to
 * those corners when any exist.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.ImageView;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * Title: LayoutDecorator
 * <p>
 * Description: LayoutDecorator
 * </p>
 */
public class LayoutDecorator extends BaseDecorator<ViewGroup, ImageView> {
    /**
     * Color used until XML or a style sets another, and restored by restore.
     */
    public static final int BG_NORMAL_DEFAULT = ColorUtil.parseColor("#FFF4F8FB");

    public int defaultCornerRadius;
    public int bgNormal = BG_NORMAL_DEFAULT;
    public Drawable imageNormal = null;

    /**
     * Eight values in RoundRectShape order: x and y for top-left, top-right, bottom-right,
     * bottom-left.
     */
    public float[] outerRadii;
    /**
     * One flag per corner in the same order as the outerRadii pairs, set when that corner's XML
     * radius is non-zero.
     */
    public boolean[] hasRaii = new boolean[4];

    @Override
    public void init(ViewGroup in_view, Context context, AttributeSet attrs) {
        super.init(in_view, context, attrs);

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.Styleable);
            int ctl = a.getDimensionPixelSize(R.styleable.Styleable_style_leftUp_radii, 0);
            int ctr = a.getDimensionPixelSize(R.styleable.Styleable_style_rightUp_radii, 0);
            int cdl = a.getDimensionPixelSize(R.styleable.Styleable_style_leftDown_radii, 0);
            int cdr = a.getDimensionPixelSize(R.styleable.Styleable_style_rightDown_radii, 0);
            this.hasRaii[0] = ctl != 0;
            this.hasRaii[1] = ctr != 0;
            // Index 2 is bottom-right and 3 is bottom-left, matching the pair order in outerRadii.
            this.hasRaii[2] = cdr != 0;
            this.hasRaii[3] = cdl != 0;
            this.outerRadii = new float[]{ctl, ctl, ctr, ctr, cdr, cdr, cdl, cdl};
            // A non-zero overall radius replaces all four per-corner values, while hasRaii keeps
            // its flags.
            defaultCornerRadius = a.getDimensionPixelSize(R.styleable.Styleable_style_corner_radius, 0);
            if (defaultCornerRadius != 0) {
                for (int i = 0; i < this.outerRadii.length; i++) {
                    this.outerRadii[i] = defaultCornerRadius;
                }
            }


            // When android:background is present, style_bg_normal and style_image_normal are not
            // read.
            String ll = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
            if (!TextUtils.isEmpty(ll)) {
                if (ll.startsWith("#")) {
                    bgNormal = ColorUtil.parseColor(ll, bgNormal);
                } else if (ll.startsWith("@")) {
                    //如果带有@符号表示资源id
                    Integer resId = Integer.parseInt(ll.substring(1));
                    // A non-numeric id after '@' throws into the catch, leaving imageNormal null.
                    imageNormal = context.getResources().getDrawable(resId);
                }
            } else {
                bgNormal = a.getColor(R.styleable.Styleable_style_bg_normal, bgNormal);
                imageNormal = a.getDrawable(R.styleable.Styleable_style_image_normal);
            }
        } catch (Throwable ex) {
        } finally {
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
     * Passes true to the base restore whatever the caller gave, then resets only the color;
     * outerRadii keeps any style changes.
     */
    @Override
    public void restore(boolean isRecursion) {
        super.restore(true);
        bgNormal = BG_NORMAL_DEFAULT;
    }

    @Override
    public void onStyle(ImageView style) {
        if (view == null) {
            return;
        }
        // With no style, an XML drawable wins over the color shape.
        if (style == null) {
            if (imageNormal != null) {
                view.setBackground(imageNormal);
            } else {
                setRadiusDrawable(outerRadii, bgNormal);
            }
        } else {
            // Needs the view to already have a background, whose intrinsic size sets the requested
            // bitmap size.
            Bitmap bitmap = style.getBitmap(view.getContext(), style.getImage_normal(), view.getBackground().getIntrinsicWidth(), view.getBackground().getIntrinsicHeight());
            if (bitmap != null) {
                // The bitmap is registered only for state_enabled, so it matches only while the
                // view is enabled.
                StateListDrawable ild = new StateListDrawable();
                Drawable bd = new BitmapDrawable(view.getContext().getResources(), bitmap);
                ild.addState(new int[]{android.R.attr.state_enabled}, bd);
                view.setBackground(ild);
            } else {
                // The style radius is in dp and is converted to pixels before use.
                int radius = UIUtils.dip2px(style.getCorner_radius());
                if (radius > 0) {
                    // Only corners with their own XML radius take the style radius; e.g. with only
                    // top-left set in XML, just outerRadii[0] and [1] change, and with none set
                    // all eight do.
                    boolean changed = false;
                    if (hasRaii[0]) {
                        outerRadii[0] = radius;
                        outerRadii[1] = radius;
                        changed = true;
                    }
                    if (hasRaii[1]) {
                        outerRadii[2] = radius;
                        outerRadii[3] = radius;
                        changed = true;
                    }
                    if (hasRaii[2]) {
                        outerRadii[4] = radius;
                        outerRadii[5] = radius;
                        changed = true;
                    }
                    if (hasRaii[3]) {
                        outerRadii[6] = radius;
                        outerRadii[7] = radius;
                        changed = true;
                    }
                    if (!changed) {
                        for (int i = 0; i < this.outerRadii.length; i++) {
                            outerRadii[i] = radius;
                        }
                    }
                } else if (defaultCornerRadius != 0) {
                    for (int i = 0; i < this.outerRadii.length; i++) {
                        outerRadii[i] = defaultCornerRadius;
                    }
                }

                // The background is redrawn only when the style names a color, so a radius change
                // alone waits for a later call.
                String bg = style.getBg_normal();
                if (!StringUtils.isEmpty(bg)) {
                    bgNormal = ColorUtil.parseColor(bg, bgNormal);
                    setRadiusDrawable(outerRadii, bgNormal);
                }
            }
        }
    }

    /**
     * radii is used as passed, so it must hold eight values.
     */
    public void setRadiusDrawable(float[] radii, int color) {
        if (view == null) {
            return;
        }
        ShapeDrawable shape = new ShapeDrawable();
        shape.setShape(new RoundRectShape(radii, null, null));
        Paint p = shape.getPaint();
        p.setColor(color);
        view.setBackground(shape);
    }
}
