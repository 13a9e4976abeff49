/*
 * A hold-to-talk button: touch down starts an AMR-NB microphone recording into a new timestamped
 * file in the app cache directory, and lifting the finger stops it and reports the path and whole
 * seconds to the listener. A cancelled gesture stops and releases the recorder without reporting.
 * The recorder, path and start time are fields shared between start and finish.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;

/** "按住说话": records while held, and on release hands the file and its length in seconds on. */
public class RecordButton extends androidx.appcompat.widget.AppCompatButton {
    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    private OnFinishedRecordListener mListener;
    private MediaRecorder mRecorder;
    private String mPath;
    private long mStart;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            finish(event.getAction() == MotionEvent.ACTION_UP);
        }
        // Returning true keeps the gesture here, so the up or cancel that ends it arrives too.
        return true;
    }

    private void start() {
        setText("松开 结束");
        mPath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getPath();
        mStart = SystemClock.elapsedRealtime();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mPath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // A failed setup leaves mRecorder null, so the matching finish returns early and
            // reports nothing.
            if (mRecorder != null) mRecorder.release();
            mRecorder = null;
        }
    }

    private void finish(boolean send) {
        setText("按住 说话");
        if (mRecorder == null) return;
        try {
            mRecorder.stop();
        } catch (RuntimeException ignored) {
            // If stop throws, the recorder is still released below, but nothing is reported.
            send = false;
        }
        mRecorder.release();
        mRecorder = null;
        // Truncates: holding 1900 ms gives 1, and under 1000 ms gives 0, which the check below
        // drops.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStart) / 1000);
        if (send && seconds >= 1 && mListener != null) mListener.onFinishedRecord(mPath, seconds);
    }
}
