/*
 * Draws bubbles drifting from left to right over the waves of SinView. A handler on the UI thread
 * starts a new bubble at random intervals. Each bubble follows a random curve, driven by a
 * ValueAnimator whose updates write its position into the bubble map through invalidateMsg. The
 * render thread reads that map in onDrawItem and draws one circle per entry. Both threads lock on
 * the view instance, because they share the map. An entry is removed when its animation ends.
 */
package org.calderel.teleri.widget.wave;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class BubbleView extends SinView {
    /**
     * Created with no looper argument, so it posts to the thread that constructs the view.
     */
    public Handler handler=new Handler();
    public Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // startPathAnim needs a laid-out size to place its path.
            if(height>0 && width>0)
                startPathAnim();
            // The delay is 1000 + (a - b) * 150 with a and b in 0..9, so it ranges from -350 to
            // 2350 ms, centred on 1000.
            handler.postDelayed(this,1000+(random.nextInt(10)-random.nextInt(10))*150);
        }
    };
    /**
     * Keyed by the hash of each animation's Path, with one entry per bubble in flight.
     */
    public Map<Integer,BubbleData> bubble;
    public Random random;
    public Paint paint;
    public int scale_Y;

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initItem() {
        super.initItem();
        bubble=new ArrayMap<>();
        random=new Random();
        paint=new Paint();
        paint.setColor(Color.parseColor("#6AE6FF"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Largest vertical offset of a path's control point from the middle line.
        scale_Y=dp2px(40);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts spawning bubbles alongside the render thread that super starts.
        handler.post(runnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDrawItem(Canvas canvas) {
        super.onDrawItem(canvas);
        // Same lock as invalidateMsg and onAnimationEnd, which change the map on the UI thread
        // while this runs on the render thread.
        synchronized (this) {
            Iterator<Map.Entry<Integer, BubbleData>> it=bubble.entrySet().iterator();
            while (it.hasNext()){
                Map.Entry<Integer, BubbleData> v=it.next();
                if(v.getValue()==null)
                {
                    it.remove();
                    continue;
                }
                BubbleData data=v.getValue();
                if(data!=null){
                    // The paint is shared, so each bubble's alpha is set just before its circle is
                    // drawn.
                    paint.setAlpha(data.alpha);
                    canvas.drawCircle(data.x, data.y, data.radius, paint);
                }
            }
        }
    }

    /**
     * The first call for a key creates a bubble with random alpha and radius, and later calls only
     * move it. Alpha is 170 + a - b with a and b in 0..84, giving 86..254. At density 2, dp2px(4)
     * is 8, so the radius is 8 + (0..7 - 0..7), giving 1..15 px.
     */
    public final synchronized void invalidateMsg(int pathHasCode, float x,float y){
        if(!bubble.containsKey(pathHasCode)){
            BubbleData newData=new BubbleData();
            newData.setX(x);
            newData.setY(y);
            newData.setAlpha(170+random.nextInt(85)-random.nextInt(85));
            newData.setRadius(dp2px(4)+(random.nextInt(dp2px(4))-random.nextInt(dp2px(4))));
            bubble.put(pathHasCode,newData);
        }else {
            BubbleData data=bubble.get(pathHasCode);
            // A key mapped to null is treated as new.
            if(data==null){
                BubbleData newData=new BubbleData();
                newData.setX(x);
                newData.setY(y);
                newData.setAlpha(170+random.nextInt(85)-random.nextInt(85));
                newData.setRadius(dp2px(4)+(random.nextInt(dp2px(4))-random.nextInt(dp2px(4))));
                bubble.put(pathHasCode,newData);
            }else {
                data.setX(x);
                data.setY(y);
            }
        }
    }

    /**
     * Builds one bubble's path. It runs from the left edge at mid-height to 20 dp past the right
     * edge, ending within 10 dp of the middle. Its control point lies at x in [width/3, 2·width/3)
     * and up to scale_Y above or below the middle.
     */
    public void startPathAnim(){
        final Path path=new Path();
        path.moveTo(0,height/2);
        path.quadTo(width/3 + random.nextInt(width / 3), height / 2 + random.nextInt(scale_Y) - random.nextInt(scale_Y), width + dp2px(20), height / 2 + random.nextInt(dp2px(10)) - random.nextInt(dp2px(10)));
        final float[] pos=new float[2];
        final PathMeasure pathMeasure=new PathMeasure();
        pathMeasure.setPath(path,false);
        // Animates distance along the path, and getPosTan turns each distance into x and y.
        ValueAnimator pathAnim=ValueAnimator.ofFloat(0, pathMeasure.getLength());
        // (a - b) with a and b in {0, 1} is -1, 0 or 1, so the duration is 5000, 6000 or 7000 ms.
        pathAnim.setDuration(6000 + (random.nextInt(2) - random.nextInt(2)) * 1000);
        pathAnim.setInterpolator(new DecelerateInterpolator());
        pathAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value= (float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value,pos,null);
                if(pos[0]<width+ dp2px(12)) {
                    // The same Path's hashCode on each update keeps this animation to one map
                    // entry.
                    invalidateMsg(path.hashCode(),pos[0],pos[1]);
                }else {
                    // Once the bubble is 12 dp past the right edge, cancelling the animation also
                    // fires onAnimationEnd, which removes the entry.
                    animation.cancel();
                }
            }
        });
        pathAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Same lock as the render thread's iteration in onDrawItem.
                synchronized (BubbleView.this) {
                    bubble.remove(path.hashCode());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        pathAnim.start();
    }

}
