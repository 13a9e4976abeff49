/*
 * Runs a countdown that disables a text view and shows the seconds left on each tick. When it
 * finishes, it re-enables the view with the re-fetch text and notifies an optional listener.
 */
package org.calderel.teleri.ui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import org.calderel.teleri.ui.R;

public class CountDownUtil extends CountDownTimer {

    public TextView mTextView;

    public boolean isRunStatus;

    public CountDownUtilListener listener;

    public interface CountDownUtilListener{
        void onFinish();
    }

    public CountDownUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    /** 组件式不需要listener*/
    public CountDownUtil(TextView mTextView) {
        // Counts 60050 ms with one-second ticks. A tick at 60050 ms left shows 60, because
        // millisUntilFinished / 1000 truncates.
        this(60050, 1000);
        this.mTextView = mTextView;
    }
    /** 业务类中需要listener对按钮状态进行控制*/
    public CountDownUtil(TextView mTextView, CountDownUtilListener listener) {
        this(60050, 1000);
        this.listener = listener;
        this.mTextView = mTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // isRunStatus only changes while a text view is set, and onFinish notifies the listener
        // only in that case too.
        if(mTextView != null) {
            isRunStatus = true;
            mTextView.setEnabled(false);
            mTextView.setText(mTextView.getContext().getResources().getString(R.string.verify_code_countdown, millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        cancel();
        if(mTextView != null) {
            isRunStatus = false;
            mTextView.setEnabled(true);
            mTextView.setText(R.string.reget_verify_code);
            if(listener!=null){ listener.onFinish();}
        }
    }

    public boolean getRunStatus(){
        return isRunStatus;
    }

}
