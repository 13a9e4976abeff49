/*
 * Screen where the user signs in a SignatureViewDialog. The signature file is rotated, scaled to a
 * fixed height, drawn with the ic_duty_pic drawable, saved, passed to uploadFile and shown in
 * ivDuty. onCreate goes through onCreate_aroundBody0 so that DebugLogAspect sees the join point
 * first, then it reads oemCode and binds the button to showSignDialog. The bitmap helpers, file
 * saving, upload and setResult are native.
 */
package org.calderel.teleri.bindcar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.dialog.SignatureViewDialog;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;

public class DutyPicActivity extends SimpleBaseActivity {

    // onCreate 的切点，供 DebugLogAspect 使用
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Replaced by a new dialog on every sign tap; access$000 returns the most recent one.
     */
    public SignatureViewDialog signatureViewDialog;
    public BanmaButton btnSign;
    public ImageView ivDuty;

    /**
     * Copied from the "oemCode" Intent extra in onCreate; null when the extra is absent.
     */
    public String oemCode;

    static {
        // 加载实现 native 方法的库
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DutyPicActivity.class);
        // Fills ajc$tjp_0 before any onCreate needs it for Factory.makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DutyPicActivity.java", DutyPicActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "org.calderel.teleri.bindcar.DutyPicActivity", "android.os.Bundle", "savedInstanceState", "", "void"),
                49);
    }

    // 供内部类访问
    public static SignatureViewDialog access$000(DutyPicActivity activity) {
        return activity.signatureViewDialog;
    }

    public static void access$100(DutyPicActivity activity, String str) {
        activity.setResult(str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    // onCreate 的实际内容，经切面调用
    public static final void onCreate_aroundBody0(DutyPicActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        // Called after the aspect advice and before setContentView, as Activity setup requires.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_duty_pic);
        activity.oemCode = activity.getIntent().getStringExtra("oemCode");

        ((TextView) activity.findViewById(R.id.title_tv)).setText(R.string.bind_car_duty);
        activity.findViewById(R.id.back).setOnClickListener(view -> activity.finish());
        activity.ivDuty = activity.findViewById(R.id.iv_duty);

        activity.btnSign = activity.findViewById(R.id.btn_begin_verify);
        // Each tap builds a fresh dialog through showSignDialog rather than reusing the old one.
        activity.btnSign.setOnClickListener(view -> activity.showSignDialog());
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void showSignDialog() {
        signatureViewDialog = new SignatureViewDialog(this);
        signatureViewDialog.setOkOnClickListener((v, bitmapFile) -> {
            // If the dialog's file does not exist, nothing is decoded, saved or uploaded.
            if (bitmapFile.exists()) {
                Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.ic_duty_pic);
                Bitmap signBitmap1 = BitmapFactory.decodeFile(bitmapFile.getPath());
                // Rotated by -90 degrees before scaling, so the height used next is measured on
                // the turned bitmap.
                Bitmap signBitmap = rotateBitmap(signBitmap1, -90);
                // The scale factor is 150 divided by the current height; a height of 600 gives
                // 0.25. The float cast avoids integer division, which would give 0 for any height
                // above 150.
                signBitmap = scaleBitmap(signBitmap, (float) 150 / signBitmap.getHeight());
                // The drawable is passed as the background and the signature as the foreground.
                Bitmap bitmap = mergeBitmap(watermark, signBitmap);
                File newFile = saveBitmapFile(bitmap);
                // The image is uploaded and shown only when the saved file exists.
                if (newFile.exists()) {
                    // Uploads newFile, the saved merged image.
                    uploadFile(newFile);
                    ivDuty.setImageBitmap(bitmap);
                }
            }
        });
        signatureViewDialog.show(ivDuty);
    }

    // 以下 native 方法由库实现
    public final native Bitmap scaleBitmap(Bitmap bitmap, float scale);

    public final native Bitmap rotateBitmap(Bitmap bitmap, float degree);

    /**
     * 合并Bitmap
     */
    public final native Bitmap mergeBitmap(Bitmap background, Bitmap foreground);

    public final native File saveBitmapFile(Bitmap bitmap);

    public final native void setResult(String str);

    public final native File createImageFile() throws IOException;

    public native void uploadFile(File file);

}
