/*
 * Custom view whose init, sizing, drawing, touch handling, clearing and bitmap access are all
 * native methods. The Java code only routes every constructor into init(context). Its public
 * fields hold a path, a canvas, a bitmap, two coordinates, a paint and the context.
 */
package org.calderel.teleri.bindcar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class SignatureView extends View{

    public Path path;
    public Canvas cacheCanvas;
    public Bitmap cachebBitmap;

    public float cur_x, cur_y;

    public Paint paint;
    public Context mContext;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignatureView.class);
    }

    public SignatureView(Context context) {
        super(context);
        init(context);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The four-argument View constructor exists only from API level 21, so this overload cannot be
     * used on older devices.
     */
    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }



    /**
     * 初始化布局
     * @param context SignatureView 上下文
     */
    public final native void init(Context context) ;

    @Override
    public native void onSizeChanged(int w, int h, int oldw, int oldh) ;


    @Override
    public native void onDraw(Canvas canvas) ;

    /**
     * 获取BitMap
     * @return Bitmap
     */
    public native Bitmap getCachebBitmap() ;


    /**
     * A View that returns false for ACTION_DOWN gets no further events of that gesture, so this
     * return value decides whether a stroke continues.
     */
    @Override
    public native boolean onTouchEvent(MotionEvent event) ;

    /**
     * 清空画布
     */
    public native void clear() ;

}
