/*
 * Records a video with audio while showing timed prompts, then reports pass or fail to its caller
 * through the result code. Nothing starts until the storage, camera and audio permissions are
 * granted, and denial closes the screen. Once the preview surface exists, startRecord creates the
 * output file and sets up a MediaRecorder on the camera from CameraUtil. A chain of delayed
 * updateTips calls then stops the recording and calls uploadResult. mMediaRecorder is the shared
 * state: it is null when no recorder is prepared, and it is stopped and released when the screen
 * stops or back is pressed.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.IPermissionListener;
import com.yunos.zebrax.zebracarpoolsdk.presenter.FaceAuthPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.IFaceAuthPresenter;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.CameraPreview;
import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.CameraUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.FileUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.PermissionUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.HandlerHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class FaceAuthActivity extends BaseActivity implements MediaRecorder.OnErrorListener {

    public static final String TAG = "FaceAuthActivity";
    public TextView mAuthTips;
    public CameraPreview mCameraPreview;
    public int mRecordMaxTime = 1000;
    public MediaRecorder mMediaRecorder;
    /**
     * Set true by startRecord and false by stopRecord; switchRecord reads it to decide which of
     * the two to call.
     */
    public boolean isStarting;
    /**
     * Output file for the recording, assigned by createRecordDir before each initRecord.
     */
    public File mVecordFile;
    public boolean isToast = true;
    /**
     * Static, so the count carries over between instances. Each run while it is positive gives one
     * failure and lowers it by one. At 0 the run succeeds if its recording was made.
     */
    public static int tryTimes = 0;

    public Timer mTimer;
    public int mTimeCount;
    public TimerTask timerTask;
    public IFaceAuthPresenter mFaceAuthPresenter;

    public static final String IMAGE_PATH = "image_path";

    public int PERMISSION_CODE_FIRST = 302;


    /**
     * Uses startActivity, so no request code is attached; a caller that needs the result code set
     * in uploadResult has to launch this activity with startActivityForResult itself.
     */
    public static void startFaceAuthActivity(Context context) {
        Intent intent = new Intent(context, FaceAuthActivity.class);
        context.startActivity(intent);
    }

    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_face_auth);
        showContentView();
        // All setup, including the presenter, views and recording, waits for this callback; on
        // denial the activity just finishes.
        PermissionUtil.requestPermission(this,
                new IPermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        init();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        finish();
                    }
                }, true, new PermissionUtil.TipInfo(
                        getString(R.string.zebrax_miss_permission_title),
                        getString(R.string.zebrax_takephoto_tipinfo_content),
                        null, null),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private void init() {
        mFaceAuthPresenter = new FaceAuthPresenter();
        initView();
        initListener();
    }

    private void initView() {
        LogUtil.d(TAG, "initView");
        mAuthTips = findViewById(R.id.auth_tips);
        mCameraPreview = findViewById(R.id.face_camera_preview);
        mCameraPreview.setConfig(true, true);
        // Recording cannot begin before the preview surface exists, so the surface callback starts
        // both the recording and the prompt sequence.
        mCameraPreview.setSurfaceCreatedListener(new CameraPreview.CameraSurfaceCreatedListener() {
            @Override
            public void onSurfaceCreated() {
                startRecord();
                updateTips("数据采信中，请读您的手机号", 3000, 1);
            }
        });
    }

    /**
     * Each step shows its text after delay ms and then schedules the next one. Counting from the
     * surface callback, the first prompt appears at 3000 ms and "采集完成" at 7000 ms. The tip is
     * cleared at 8000 ms, and step 3 then stops recording and calls uploadResult, so a recording
     * lasts about eight seconds.
     */
    private void updateTips(final String text, long delay, final int step) {
        HandlerHelper.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAuthTips.setText(text);
                switch (step) {
                    case 1:
                        updateTips("采集完成", 4000, 2);
                        break;
                    case 2:
                        updateTips("", 1000, 3);
                        break;
                    case 3:
                        stopRecord();
                        uploadResult();
                    default:
                        break;
                }
            }
        }, delay);
    }

    /**
     * 初始化录制器
     */
    private void initRecord() {
        LogUtil.d(TAG, "initRecord");
        try {
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }
            // MediaRecorder can use a Camera object only after it is unlocked. When CameraUtil
            // returns no camera, the recorder is set up without one.
            Camera camera = CameraUtil.getCamera();
            if (camera != null) {
                camera.unlock();
                mMediaRecorder.setCamera(camera);
            }
            mMediaRecorder.setOnErrorListener(this);

            // MediaRecorder accepts these calls only in this order: sources before the output
            // format, encoders and size after it, and prepare before start. Calls made out of
            // order throw IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            Camera.Size size = mCameraPreview.getBestSize();
            camcorderProfile.videoFrameWidth = size.width;
            camcorderProfile.videoFrameHeight = size.height;
            mMediaRecorder.setVideoSize(size.width, size.height);
            mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "Exception:" + e);
            releaseRecord();
        }
    }

    private void initListener() {
        LogUtil.d(TAG, "initListener");
        mCameraPreview.setOnClickListener(mClickListener);
    }

    private void switchRecord() {
        LogUtil.d(TAG, "switchRecord");
        if (isStarting) {
            stopRecord();
            ToastUtil.showToast("拍摄完毕");
        } else {
            startRecord();
        }
    }

    public void startRecord() {
        LogUtil.d(TAG, "startRecord");
        // The flag is set before setup, so it stays true even when initRecord fails.
        isStarting = true;
        createRecordDir();
        try {
            initRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        LogUtil.d(TAG, "onStop");
        super.onStop();
        // Stopping the activity stops and releases the recorder.
        stop();
    }

    /**
     * 停止相机录制
     */
    public void stop() {
        LogUtil.d(TAG, "stop");
        stopRecord();
        releaseRecord();
    }

    public void stopRecord() {
        LogUtil.d(TAG, "stopRecord");
        isStarting = false;
        // stop and reset keep the recorder object, so releaseRecord can still release it. Calling
        // stop when nothing is recording throws, and the catches absorb that, for example when
        // onStop runs after the step-3 stopRecord.
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
                mMediaRecorder.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseRecord() {
        LogUtil.d(TAG, "releaseRecord");
        // The preview display and error listener are detached before release. The field is nulled
        // in every case, so later null checks see no recorder.
        if (mMediaRecorder != null) {
            mMediaRecorder.setPreviewDisplay(null);
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mMediaRecorder = null;
    }

    /**
     * 创建录制视频的保存文件
     */
    private void createRecordDir() {
        LogUtil.d(TAG, "createRecordDir");
        try {
            // Every run writes to the same path from AuthUtil. If this throws on the first run,
            // mVecordFile stays null, and initRecord's handler catches the resulting exception and
            // releases the recorder.
            mVecordFile = new File(AuthUtil.FACE_AUTH_VIDEO_PATH);
            FileUtil.createOrExistsFile(mVecordFile);
            Log.d("Path:", mVecordFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops and releases before finishing without calling setResult, so the caller gets the
        // default canceled result.
        stop();
        finish();
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Errors are only logged; the prompt sequence still runs on to uploadResult.
        LogUtil.d(TAG, "MediaRecorder error:" + what + ", extra:" + extra);
    }

    /**
     * A recorder that could not start was released by initRecord, so a null recorder here means no
     * recording was made and the run fails too.
     */
    private void uploadResult() {
        // Example: with tryTimes at 2 and a good recording, the first two runs fail (2 to 1, then
        // 1 to 0) and the third succeeds. A failure waits 1000 ms and then finishes with
        // RESULT_FAILED_CODE, while a success finishes at once with RESULT_CODE.
        if(tryTimes > 0 || mMediaRecorder == null) {
            mAuthTips.setText("人脸声纹识别失败，请确认是车主本人");
            mAuthTips.setTextColor(Color.RED);
            if (tryTimes > 0) tryTimes--;
            HandlerHelper.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("人脸声纹录入失败！");
                    setResult(AuthUtil.RESULT_FAILED_CODE);
                    Log.d("@@@dev", "**** fail ***");
                    finish();
                }
            }, 1000);

        }else {
            ToastUtil.showToast("人脸声纹认证成功！");
            setResult(AuthUtil.RESULT_CODE);
            finish();
        }
    }
}
