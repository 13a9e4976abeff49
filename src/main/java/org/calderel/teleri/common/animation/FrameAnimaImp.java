/*
 * Wraps a looping AnimationDrawable that is filled one frame at a time from drawable resources. It
 * is started and stopped with guards on its running state and torn down by clear. Each added
 * bitmap frame is a private copy, so clear can recycle it without reaching the bitmaps that other
 * users of the same resource get.
 */
package org.calderel.teleri.common.animation;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.calderel.teleri.ZXQApplication;

public class FrameAnimaImp {
    public AnimationDrawable animationDrawable ;
    /**
     * Per-frame time in ms used by the one-argument addFrame. It is read at each call, so it only
     * affects frames added after it is set.
     */
    public int duration;

    public FrameAnimaImp(){
        animationDrawable = new AnimationDrawable();
        // With one-shot off, the sequence repeats until animStop or clear.
        animationDrawable.setOneShot(false);
    }
    /**
     * 获取animationDrawable
     *
     * @return animationDrawable
     */
    public AnimationDrawable getAnimationDrawable() {
        return animationDrawable;
    }
    public FrameAnimaImp setDuration(int duration){
        this.duration = duration;
        return this;
    }
    public FrameAnimaImp addFrame(int  resId){
        addFrame(resId,duration);
        return this;
    }
    public FrameAnimaImp addFrame(int  resId,int duration){
        Drawable frame = ZXQApplication.getContext().getResources().getDrawable(resId);
        if (frame instanceof BitmapDrawable && ((BitmapDrawable) frame).getBitmap() != null) {
            // Own copy of the bitmap, so recycling in clear does not touch the resources' shared cache
            Bitmap source = ((BitmapDrawable) frame).getBitmap();
            // A bitmap with no config is copied as ARGB_8888. If the copy returns null, the
            // drawable from resources is added unchanged.
            Bitmap copy = source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, false);
            if (copy != null) {
                frame = new BitmapDrawable(ZXQApplication.getContext().getResources(), copy);
            }
        }
        animationDrawable.addFrame(frame, duration);
        return this;
    }
    public FrameAnimaImp clear(){
        if (animationDrawable != null) {
            animationDrawable.stop();
            // 释放图片内存
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                Drawable frame = animationDrawable.getFrame(i);
                if (frame instanceof BitmapDrawable) {
                    ((BitmapDrawable) frame).getBitmap().recycle();
                }
                // Removing the callbacks stops the frames and the drawable from invalidating a
                // view after teardown.
                frame.setCallback(null);
            }
            animationDrawable.setCallback(null);
        }
        return this;
    }
    public void animStart(){
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public void  animStop(){
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
