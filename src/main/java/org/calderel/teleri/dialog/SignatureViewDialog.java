/*
 * A full-screen pop-up for drawing a signature. Cancel closes it and clear wipes the drawing.
 * Confirm renders the cached bitmap to a new JPEG in the app's external pictures folder and hands
 * the file to OkOnClickListener. The pop-up dims the host Activity window on show and restores it
 * in dismiss, so the two overrides must stay paired.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.SignatureView;
import org.calderel.teleri.ui.base.BasePopWindow;
import org.calderel.teleri.ui.styleable.BanmaButton;

public class SignatureViewDialog  extends BasePopWindow {
    public SignatureView signatureView;
    public OkOnClickListener okOnClickListener;
    public BanmaButton btnComplete;
    public TextView btnClear;
    public Button btnCancel;
    public final Activity context;

    /**
     * 构建函数中创建主UI窗口
     */
    public SignatureViewDialog(Activity context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.popup_window_sign_view, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimBottom);
        signatureView = (SignatureView) view.findViewById(R.id.sign_view);
        btnClear = (TextView) view.findViewById(R.id.tv_clear);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnComplete = (BanmaButton) view.findViewById(R.id.btn_confirm);

        // Routed through the overridden dismiss so the window opacity is restored.
        btnCancel.setOnClickListener(v -> {
            dismiss();
        });
        btnClear.setOnClickListener(v -> {
            signatureView.clear();
        });
        btnComplete.setOnClickListener(v -> {

            // The listener is checked before saving, so without a listener no file is ever
            // written.
            if (okOnClickListener != null) {
                File signFile = saveBitmapFile(signatureView.getCachebBitmap());
                // A null file means the save failed and the partial file was already deleted, so
                // the listener is not called.
                if (signFile != null) {
                    okOnClickListener.isOk(v, signFile);
                }
            }

        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a new unique file and returns it. On any
     * IOException, including a compress that reports failure, the file is deleted and null is
     * returned.
     */
    public File saveBitmapFile(Bitmap bitmap) {
        File picFile = null;
        try {
            picFile = createImageFile();
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(picFile))) {

                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                    // Turning a false compress result into an exception sends it down the same
                    // cleanup path as a write error.
                    throw new IOException("Bitmap compress failed");
                }
                bos.flush();

                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (picFile != null) {
                picFile.delete();
            }
            picFile = null;

        }
        return picFile;

    }


    /**
     * Builds a unique file named like JPEG_20240101_120000_<random digits>.jpg. createTempFile
     * adds random digits, so two saves in the same second do not collide; a null storage directory
     * makes it fall back to the system temp directory.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return imageFile;
    }

    public void show(View rootView) {

        // 设置好参数之后再show
        this.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the Activity window to half opacity while the signature pad is showing.
        backgroundAlpha(0.5f); //透明度

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every close through this method, including the cancel button, restores full opacity.
        backgroundAlpha(1); //取消透明度

    }

    public interface OkOnClickListener {
        /**
         * 当点击确定按钮时触发事件
         *
         * @param v 被点击的视图
         * @param file 保存的签名图片文件
         */
        void isOk(View v, File file);
    }

    public void setOkOnClickListener(OkOnClickListener okOnClickListener) {
        this.okOnClickListener = okOnClickListener;
    }

    /**
     * Changes the opacity of the whole Activity window, not of the pop-up; the expected range is
     * 0.0 to 1.0.
     */
    public final void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);

    }


}
