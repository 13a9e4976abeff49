/*
 * Small view helpers: drawing a filled rounded-rectangle bitmap of a given size and colour, and
 * giving a view a pressed-alpha effect with a click callback typed to that view. clikAlpha
 * installs two listeners: a touch listener that only changes alpha and never consumes the event,
 * so the ordinary click listener still fires afterwards and forwards the view to OnClickListener.
 */
package org.calderel.teleri.security.common.commontool;

import android.graphics.Bitmap;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

/**
 * UI相关工具类
 *
 */
public class UITools {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UITools.class);
    }

    /**
     * 创建一个可变常的纯色圆角bitmap
     *
     * @param width   宽
     * @param height  高
     * @param color   颜色
     * @param corners 弧度
     * @return Bitmap
     */
    public static Bitmap creatBgBitmap(int width, int height, int color, int corners) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The rectangle covers the whole bitmap, and corners is used as both the x and y radius.
        new android.graphics.Canvas(bitmap).drawRoundRect(new android.graphics.RectF(0, 0, width, height), corners, corners, paint);
        return bitmap;
    }

    /**
     * 给View设置点击与透明度按下效果
     *
     * @param view
     * @param clickListener
     * @param <T>
     */
    public static <T extends View> void clikAlpha(T view, OnClickListener<T> clickListener) {
        // A null view is ignored without error.
        if (view == null) {
            return;
        }
        // 按下半透明，抬起或取消恢复
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == android.view.MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            // Returning false leaves the event unconsumed, so the view still handles the tap and
            // runs the click listener set below.
            return false;
        });
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                // The typed view is passed back instead of the View argument v, so the listener
                // receives T without a cast.
                clickListener.onClick(view);
            }
        });
    }

    /**
     * 描述：Touch点击事件.
     *
     * @param <T>
     */
    public interface OnClickListener<T extends View> {

        void onClick(T onClickView);
    }
}
