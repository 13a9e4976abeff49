/*
 * Draws two wave lines that scroll across the middle of the view, each built from quadratic
 * segments that bulge alternately up and down. Each frame the first wave moves left by speed1 and
 * the second moves right by speed2. Each offset wraps by one wavelength, so the numbers stay
 * bounded. BaseView's render thread calls onDrawItem once per frame.
 */
package org.calderel.teleri.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

public class SinView extends BaseView {
    public Paint paint;
    public Path path;
    public int x_length=0;
    public int y_length=0;
    public int x2_length=0;
    public int y2_length=0;
    public int move1=0;
    public int move2=0;
    public int speed1;
    public int speed2;

    public SinView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initItem() {
        paint=new Paint();
        paint.setColor(Color.parseColor("#6AE6FF"));
        paint.setStrokeWidth(dp2px(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setAlpha(102);
        speed1=dp2px(1.5f);
        speed2=dp2px(2);
        path=new Path();
    }


    @Override
    public void onDrawItem(Canvas canvasData) {

        // Derived on the first frame, once width is known. For width 1000, the wavelengths are
        // 1200 and 2200 px, with amplitudes of 50 dp and 40 dp.
        if(x_length<=0 || x2_length<=0){
            x_length= (int) (width*1.2);
            x2_length=(int)(width*2.2);
            y_length=dp2px(50);
            y2_length=dp2px(40);
        }
        //初始化第一条path
        path=new Path();
        // With x_length 1200, move1 reaching -1201 becomes -1, which shifts the wave by exactly
        // one wavelength so it looks unchanged.
        if(move1<-x_length){
            move1+=x_length;
        }
        path.moveTo(move1,height/2);
        for(int i=move1+x_length/4,index=1;i<=width;i+=x_length/4,index=-index){
            // Each segment covers half a wavelength, and flipping index alternates the bulge
            // between up and down.
            path.rQuadTo(x_length / 4, y_length * index, x_length / 2, 0);
        }
        canvasData.drawPath(path,paint);

        //初始化第二条path
        path=new Path();
        // Keeps the second wave's start at or left of x = 0 by moving it back one wavelength once
        // it passes zero.
        if(-x2_length+move2>0){
            move2-=x2_length;
        }
        int x_start=-x2_length+move2;
        path.moveTo(x_start,height/2);
        for(int i=x_start+x2_length/4,index=1;i<=width;i+=x2_length/4,index=-index){
            path.rQuadTo(x2_length / 4, y2_length * index, x2_length / 2, 0);
        }
        canvasData.drawPath(path, paint);
        // Offsets advance after drawing, so the next frame is shifted by one speed step.
        move1-=speed1;
        move2+=speed2;
    }
}
