/*
 * Lets the user replace their profile photo by taking a picture or picking one from the gallery,
 * cropping it to a square, then uploading it. Button clicks check runtime permissions on API 23
 * and later before starting the camera screen or a picker. Results come back through
 * onActivityResult, which the host activity has to forward because a popup window gets no activity
 * results of its own. Request codes chain the steps: 10 (camera) and 11 (gallery) lead to the crop
 * screen, and 12 (crop) starts a three-request upload chain that ends by updating the cached
 * account and telling the listener. tempFile is the crop target shared by these steps, and
 * mDisposable holds the request in flight.
 */
package org.calderel.teleri.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import id.zelory.compressor.Compressor;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.camera.CameraActivity;
import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.FileUtil;
import org.calderel.teleri.core.utils.FileUtils;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.model.bean.FileUploadBean;
import org.calderel.teleri.model.request.open.FileUploadRequest;
import org.calderel.teleri.model.request.open.UpdateUserInfoRequest;
import org.calderel.teleri.model.request.open.UploadPhotoRequest;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.ui.base.BasePopWindow;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;
import org.calderel.teleri.ui.permission.PermissionBackListener;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.StringUtils;

/**
 * ****************************************************************************
 * Module Name:   ModifyHeadPopWindow
 * Module Description: 修改头像的弹窗
 *******************************************************************************/
public class ModifyHeadPopWindow extends BasePopWindow implements View.OnClickListener {
    /**
     * Set by casting the constructor's context, so the popup must be created with an Activity; it
     * launches every picker and receives their results.
     */
    public Activity mActivity;
    /**
     * Replaced at each stage of the upload chain, so it refers to the latest request; a dismissal
     * disposes whatever it holds at that moment.
     */
    public Disposable mDisposable;
    /**
     * The location the crop screen is told to write to and where the crop case looks for the
     * result; stays null until initFile succeeds.
     */
    public File tempFile;

    public OnUpdateListener mUpdateListener;

    /**
     * Called only after the server confirms the profile update, with the new photo URL.
     */
    public interface OnUpdateListener {
        void onUpdate(String headUrl);
    }


    public ModifyHeadPopWindow(Context context, OnUpdateListener updateListener) {
        super(context);
        mActivity = (Activity) context;
        mUpdateListener = updateListener;
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.popup_modify_head, null);
        setContentView(view);
        view.findViewById(R.id.take_photo).setOnClickListener(this);
        view.findViewById(R.id.choose_from_gallery).setOnClickListener(this);
        view.findViewById(R.id.btn_tv).setOnClickListener(this);
        fitPopupWindowOverStatusBar();
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cancels the request in flight, if any, so its callbacks no longer run after the
                // popup is gone.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                // Runtime permissions exist only from API 23, so older devices go straight to the
                // camera screen.
                if (Build.VERSION.SDK_INT < 23) {
                    openCamera();
                } else {
                    requestCameraPermission();
                }
                break;
            case R.id.choose_from_gallery:
                if (Build.VERSION.SDK_INT < 23) {
                    // tempFile must be named first because openGallery passes it as the output
                    // location.
                    initFile();
                    openGallery();
                } else {
                    checkStoragePermission();
                }
                break;
            default:
                break;
        }
        // Every click closes the popup, including btn_tv, which has no case of its own; the later
        // steps run through this object's callbacks, not its view.
        dismiss();
    }

    public final void getPhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Starts the picker only when some app handles ACTION_PICK and initFile produced a file;
        // otherwise nothing happens. The output is offered as a FileProvider content URI, whose
        // authority has to match the provider the app declares.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null && tempFile != null) {
            Uri photoUri = FileProvider.getUriForFile(mActivity, "org.calderel.teleri.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            mActivity.startActivityForResult(intent, 11);
        }
    }

    public final void checkStoragePermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonDialogPermissionUtil.checkMultPermission(mActivity, permissions, new PermissionBackListener() {
            @Override
            public void actionAllSus() {
                initFile();
                // Both branches reuse request code 11, so onActivityResult handles them the same
                // way.
                if(Build.VERSION.SDK_INT < 24) { // 24 才适配 Uri.FileProvider
                    openGallery();
                }else{
                    getPhotoFromGallery();
                }
            }

            @Override
            public void actionAllHasFailOnce(Activity activity, PermissionBackListener.BackListener backListener) {
            }
        });
    }

    public final void requestCameraPermission() {
        List<String> permissions = new ArrayList<>();
        // Both permissions are requested together, and the camera screen starts only when all of
        // them are granted.
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonDialogPermissionUtil.checkMultPermission(mActivity, permissions, new PermissionBackListener() {
            @Override
            public void actionAllSus() {
                openCamera();
            }

            @Override
            public void actionAllHasFailOnce(Activity activity, PermissionBackListener.BackListener backListener) {
            }
        });
    }

    public final void initFile() {
        String cacheDir = FileUtils.getCacheDir();
        // With no cache directory a toast is shown and tempFile keeps its previous value, which
        // may be null.
        if (TextUtils.isEmpty(cacheDir)) {
            AppUtils.showToast("device error");
            return;
        }
        // The timestamp gives each call a new name, such as cacheDir +
        // user_head_photo_<millis>.jpg; the file itself is not created here.
        String filePath = cacheDir + "user_head_photo_" + System.currentTimeMillis() + ".jpg";
        tempFile = new File(filePath);
    }

    public final void openCamera() {
        Intent intent = new Intent(mActivity, CameraActivity.class);
        // Code 10 routes the result to the camera case, which expects the photo path in the
        // CameraActivity.PHOTO_PATH extra.
        mActivity.startActivityForResult(intent, 10);
    }


    public final void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            mActivity.startActivityForResult(intent, 11);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public final Uri getImageContentUri(File imagePath) {
        String filePath = imagePath.getAbsolutePath();
        Cursor cursor = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            // The cursor is closed on both branches before returning.
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imagePath.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 裁剪图片
     */
    public final void cropPhoto(Uri uri) {
        String format = Bitmap.CompressFormat.JPEG.toString();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Camera results arrive without initFile having run, so the output name is created on
        // demand.
        if (tempFile == null) {
            initFile();
        }
        // The cropped image is written to tempFile rather than returned in the intent, since
        // return-data is false; case 12 reads it from there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));

        intent.putExtra("crop", true);
        // A 1:1 aspect ratio, scaled to 300x300 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("outputFormat", format);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        //不启用人脸识别
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        mActivity.startActivityForResult(intent, 12);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; each case looks at the returned data or at tempFile instead.
        switch (requestCode) {
            case 10:
                // A cancelled camera run returns no intent or no path and stops here.
                if (data == null || data.getStringExtra(CameraActivity.PHOTO_PATH) == null) {
                    break;
                }
                String imagePath = data.getStringExtra(CameraActivity.PHOTO_PATH);
                File file = new File(imagePath);
                Uri contentUri = getImageContentUri(file);
                if (contentUri == null) {
                    toast("device error");
                    break;
                }
                cropPhoto(contentUri);

                break;
            case 11:
                // The picked image's URI goes straight to the crop screen.
                if (data != null && data.getData() != null) {
                    cropPhoto(data.getData());
                }
                break;
            case 12:
                try {
                    // The crop screen writes the file only when it succeeds, so a missing file
                    // means there is nothing to upload.
                    if (tempFile.exists()) {
                        uploadPhoto(tempFile);
                    } else {
                        LogUtils.d("headFile not exist");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 压缩并上传头像图片文件
     *
     * @param file 文件
     */
    public final void uploadPhoto(File file) {
        // The loading dialog stays up across the first two requests and is closed by uploadFile's
        // result or by any failure before it.
        showLoadingDialog();
        File compressFile = file;
        try {
            LogUtils.d("pc",  "uploadPhoto before:" + FileUtils.getFileSize(file.length()));
            // If compression throws, the uncompressed file is uploaded instead.
            compressFile = new Compressor(mActivity).compressToFile(file);
            LogUtils.d("pc" + "uploadPhoto after:" + FileUtils.getFileSize(compressFile.length()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Copied into a final variable because the anonymous callback cannot capture the
        // reassigned compressFile.
        File finalCompressFile = compressFile;
        mDisposable = new FileUploadRequest(finalCompressFile).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The response JSON gives the server-side path that the second request registers
                // as the photo.
                FileUploadBean uploadBean = Json.from(s, FileUploadBean.class);
                if (uploadBean != null) {
                    uploadFile(uploadBean.getPath());
                } else {
                    closeLoadingDialog();
                    toast(R.string.error_default);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                OnErrorResponse.getInstance().accept(throwable);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Runs on completion and deletes the original crop output, not the compressed
                // copy.
                FileUtil.delete(file);
            }
        });
    }

    /**
     * Second step: sends the uploaded file path and expects a photo URL back; an empty response
     * ends the chain with an error toast.
     */
    public final void uploadFile(String path) {
        mDisposable = new UploadPhotoRequest(path).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                closeLoadingDialog();
                if (TextUtils.isEmpty(s)) {
                    toast(R.string.error_default);
                } else {
                    updateUserInfo(s);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                OnErrorResponse.getInstance().accept(throwable);
            }
        });

    }

    /**
     * Last step: saves the URL as the user's photo. When the response passes isTrueStr, the cached
     * account is updated first, then the app-wide USER_INFO_UPDATE event and the listener receive
     * the URL; otherwise only a failure toast is shown.
     */
    public final void updateUserInfo(String photoUrl) {
        mDisposable = new UpdateUserInfoRequest(photoUrl).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (StringUtils.isTrueStr(s)) {
                    UserInfoA userInfoA = UserLogin.getAccountA();
                    userInfoA.setPhotoUrl(photoUrl);
                    UserLogin.resetAccount(userInfoA);
                    toast(R.string.modify_head_success);
                    Event.USER_INFO_UPDATE.onNext(photoUrl);
                    mUpdateListener.onUpdate(photoUrl);
                } else {
                    toast(R.string.update_failed);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // There is no loading dialog to close here, because uploadFile already closed it.
                OnErrorResponse.getInstance().accept(throwable);
            }
        });
    }
}
