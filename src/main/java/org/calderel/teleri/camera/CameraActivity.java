/*
 * Full-screen camera screen that previews through a CameraView, captures one JPEG, shows it scaled
 * in an ImageView for confirmation, and on confirmation writes it under the public DCIM/Camera
 * folder and returns the file path as the activity result. An optional guide overlay chosen by the
 * cover_type intent extra is drawn over the preview. A capture flows from capturePhoto to the
 * CameraListener's onPictureTaken, then onPicture, then showView; the use button then calls
 * savePicture, which does its file work on a lazily created background thread. The camera follows
 * onResume and onPause and is released, together with that background looper, in onDestroy.
 */
package org.calderel.teleri.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Size;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.ImageUtil;

public class CameraActivity extends SimpleBaseActivity {

    /**
     * Intent extra key under which the saved file's absolute path is returned to the caller.
     */
    public static String PHOTO_PATH = "photo_path_for_my_camera";
    public ImageButton imb_capture_photo;
    public TextView tv_toggle_camera, tv_use, tv_cancel, tv_guide1, tv_guide2, tv_guide3;
    public ImageView imv_show;
    /**
     * Overlay mode read from the launching intent, kept so cancelUse can restore the same overlay
     * after a rejected shot.
     */
    public int coverType;
    public ImageView imv_guide;
    public LinearLayout ll_cover;
    /**
     * JPEG bytes of the last capture, held softly; set in showView and cleared by cancelUse and
     * after saving. If the garbage collector clears it, the use button passes null to savePicture,
     * which then does nothing.
     */
    public SoftReference<byte[]> imagePicture;
    public CameraView camera;
    public Handler mBackgroundHandler;
    /**
     * True from capturePhoto until onPicture runs; blocks a second capture and camera switching in
     * between.
     */
    public boolean mCapturingPicture;
    /**
     * Picture size recorded at capture time for showView, which sets it back to null once the
     * preview bitmap is displayed.
     */
    public Size mCaptureNativeSize;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenAndTransparentStatusBar(false);
        setContentView(R.layout.activity_camera);
        // Views must be bound by initView before registerClickListener and initData touch them, so
        // this order is required.
        initView();
        registerClickListener();
        initData();
    }

    public final void initView() {
        setContentView(R.layout.activity_camera);
        camera = (CameraView) findViewById(R.id.camera);
        imb_capture_photo = (ImageButton) findViewById(R.id.imb_capture_photo);
        tv_toggle_camera = (TextView) findViewById(R.id.tv_toggle_camera);
        imv_show = (ImageView) findViewById(R.id.imv_show);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_use = (TextView) findViewById(R.id.tv_use);
        ll_cover = (LinearLayout) findViewById(R.id.ll_cover);
        tv_guide1 = (TextView) findViewById(R.id.tv_guide1);
        tv_guide2 = (TextView) findViewById(R.id.tv_guide2);
        tv_guide3 = (TextView) findViewById(R.id.tv_guide3);
        imv_guide = (ImageView) findViewById(R.id.imv_guide);
    }

    public final void registerClickListener() {
        imb_capture_photo.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_use.setOnClickListener(this);
        tv_toggle_camera.setOnClickListener(this);
        // Routes the captured JPEG bytes into onPicture; the opened and video callbacks add
        // nothing.
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {//相机启用
            }

            @Override
            public void onPictureTaken(@NonNull byte[] picture) {//照片拍下
                CameraActivity.this.onPicture(picture);
            }

            @Override
            public void onVideoTaken(File video) {
                super.onVideoTaken(video);
            }
        });
    }

    /**
     * cover_type defaults to 0, which hides the overlay. Camera and storage permissions are
     * requested in separate calls with the same request code 1; the camera itself starts in
     * onResume and again from onRequestPermissionsResult once the grants arrive.
     */
    public final void initData() {
        if (getIntent() != null) {
            coverType = getIntent().getIntExtra("cover_type", 0);
            setCoverType(coverType);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
            LogUtils.d("ActivityCompat.requestPermissions_CAMERA");
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            LogUtils.d("ActivityCompat.requestPermissions_WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Cases 1 to 3 show the overlay with their own guide texts and guide image. Cases 1 and 2 hide
     * the third guide line and, when the logged-in account's OEM code matches the literal, tint
     * the first line; case 3 shows the third line. Any other value hides the overlay.
     */
    public final void setCoverType(int coverType) {
        switch (coverType) {
            case 1:
                ll_cover.setVisibility(View.VISIBLE);
                tv_guide3.setVisibility(View.GONE);
                if ("DPCA".equals(UserLogin.getAccountB().getOemCode()))
                    tv_guide1.setTextColor(getResources().getColor(R.color.color_ff6c2a));
                tv_guide1.setText(getString(R.string.bind_car_shooting_id_witness));
                tv_guide2.setText(getString(R.string.bind_car_tv_guide));
                imv_guide.setImageResource(R.drawable.login_icon_renxiangimian);
                break;
            case 2:
                ll_cover.setVisibility(View.VISIBLE);
                tv_guide3.setVisibility(View.GONE);
                if ("DPCA".equals(UserLogin.getAccountB().getOemCode()))
                    tv_guide1.setTextColor(getResources().getColor(R.color.color_ff6c2a));
                tv_guide1.setText(getString(R.string.bind_car_shooting_other_side_id));
                tv_guide2.setText(getString(R.string.bind_car_tv_guide));
                imv_guide.setImageResource(R.drawable.login_icon_guohuimian);
                break;
            case 3:
                ll_cover.setVisibility(View.VISIBLE);
                tv_guide3.setVisibility(View.VISIBLE);
                tv_guide1.setText(getString(R.string.bind_car_shooting_people_id));
                tv_guide2.setText(getString(R.string.bind_car_tv_guide2));
                imv_guide.setImageResource(R.drawable.login_icon_shouchimian);
                break;
            default:
                ll_cover.setVisibility(View.GONE);
                break;
        }
    }

    public final void onPicture(@NonNull byte[] picture) {
        // Cleared before showing the still so that toggling and a later capture are allowed again.
        mCapturingPicture = false;
        showView(picture);
    }

    public final void capturePhoto() {
        if (mCapturingPicture) return;
        mCapturingPicture = true;
        // The capture button stays hidden until cancelUse restores it, so the shutter cannot be
        // pressed while a still is on screen.
        imb_capture_photo.setVisibility(View.GONE);
        // Recorded before capturing so showView can size the decode from the size in effect at the
        // moment of the shot.
        mCaptureNativeSize = camera.getPictureSize();
        LoggerUtils.d("Capturing picture...");
        camera.capturePicture();
    }

    /**
     * 转换摄像头，前，后
     */
    public final void toggleCamera() {
        // Ignored while a capture is in flight; the switch only logs the new facing.
        if (mCapturingPicture) return;
        switch (camera.toggleFacing()) {
            case BACK:
                LoggerUtils.d("Switched to back camera!");
                break;
            case FRONT:
                LoggerUtils.d("Switched to front camera!");
                break;
        }
    }

    /**
     * 保存图片到本地手机
     */
    public final void savePicture(final byte[] picture) {
        // Null or empty input is ignored. Otherwise the background thread writes the bytes to
        // DCIM/Camera as a timestamped _picture.jpg, may rewrite it rotated, then sets the result
        // and finishes.
        if (picture != null && picture.length != 0) {
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    //创建文件夹
                    String parentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera";
                    LogUtils.i("savePath:" + parentPath);
                    File parentFile = new File(parentPath);
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    // The name uses a second-resolution timestamp followed by _picture.jpg.
                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    String filename = timeStampFormat.format(System.currentTimeMillis()) + "_picture.jpg";
                    File file = new File(parentFile, filename);
                    FileOutputStream os = null;


                    String picturePath = null;

                    try {
                        os = new FileOutputStream(file);
                        os.write(picture);
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    picturePath = file.getAbsolutePath();

                    // The rotation comes from the written file via ImageUtil. Only a value of
                    // exactly 90 re-encodes the original bytes rotated by 90 degrees at JPEG
                    // quality 100 over the same file; any other angle keeps the file as first
                    // written. Errors here are only logged, and the path is still returned.
                    int degree = ImageUtil.getBitmapDegree(picturePath);
                   LogUtils.d("dev","degree=="+degree);
                    if(degree==90) {
                        OutputStream stream = null;
                        try {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                            Matrix matrix = new Matrix();
                            matrix.reset();
                            matrix.postRotate(degree);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            stream = new BufferedOutputStream(new FileOutputStream(file));
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.flush();
                            stream.close();
                        }catch(Exception e){
                            e.printStackTrace();
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The path goes back as RESULT_OK under PHOTO_PATH, and the activity closes.
                    imagePicture = null;
                    Intent intent = new Intent();
                    intent.putExtra(PHOTO_PATH, picturePath);
                    setResult(Activity.RESULT_OK, intent);
                    LogUtils.d("Acme", "picturePath:" + picturePath);
                    finish();

                }
            });
        }
    }

    /**
     * 按尺寸截图尺寸*/

    public final void showView(@NonNull byte[] picture) {
        // The size can be null when this runs without capturePhoto having recorded it, so it is
        // read from the camera here.
        if (mCaptureNativeSize == null)
            mCaptureNativeSize = camera.getPictureSize();
        // Width and height are swapped, treating the picture size as landscape and the screen as
        // portrait.
        int nativeWidth = mCaptureNativeSize.getHeight();
        int nativeHeight = mCaptureNativeSize.getWidth();

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;   // 屏幕高度（像素）
        int scale = 1;
        // An integer divisor is applied only when both swapped dimensions exceed the screen.
        // Example: a 4000x3000 picture gives nativeWidth 3000 and nativeHeight 4000; on a
        // 1080x1920 screen scaleX = 4000/1080 = 3 and scaleY = 4000/1920 = 2, so scale = 3000/1080
        // = 2, and the image decodes at 1500x2000.
        if (nativeWidth > width && nativeHeight > height) {
            int scaleX = nativeHeight / width;
            int scaleY = nativeHeight / height;
            scale = scaleX > scaleY ? nativeWidth / width : scaleY;
        }
        LogUtils.d("Acme", "nativeWidth:" + nativeWidth + ",nativeHeight:"
                + nativeHeight + ",width:" + width + ",height:" + height + ",scale:" + scale);
        // The decode is asynchronous. Its callback swaps the live preview for the still, hides the
        // overlay and shows the use button.
        CameraUtils.decodeBitmap(picture, nativeWidth / scale, nativeHeight / scale, new CameraUtils.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                ll_cover.setVisibility(View.GONE);
                imv_show.setVisibility(View.VISIBLE);
                tv_use.setVisibility(View.VISIBLE);
                camera.setVisibility(View.INVISIBLE);
                imv_show.setImageBitmap(bitmap);
                mCaptureNativeSize = null;
            }
        });
        // Stored right away, before the decode finishes, so the use button can save the
        // full-resolution bytes.
        imagePicture = new SoftReference<>(picture);
    }

    /**
     * Creates a single handler thread on first use and reuses it for later saves until onDestroy
     * quits it.
     */
    public final Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_capture_photo:
                capturePhoto();
                break;
            case R.id.tv_toggle_camera:
                toggleCamera();
                break;
            case R.id.tv_cancel:
                // A visible camera means the live preview is showing, so cancel leaves the screen;
                // otherwise a still is showing, and cancel returns to capture mode.
                if (camera.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    cancelUse();
                }
                break;
            case R.id.tv_use:
                // With no stored picture there is nothing to save, so the screen returns to
                // capture mode instead.
                if (imagePicture == null) {
                    cancelUse();
                } else {
                    savePicture(imagePicture.get());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reverses the UI changes made by showView and capturePhoto, drops the stored bytes and
     * reapplies the overlay for coverType.
     */
    public final void cancelUse() {
        imv_show.setVisibility(View.GONE);
        tv_use.setVisibility(View.GONE);
        camera.setVisibility(View.VISIBLE);
        imb_capture_photo.setVisibility(View.VISIBLE);
        imagePicture = null;
        setCoverType(coverType);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        camera.start();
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
        // Quitting the looper ends the background thread; any save still queued on it is
        // discarded.
        if (mBackgroundHandler != null) {
            mBackgroundHandler.getLooper().quit();
            mBackgroundHandler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // True only if every returned grant is PERMISSION_GRANTED; an empty grant array leaves it
        // true.
        boolean valid = true;
        for (int grantResult : grantResults) {
            valid = valid && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        // The isStarted check avoids a second start when onResume has already started the camera.
        if (valid && !camera.isStarted()) {
            camera.start();
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    public void setFullScreenAndTransparentStatusBar(boolean isfullScreen) {
        // When true, the window may also extend past the screen limits. On Lollipop and later,
        // content is laid out under a transparent status bar; older versions use a translucent
        // one. onCreate passes false.
        Window window = getWindow();
        if (isfullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            //设置状态栏为半透明透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
