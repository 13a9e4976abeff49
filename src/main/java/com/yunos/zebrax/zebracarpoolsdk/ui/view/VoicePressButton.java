/*
 * A press-and-hold control: pressing starts a pulsing animation on the child view animBg and tells
 * the registered VoiceStateListener to start voice input, and lifting or cancelling the touch
 * stops both. The view registers itself as its own touch listener, and listener calls are skipped
 * while none is set.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class VoicePressButton extends LinearLayout implements View.OnTouchListener {


    public View mAnimView;
    public VoiceStateListener listener;

    public VoicePressButton(Context context) {
        this(context, null);
    }

    public VoicePressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.zebrax_view_voice_press_btn, this);
        mAnimView = findViewById(R.id.animBg);
        setClickable(true);
        setOnTouchListener(this);
    }

    public void setListener(VoiceStateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false so the event still reaches the view's normal touch handling; cancel is treated
     * like release so an interrupted gesture still ends voice input.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startAnim();
                if (listener != null) {
                    listener.startVoice();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopAnim();
                if (listener != null) {
                    listener.stopVoice();
                }
                break;
        }
        return false;
    }

    /**
     * Scales the view from 0.8 to 1.5 about its center while fading alpha from 0.7 to 0.1, over
     * the one-second duration set on the shared set, with each child asked to repeat indefinitely
     * from the start.
     */
    private void startAnim() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(1000);
        Animation alphaAnimation;
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        alphaAnimation =
                new AlphaAnimation(0.7f, 0.1f);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(animation);
        mAnimView.startAnimation(animationSet);
    }

    /**
     * Clearing the animation returns animBg to its untransformed state.
     */
    private void stopAnim() {
        mAnimView.clearAnimation();
    }

    /**
     * Callbacks fired on touch down and on touch up or cancel, in that order for each gesture.
     */
    public interface VoiceStateListener {
        void startVoice();

        void stopVoice();
    }
}
