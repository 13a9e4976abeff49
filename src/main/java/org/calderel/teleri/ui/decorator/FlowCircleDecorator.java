/*
 * Draws an arc-shaped slice of an image into a flow circle view, with the sweep proportional to
 * the view's angle. onStyle picks the source bitmap: the base decorator's image drawable when
 * there is no style, or the style's normal image. setArcShape scales that bitmap to the view,
 * masks it with the arc and sets the result as the image.
 */
package org.calderel.teleri.ui.decorator;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.text.TextUtils;

import org.calderel.teleri.ui.model.style.ImageView;
import org.calderel.teleri.ui.styleable.BanmaFlowCircle;
import org.calderel.teleri.ui.utils.ImageUtil;

public class FlowCircleDecorator extends ImageViewDecorator<BanmaFlowCircle, ImageView> {

    public interface FlowCircleView {

    }

    @Override
    public void onStyle(ImageView style) {
        if (style == null) {
            if (imageDrawable != null) {
                setArcShape(((BitmapDrawable) imageDrawable).getBitmap());
            }
        } else if (!TextUtils.isEmpty(style.getImage_normal())) {
            setArcShape(style.getBitmap(style.getImage_normal()));
        }
    }

    public void setArcShape(Bitmap src) {
        if (view == null) {
            return;
        }

        // A zero angle or a missing bitmap leaves the current image unchanged.
        if (src == null || view.getAngle() == 0) {
            return;
        }

        Bitmap paramBitmap = ImageUtil.zoomBitmap(src, view.getWidth(), view.getHeight(), false);//要裁剪的图
        //ArcShape(float startAngle, float sweepAngle)
        ArcShape arcShape = new ArcShape(120.0f, 290f * view.getAngle());
        ShapeDrawable drawable = new ShapeDrawable(arcShape);
        //绘制的范围和画笔.
        final BitmapShader bitmapShader = new BitmapShader(paramBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = drawable.getPaint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setShader(bitmapShader);
        // Rendered at the view's current width and height, so the result matches its laid-out
        // size.
        Bitmap result = ImageUtil.drawable2Bitmap(drawable, view.getWidth(), view.getHeight());
        view.setImageBitmap(result);
    }
}
