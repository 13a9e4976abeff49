/*
 * Records a short video clip with CameraView while showing an action prompt, uploads it and
 * returns the server's file id to the caller. onCreate wires the camera listener and buttons, then
 * starts beginRecorder either directly (below Android M) or after checkPermissions succeeds.
 * beginRecorder shrinks the preview, records into the file made by createVideoFile (kept in
 * videoFile), stops after 10 s and swaps the prompt after 5 s. Stopping fires onVideoTaken, which
 * tears the camera down and calls uploadFile. On success setResult returns the file id and
 * finishes; on failure the upload button reappears for a retry.
 */
package org.calderel.teleri.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.ExitDialog;
import org.calderel.teleri.model.request.bind.UnicomUploadFileRequest;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;
import org.calderel.teleri.ui.permission.PermissionBackListener;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.ToastUtil;

public class VideoCameraActivity extends SimpleBaseActivity {


    public CameraView camera;
    public File videoFile;
    public TextView tvLoad;
    public BanmaButton btnUpload;
    public int code;
    public TextView prompt_textView;
    /**
     * Both indexes used on this array stay in range only when the "action" extra is 1 or 2.
     */
    public String[] actionArray = {"张下嘴", "眨下眼"};

    /**
     * Message 100 swaps the prompt to actionArray[code % 2], which is the other entry: code 1
     * shows index 0 first and then index 1, while code 2 shows index 1 and then index 0.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100)
                prompt_textView.setText(actionArray[code % 2]);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_camera);

        camera = (CameraView) findViewById(R.id.camera);

        // onVideoTaken fires once stopCapturingVideo ends the recording scheduled in
        // beginRecorder.
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {

            }

            @Override
            public void onVideoTaken(File video) {
                super.onVideoTaken(video);
                camera.stop();
                camera.destroy();
                // Hiding the view makes onResume skip camera.start(), so the destroyed camera is
                // not reopened.
                camera.setVisibility(View.GONE);
                // Uploads the file held in videoFile from createVideoFile, not the video argument.
                uploadFile();
            }

            @Override
            public void onPictureTaken(byte[] picture) {

            }
        });


        findViewById(R.id.back).setOnClickListener(v -> {
            ExitDialog dialog = new ExitDialog(VideoCameraActivity.this);
            dialog.show();
        });

        tvLoad = findViewById(R.id.tv_uploading);
        btnUpload = (BanmaButton) findViewById(R.id.btn_upload);
        // uploadFile hides this button while uploading and its error branch shows it again, so it
        // works as a retry.
        btnUpload.setOnClickListener(v -> {
            uploadFile();
        });

        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(R.string.bind_car_verify_hint);
        // Runtime permission prompts exist only from Android M; older versions grant them at
        // install, so recording starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            beginRecorder();
        }

    }

    public final void checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        CommonDialogPermissionUtil.checkMultPermission(this, permissionList, new PermissionBackListener() {
            @Override
            public void actionAllSus() {
                beginRecorder();
            }

            // Any denied permission only shows a toast, so recording never starts on this screen.
            @Override
            public void actionAllHasFailOnce(Activity context, BackListener backListener) {
                ToastUtil.show("缺少权限，无法拍摄视频，请授权后重试");
            }
        });
    }

    public final void beginRecorder() {
        // post defers until layout, so getWidth/getHeight hold measured sizes; a 1080x1920 view
        // becomes 600x1066 (1920 / 1.8 = 1066.7, truncated by the int cast).
        camera.post(() -> {
            ViewGroup.LayoutParams layoutParams = camera.getLayoutParams();
            layoutParams.width = (int) (camera.getWidth() / 1.8f);
            layoutParams.height = (int) (camera.getHeight() / 1.8f);
            camera.setLayoutParams(layoutParams);
            camera.startCapturingVideo(createVideoFile());
        });
        // Stops 10 000 ms after this call, which triggers onVideoTaken and the upload.
        camera.postDelayed(() -> {
            camera.stopCapturingVideo();
        }, 10 * 1000);
        // Defaults to 1; the prompt index is code - 1.
        code = getIntent().getIntExtra("action", 1);
        prompt_textView = findViewById(R.id.tv_action_prompt);
        prompt_textView.setText(actionArray[code - 1]);
        // Halfway through the 10 s recording, message 100 switches the prompt to the second
        // action.
        mHandler.sendEmptyMessageDelayed(100, 1000 * 5);
    }

    public final void uploadFile() {
        // Covers a tap before any file was created or a recording that never wrote its file.
        if (videoFile == null || !videoFile.exists()) {
            ToastUtil.show("视频文件不存在");
            return;
        }
        // The button stays hidden while the request runs, so it cannot start a second upload.
        btnUpload.setVisibility(View.GONE);
        tvLoad.setVisibility(View.VISIBLE);
        tvLoad.setText(R.string.bind_car_video_upload);
        // A malformed response makes the JSONObject constructor throw; RxJava routes that to the
        // error consumer below, so it is shown as a failed upload.
        Disposable disposable = new UnicomUploadFileRequest(videoFile).subscribe(resultDate -> {
            LoggerUtils.d("ZXQ", "UnicomUploadFileRequest : " + resultDate);
            JSONObject jsonObject = new JSONObject(resultDate);
            String fileId = jsonObject.optString("fileId");
            setResult(fileId);
        }, (io.reactivex.functions.Consumer<Throwable>) throwable -> {
            LoggerUtils.d("ZXQ", "checkVehicleUsed_throwable:" + throwable.getMessage());
            OnErrorResponse.getInstance().accept(throwable);
            tvLoad.setVisibility(View.VISIBLE);
            tvLoad.setText(R.string.bind_car_video_failed);
            btnUpload.setVisibility(View.VISIBLE);
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Overload of setResult: puts the uploaded file id under "video_file", returns RESULT_OK and
     * closes the screen.
     */
    public final void setResult(String file) {
        Intent intent = new Intent();
        intent.putExtra("video_file", file);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds DCIM/Camera/<14-digit yyyyMMddHHmmss timestamp>_video.mp4, creating the folder if
     * needed, and stores the file in videoFile as a side effect that uploadFile depends on.
     */
    public final File createVideoFile() {
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator + "Camera";
        LogUtils.i("savePath:" + savePath);
        File picDir = new File(savePath);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        SimpleDateFormat imageSdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        videoFile = new File(picDir, imageSdf.format(System.currentTimeMillis()) + "_video.mp4");


        return videoFile;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a recording the camera is hidden and destroyed, so it is restarted only while
        // still visible.
        if (camera.getVisibility() == View.VISIBLE) {
            camera.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        camera.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        camera.destroy();

    }
}
