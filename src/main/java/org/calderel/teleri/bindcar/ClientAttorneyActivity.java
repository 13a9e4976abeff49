/*
 * Screen for picking one photo from the gallery or a camera screen, showing it and finishing
 * through the complete button. onCreate goes through onCreate_aroundBody0 so that DebugLogAspect
 * sees the join point before setup. Setup reads oemCode and a BindCarUploadPicBean from the
 * Intent, wires the views, and sets the button state with checkButton. Tapping the picture opens
 * the add-photo popup, and onActivityResult turns a camera or gallery result into a path for
 * showPhotoInImage. The popup, the permission checks, the upload and setResult are native methods,
 * and the static access$ methods expose fields and methods through plain static calls.
 */
package org.calderel.teleri.bindcar;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.bean.BindCarUploadPicBean;
import org.calderel.teleri.camera.CameraActivity;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.dialog.FeedbackAddPhotoPopup;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.ImageUtil;
import org.calderel.teleri.ui.utils.glide.ImageLoad;

/**
 * 客户委托书照片
 */
public class ClientAttorneyActivity extends SimpleBaseActivity {

    // onCreate 的切点，供 DebugLogAspect 使用
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Add-photo popup returned by access$300; no Java line in this class assigns it.
     */
    public FeedbackAddPhotoPopup mFeedbackAddPhotoPopup;

    /**
     * Copied from the "oemCode" Intent extra in onCreate, so it is null when the extra is absent.
     */
    public String oemCode;
    /**
     * Non-null once onCreate has run: it is taken from the "pic" extra or replaced by a bean built
     * from two empty strings, and checkButton dereferences it.
     */
    public BindCarUploadPicBean picBean;

    public ImageView ivPic;
    public ImageView ivPicModify;
    public BanmaButton btnComplete;

    static {
        // 加载实现 native 方法的库
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ClientAttorneyActivity.class);
        // Must run inside the static block so that ajc$tjp_0 is set before any onCreate passes it
        // to Factory.makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        // Builds the static description of onCreate(Bundle), returning void, as a method-execution
        // join point; onCreate reuses it on every call.
        Factory factory = new Factory("ClientAttorneyActivity.java", ClientAttorneyActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "org.calderel.teleri.bindcar.ClientAttorneyActivity", "android.os.Bundle", "savedInstanceState", "",
                "void"), 67);
    }

    // 供内部类访问
    public static BindCarUploadPicBean access$000(ClientAttorneyActivity activity) {
        return activity.picBean;
    }

    public static void access$100(ClientAttorneyActivity activity) {
        activity.setResult();
    }

    public static void access$200(ClientAttorneyActivity activity) {
        activity.gotoMyCamera();
    }

    public static FeedbackAddPhotoPopup access$300(ClientAttorneyActivity activity) {
        return activity.mFeedbackAddPhotoPopup;
    }

    public static void access$400(ClientAttorneyActivity activity) {
        activity.takePhoto();
    }

    public static void access$500(ClientAttorneyActivity activity) {
        activity.checkPermissions2();
    }

    public static void access$600(ClientAttorneyActivity activity) {
        activity.getPhotoFromGallery();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Packs this (as both this and target) and savedInstanceState into a JoinPoint, then runs
        // the real body as a static method.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    // onCreate 的实际内容，经切面调用
    public static final void onCreate_aroundBody0(ClientAttorneyActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // The before-advice runs ahead of super.onCreate, so it is logged even if the setup below
        // throws.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        // Routed through super$onCreate because a static method cannot call super.onCreate itself.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_client_attorney);
        ((TextView) activity.findViewById(R.id.title_tv)).setText(R.string.bind_car_client_attorney_title);
        activity.findViewById(R.id.back).setOnClickListener(view -> activity.finish());
        activity.oemCode = activity.getIntent().getStringExtra("oemCode");
        activity.picBean = activity.getIntent().getParcelableExtra("pic");
        activity.ivPic = activity.findViewById(R.id.iv_client_attorney);
        activity.ivPicModify = activity.findViewById(R.id.iv_client_attorney_modify);
        activity.btnComplete = activity.findViewById(R.id.btn_begin_verify);

        // The picture and its modify icon open the same popup, so either can be used to choose or
        // replace the photo.
        activity.ivPic.setOnClickListener(view -> activity.showAddPhotoPopup());

        activity.ivPicModify.setOnClickListener(view -> activity.showAddPhotoPopup());

        activity.btnComplete.setOnClickListener(view -> activity.uploadPhoto());
        // With no "pic" extra, a placeholder bean keeps later reads of picBean from failing. With
        // a bean, its filePath is loaded into ivPic and the modify icon is shown.
        if (activity.picBean == null) {
            activity.picBean = new BindCarUploadPicBean("", "");
        } else {
            activity.setImageSrc(activity.ivPic, activity.picBean.filePath);
            activity.ivPicModify.setVisibility(View.VISIBLE);
        }
        // Has to come after picBean is settled, because checkButton reads picBean.filePath.
        activity.checkButton();
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the picture at url (a local file path or an address) in iv.
     */
    public final void setImageSrc(ImageView iv, String url) {
        ImageLoad.loadImage(this, url, iv);
    }

    // 以下 native 方法由库实现
    public final native void setResult();

    /**
     * The complete button (it uploads the photo) takes taps only once a photo has been chosen.
     */
    public final void checkButton() {
        // TextUtils.isEmpty treats null and "" alike. For example, a filePath of "" disables the
        // button, while any non-empty path enables it.
        btnComplete.setEnabled(!TextUtils.isEmpty(picBean.filePath));
    }

    public final native void showAddPhotoPopup();

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so the
     * listener exists before any popup can use it.
     */
    public View.OnClickListener itemsOnClick = new ClientAttorneyActivity$4(this);

    public final native void checkPermissions();

    /**
     * 从相册选取照片
     */
    public final native void getPhotoFromGallery();

    public final native void checkPermissions2();

    public final native void takePhoto();

    public final native File createImageFile() throws IOException;

    /**
     * 跳转自定义相机
     */
    public final native void gotoMyCamera();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //调用拍照回来
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String photoPath = data.getStringExtra(CameraActivity.PHOTO_PATH);
            LoggerUtils.d("ZXQ", "photoPath:" + photoPath);
            showPhotoInImage(photoPath);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            //从相册选取回来
            Uri uri = ImageUtil.geturi(data);
            // Asks the content resolver for the MediaStore DATA column of the picked Uri, which
            // holds the file path.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            // A null cursor means nothing is shown and the current picture stays.
            if (cursor != null) {
                String photoPath = null;
                try {
                    // An empty cursor or a missing column leaves photoPath null, so the image is
                    // not replaced.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(proj[0]);
                        if (columnIndex >= 0) {
                            photoPath = cursor.getString(columnIndex);
                        }
                    }
                } finally {
                    // In finally, so the cursor is closed even when reading it throws.
                    cursor.close();
                }
                if (photoPath != null) {
                    showPhotoInImage(photoPath);
                }
            }
        }
    }

    /**
     * 选择后照片展示在image中
     *
     * @param photoPath photoPath
     */
    public final native void showPhotoInImage(String photoPath);

    public final native void uploadPhoto();

    public native void uploadFile();
}
