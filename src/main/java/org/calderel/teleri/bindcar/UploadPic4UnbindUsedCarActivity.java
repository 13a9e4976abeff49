/*
 * Collects four photos, one for each MyUploadPictureView slot (invoice, license, ID front, ID
 * back), uploads each photo as soon as it is chosen, and submits the four returned file ids
 * together with the vin and orderNo extras of the launching Intent. Tapping an empty slot opens
 * the add-photo popup; the choice made there passes a permission check and then calls getPhoto
 * with 100 plus the slot index for the camera or 200 plus the slot index for the gallery.
 * onActivityResult maps that code back to the slot, stores the photo path, shows the picture and
 * starts the upload. Each slot keeps its path and file id in paired fields reached through
 * indexOf, and setFileID re-checks the submit button, which is enabled only when all four ids are
 * non-empty.
 */
package org.calderel.teleri.bindcar;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import java.io.IOException;

import org.calderel.teleri.R;
import org.calderel.teleri.camera.CameraActivity;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.model.request.bind.ApplyUnbindUsedCarRequest;
import org.calderel.teleri.model.request.open.FileUploadRequest;
import org.calderel.teleri.dialog.FeedbackAddPhotoPopup;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;
import org.calderel.teleri.ui.utils.ImageUtil;

public class UploadPic4UnbindUsedCarActivity extends SimpleBaseActivity {

    /**
     * Add-photo popup for the slot tapped last; showAddPhotoPopup rebuilds it each time, and its
     * dismiss listener ($11) sets it back to null.
     */
    public FeedbackAddPhotoPopup mFeedbackAddPhotoPopup;
    /**
     * For each slot, the PhotoPath field holds the local file path and the FileId field holds the
     * value taken from the upload response; indexOf picks the pair, for example index 0 for the
     * invoice fields.
     */
    public String mInvoicePhotoPath, mInvoiceFileId;
    public MyUploadPictureView mInvoiceView;
    public String mLicensePhotoPath, mLicenseFileId;
    public MyUploadPictureView mLicenseView;
    public String mIdFrontPhotoPath, mIdFrontFileId;
    public MyUploadPictureView mIdFrontView;
    public String mIdBackPhotoPath, mIdBackFileId;
    public MyUploadPictureView mIdBackView;
    public Button mSubmitBtn;
    /**
     * Full-screen viewer opened by showPhotoPopup; it becomes null again after it is dismissed
     * ($6).
     */
    public PopupWindow showPhotoPopWindow;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_pic_4_unbind_used_car);
        setTitle(R.string.id_ready_title);
        findViewById(R.id.back).setOnClickListener(this);
        mInvoiceView = findViewById(R.id.imv_upload_invoice);
        mLicenseView = findViewById(R.id.imv_upload_license);
        mIdFrontView = findViewById(R.id.imv_upload_id_front);
        mIdBackView = findViewById(R.id.imv_upload_id_back);
        mSubmitBtn = findViewById(R.id.submit);
        // setSubmitBtnStatus sets whether this button is enabled, in onStart and after every
        // setFileID, so a click needs all four file ids set.
        mSubmitBtn.setOnClickListener((v) -> applyUnBind());

        findViewById(R.id.back).setOnClickListener(this);
        // Each slot gets its own listener bound to that view, so later popups, permission
        // callbacks and uploads know which of the four slots they work on.
        setUploadPicViewListener(mInvoiceView);
        setUploadPicViewListener(mLicenseView);
        setUploadPicViewListener(mIdFrontView);
        setUploadPicViewListener(mIdBackView);

    }

    /**
     * 检查相机是否可用
     */
    public boolean isCameraCanUse() {
        // Opens the default camera and sets its own parameters back on it; any exception,
        // including the NullPointerException raised when Camera.open returns null on a device
        // without a back camera, gives false.
        boolean canUse = false;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            canUse = true;
        } catch (Exception e) {
            canUse = false;
        }
        // The camera is released whether or not the check succeeded; if releasing fails, the error
        // is printed and the result does not change.
        try {
            if (mCamera != null)
                mCamera.release();
        } catch (Exception e) {
            e.printStackTrace();
            return canUse;
        }
        return canUse;
    }

    /**
     * 设置上传图片的View事件监听
     */
    public final void setUploadPicViewListener(MyUploadPictureView uploadView) {
        // A tap on a shown photo opens the viewer, a tap on an empty slot opens the add-photo
        // popup, and a tap on the failure image re-runs the upload from the stored path.
        uploadView.setMyOnClickListener(new MyUploadPictureView.MyOnClickListener() {
            @Override
            public void onShowImvClick(android.view.View v) {
                showPhotoPopup(uploadView);
            }

            @Override
            public void onDefaultImvClick(android.view.View v) {
                showAddPhotoPopup(uploadView);
            }

            @Override
            public void onFailImvClick(android.view.View v) {
                // a failed upload is tried again
                prepareToUploadPhoto(uploadView);
            }
        });
    }

    /**
     * 设置上传图片View的大小
     */
    public final native void setUploadViewSize(MyUploadPictureView uploadView, int showImvSourceID, int failureImvSourceID);

    /**
     * 上传失败对话框
     */
    public final native void showFailDialog(MyUploadPictureView uploadView);

    /**
     * 检查权限
     */
    public final void checkPermissions(MyUploadPictureView uploadView) {
        // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE; $13 calls getPhoto with
        // this slot's camera code only when every permission is granted.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonDialogPermissionUtil.checkMultPermission(this, permissions, new UploadPic4UnbindUsedCarActivity$13(this, uploadView));
    }

    /**
     * 检查权限2
     */
    public final void checkPermissions2(MyUploadPictureView uploadView) {
        // The gallery path asks only for storage; once it is granted, $14 requests this slot's
        // gallery code.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonDialogPermissionUtil.checkMultPermission(this, permissions, new UploadPic4UnbindUsedCarActivity$14(this, uploadView));
    }

    /**
     * 实例化添加图片的PopupWindow
     */
    public final void instanceFeedbackAddPhotoPopup(MyUploadPictureView uploadView) {
        // 拍照 / 从相册选择 go to this slot ($12)
        mFeedbackAddPhotoPopup = new FeedbackAddPhotoPopup(this, new UploadPic4UnbindUsedCarActivity$12(this, uploadView));
        // The dismiss listener sets the field to null, so dismissPopupWindow skips a popup that is
        // already closed.
        mFeedbackAddPhotoPopup.setOnDismissListener(new UploadPic4UnbindUsedCarActivity$11(this));
    }

    /**
     * 显示添加图片的PopupWindow
     */
    public void showAddPhotoPopup(MyUploadPictureView uploadView) {
        // A new popup is built on every call, so its click handler ($12) always points to the slot
        // that was just tapped.
        instanceFeedbackAddPhotoPopup(uploadView);
        mFeedbackAddPhotoPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** 已上传的照片：全屏查看，返回（$4）或删除这一张（$5） */
    public final void showPhotoPopup(MyUploadPictureView uploadView) {
        View layout = getLayoutInflater().inflate(R.layout.popup_show_photo, null);
        showPhotoPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showPhotoPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        showPhotoPopWindow.setFocusable(true);
        ((ImageView) layout.findViewById(R.id.imv_show_photo)).setImageBitmap(scaleShowPhone(getPhotoPath(uploadView)));
        layout.findViewById(R.id.imv_back_icon).setOnClickListener(new UploadPic4UnbindUsedCarActivity$4(this));
        layout.findViewById(R.id.imv_delete_icon).setOnClickListener(new UploadPic4UnbindUsedCarActivity$5(this, uploadView));
        showPhotoPopWindow.setOnDismissListener(new UploadPic4UnbindUsedCarActivity$6(this));
        showPhotoPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 处理拍照后的返回
     */
    public final void handlePhoto4CameraResult(Intent data, MyUploadPictureView uploadView) {
        // CameraActivity returns the saved file path in the PHOTO_PATH extra; if the extra is
        // missing, null is stored and prepareToUploadPhoto returns without uploading.
        setPhotoPath(data.getStringExtra(CameraActivity.PHOTO_PATH), uploadView);
        prepareToUploadPhoto(uploadView);
    }

    /**
     * 处理从相册选取照片后的返回
     */
    public final void handlePhoto4Result(Intent data, MyUploadPictureView uploadView) {
        //得到图片的全路径
        Uri uri = ImageUtil.geturi(data);
        // 读取uri所在的图片
        String[] projection = {"_data"};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        // With a null or empty cursor, or no "_data" column, the stored path is left unchanged, but
        // the upload is still prepared below.
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(projection[0]) >= 0) {
                setPhotoPath(cursor.getString(cursor.getColumnIndex(projection[0])), uploadView);
            }
            cursor.close();
        }
        prepareToUploadPhoto(uploadView);
    }

    public final void prepareToUploadPhoto(MyUploadPictureView uploadView) {
        String path = getPhotoPath(uploadView);
        // A null or empty path, meaning no photo yet or one deleted through $5, stops here: no
        // upload starts and the slot does not change.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Shows the decoded file at once, before the upload result arrives;
        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
        uploadView.setMyImageBitmap(BitmapFactory.decodeFile(path));
        uploadFile(path, uploadView);
    }

    /**
     * 上传文件
     */
    public void uploadFile(String filePath, MyUploadPictureView uploadView) {
        // The loading overlay stays visible until one of the two callbacks hides it.
        uploadView.rl_loading.setVisibility(android.view.View.VISIBLE);
        mCompositeDisposable.add(new FileUploadRequest(new File(filePath)).subscribe(s -> {
            uploadView.rl_loading.setVisibility(android.view.View.GONE);
            JSONObject answer = new JSONObject(s);
            // The stored id is the url field of the JSON reply, or fileId when url is absent, or
            // an empty string when both are absent; for example {"fileId":"a1"} stores "a1", and
            // an empty result keeps submit disabled.
            setFileID(answer.optString("url", answer.optString("fileId")), uploadView);
        }, (Consumer<Throwable>) throwable -> {
            // On failure the overlay is hidden, the view is switched through setMyVisibility, and
            // the error goes to the shared OnErrorResponse handler; the slot's previous file id is
            // left unchanged.
            uploadView.rl_loading.setVisibility(android.view.View.GONE);
            uploadView.setMyVisibility(android.view.View.VISIBLE, 2);
            OnErrorResponse.getInstance().accept(throwable);
        }));
    }

    /**
     * 设置提交按钮的状态
     */
    public final void setSubmitBtnStatus() {
        // TextUtils.isEmpty treats null and "" the same; for example, with invoice, license and ID
        // front set but ID back still empty, the button stays disabled.
        mSubmitBtn.setEnabled(!TextUtils.isEmpty(mInvoiceFileId) && !TextUtils.isEmpty(mLicenseFileId)
                && !TextUtils.isEmpty(mIdFrontFileId) && !TextUtils.isEmpty(mIdBackFileId));
    }

    /**
     * 提交申请
     */
    public final void applyUnBind() {
        // The loading dialog is closed on both outcomes; a missing vin or orderNo extra is passed
        // to the request as null.
        showLoadingDialog();
        mCompositeDisposable.add(new ApplyUnbindUsedCarRequest(getIntent().getStringExtra("vin"),
                getIntent().getStringExtra("orderNo"), mInvoiceFileId, mLicenseFileId, mIdFrontFileId, mIdBackFileId)
                .subscribe(s -> {
                    closeLoadingDialog();
                    toast(R.string.dialog_unbind_title_apply);
                    // On success the caller receives RESULT_OK and this screen closes.
                    setResult(RESULT_OK);
                    finish();
                }, (Consumer<Throwable>) throwable -> {
                    closeLoadingDialog();
                    OnErrorResponse.getInstance().accept(throwable);
                }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the slot keeps its earlier
        // photo.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        MyUploadPictureView[] views = {mInvoiceView, mLicenseView, mIdFrontView, mIdBackView};
        // Maps the request code back to a slot: 102 % 100 % 4 = 2 gives mIdFrontView and 201 gives
        // 1, mLicenseView; any other OK result with data is mapped as well, for example 7 gives 3.
        MyUploadPictureView view = views[requestCode % 100 % views.length];
        // Codes of 200 and above are gallery picks; codes below 200 are camera shots.
        if (requestCode >= 200) {
            handlePhoto4Result(data, view);
        } else {
            handlePhoto4CameraResult(data, view);
        }
    }

    public final native File createImageFile() throws IOException;

    public final int getCameraRequestCode(MyUploadPictureView uploadView) {
        // Camera codes run from 100 to 103, one per slot in indexOf order.
        return 100 + indexOf(uploadView);
    }

    private int indexOf(MyUploadPictureView view) {
        // Compares views by reference; any view other than the first three, null included, gives
        // 3, the ID back slot.
        return view == mInvoiceView ? 0 : view == mLicenseView ? 1 : view == mIdFrontView ? 2 : 3;
    }

    public final int getGalleryRequestCode(MyUploadPictureView uploadView) {
        // Gallery codes run from 200 to 203, so onActivityResult tells them apart from camera
        // codes with requestCode >= 200.
        return 200 + indexOf(uploadView);
    }

    public void dismissPopupWindow() {
        // Closes whichever of the two popups is open; each field is null after its dismiss
        // listener has run, so a closed popup is skipped.
        if (mFeedbackAddPhotoPopup != null) {
            mFeedbackAddPhotoPopup.dismiss();
        }
        if (showPhotoPopWindow != null) {
            showPhotoPopWindow.dismiss();
        }
    }

    /**
     * 获取本地图片照片全路径
     */
    public final String getPhotoPath(MyUploadPictureView uploadView) {
        // Builds a fresh array of the four paths in indexOf order and returns the entry for this
        // slot.
        String[] paths = {mInvoicePhotoPath, mLicensePhotoPath, mIdFrontPhotoPath, mIdBackPhotoPath};
        return paths[indexOf(uploadView)];
    }


    /**
     * 设置本地图片照片全路径
     */
    public final void setPhotoPath(String photoPath, MyUploadPictureView uploadView) {
        // The default branch covers index 3, and so also any view that indexOf does not match.
        switch (indexOf(uploadView)) {
            case 0: mInvoicePhotoPath = photoPath; break;
            case 1: mLicensePhotoPath = photoPath; break;
            case 2: mIdFrontPhotoPath = photoPath; break;
            default: mIdBackPhotoPath = photoPath;
        }
    }

    /** 记录上传图片的ID */
    public final void setFileID(String returnValue, MyUploadPictureView uploadView) {
        switch (indexOf(uploadView)) {
            case 0: mInvoiceFileId = returnValue; break;
            case 1: mLicenseFileId = returnValue; break;
            case 2: mIdFrontFileId = returnValue; break;
            default: mIdBackFileId = returnValue;
        }
        // Every change to an id, including clearing it with null, re-evaluates the submit button.
        setSubmitBtnStatus();
    }

    public final void getPhoto(int requestCode) {
        // Codes below 200 open CameraActivity; the others open a system picker for any image type;
        // the same code comes back in onActivityResult.
        startActivityForResult(requestCode < 200 ? new Intent(this, CameraActivity.class)
                : new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }

    public final native void getPhotoFromGallery(MyUploadPictureView uploadView);

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, which also sets the button's first enabled state.
        setSubmitBtnStatus();
    }

    /**
     * 读取照片的旋转角度
     */
    public native int readPictureDegree(String path);

    /**
     * 将图片按照某个角度进行旋转
     * @param bm     需要旋转的图片
     * @param degree 旋转角度
     * @return 旋转后的图片
     */
    public native Bitmap toTurn(Bitmap bm, int degree);


    /** 按屏幕大小缩小后的照片，全屏查看用 */
    public Bitmap scaleShowPhone(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The sample size is the smaller of the two integer ratios, but at least 1; for example,
        // on a 1080×2340 screen a 4000×3000 photo gives min(3, 1) = 1 and a 4320×4680 photo gives
        // min(4, 2) = 2. An unreadable file also gives 1, and the second decode then returns null.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / dm.widthPixels, options.outHeight / dm.heightPixels));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(url, options);
    }

    public native Bitmap scaleIconPhone(String url);


}
