/*
 * Renders a view's animation on a background thread and shows the result on the UI thread. Each
 * attach starts a thread running run(). That loop clears an offscreen bitmap, lets the subclass
 * draw into it through onDrawItem, publishes a copy as bitmapView and calls postInvalidate, so
 * onDraw can draw that copy. onLayout supplies the size the loop needs before it allocates
 * bitmaps. Detaching clears refresh, which ends the loop and frees both bitmaps.
 */
package org.calderel.teleri.widget.wave;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseView extends View implements Runnable{

    /**
     * Volatile so the render thread sees the false written on the UI thread by
     * onDetachedFromWindow and leaves its loop.
     */
    public volatile boolean refresh=true;
    /**
     * Held for the whole of run(), so a thread started by a later attach waits until any earlier
     * loop has released its bitmaps.
     */
    private final Object renderLock=new Object();
    public Bitmap bitmapData;
    public Bitmap bitmapView;
    public Canvas canvasData;
    public int width;
    public int height;
    public int left;
    public int top;


    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor initItem is skipped, so subclass fields stay unset, and
        // onAttachedToWindow starts no thread either.
        if(isInEditMode())
            return;
        initItem();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The loop creates its bitmaps from these values on the first frame and keeps that size
        // afterwards.
        width=r-l;
        height=b-t;
        left=l;
        top=t;
    }

    public  int dp2px(float dp){
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 1.5 gives
        // 2.25 + 0.5 = 2.75, which becomes 2.
        return  (int) (dp*getResources().getDisplayMetrics().density+0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Reads the field once, because the render thread replaces it between frames.
        Bitmap view=bitmapView;
        if(view==null || view.isRecycled())
            return;
        canvas.drawBitmap(view, 0, 0, null);
    }

    /**
     * Renders frames off the UI thread into bitmapData and publishes a copy
     * as bitmapView for onDraw, until the view is detached.
     */
    @Override
    public void run() {
        synchronized (renderLock) {
            while (refresh){

                // Skips drawing while hidden or before layout; continue goes back to the refresh
                // check, so detaching still ends the loop.
                if(getWindowVisibility()!=View.VISIBLE || getVisibility()!=View.VISIBLE || width<=0 || height<=0)
                    continue;

                if(bitmapData==null){
                    bitmapData=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    canvasData=new Canvas(bitmapData);
                }
                if(bitmapView==null){
                    bitmapView=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                // Clears to transparent so the previous frame does not show through the new one.
                canvasData.drawColor(0, PorterDuff.Mode.CLEAR);
                onDrawItem(canvasData);
                // onDraw sees only finished frames through this copy, never the bitmap that is
                // still being drawn.
                bitmapView=bitmapData.copy(Bitmap.Config.ARGB_8888, false);
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postInvalidate();
            }
            // After the loop ends, this thread frees the bitmaps and nulls the fields, so the next
            // run allocates fresh ones.
            Bitmap view=bitmapView;
            bitmapView=null;
            if(view!=null && !view.isRecycled())
                view.recycle();
            if(bitmapData!=null && !bitmapData.isRecycled())
                bitmapData.recycle();
            bitmapData=null;
            canvasData=null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh=true;
        if(!isInEditMode())
            new Thread(this).start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        refresh=false;
    }

    public abstract void initItem();
    public abstract void onDrawItem(Canvas canvas);
}
