/*
 * Base for styles backed by image files: resolves a name against the subclass's getBaseDir and
 * decodes it into a Bitmap. The synchronous getBitmap reads the disk; the listener variants run it
 * on an IO thread via ThreadUtils, optionally scale it with changeSize, and deliver the result on
 * the main thread. A missing file or a decode error yields null rather than an exception.
 */
package org.calderel.teleri.ui.model.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.utils.ThreadUtils;

@NotProguard
public abstract class ImageBase extends StyleBase {
    public ImageBase() {
        super();
    }

    public ImageBase(String classType) {
        super(classType);
    }

    /**
     * 获取图片
     *
     * @param imageName 图片相对路径【该图片是目前在对应类型的根目录下】
     * @return 图片
     */
    public Bitmap getBitmap(String imageName) {
        FileInputStream fis = null;
        try {
            Bitmap bitmap = null;
            // An empty imageName resolves to the base folder itself, which fails the isFile test
            // and returns null.
            String imageAbsPath = this.getBaseDir() + File.separator + imageName;
            File file = new File(imageAbsPath);
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            fis = new FileInputStream(imageAbsPath);
            // decodeStream returns null for data it cannot decode, so callers must handle null
            // even when the file exists.
            bitmap = BitmapFactory.decodeStream(fis);
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Closes the stream after a decode or an exception; the early return above happens
            // before the stream is opened.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 异步获取图片，结果在主线程回调
     *
     * @param imageName 图片相对路径【该图片是目前在对应类型的根目录下】
     * @param listener  加载完成回调
     */
    public void getBitmap(final String imageName, OnLoadBitmapListener listener) {
        getBitmap(imageName, 0, 0, listener);
    }

    /**
     * 异步获取图片，宽高均不为0时按宽高缩放，结果在主线程回调
     *
     * @param imageName 图片相对路径【该图片是目前在对应类型的根目录下】
     * @param width     目标宽度
     * @param height    目标高度
     * @param listener  加载完成回调
     */
    public void getBitmap(final String imageName, final int width, final int height, final OnLoadBitmapListener listener) {
        // A one-slot array carries the IO result into mainAction, since captured locals must be
        // effectively final.
        final Bitmap[] bitmap = new Bitmap[1];
        ThreadUtils.runOnIoThreadWithMainCallBack(new ThreadUtils.ThreadAction() {
            @Override
            public void ioAction() {
                // Scaling happens only when both sizes are non-zero; the two-argument overload
                // passes 0, 0 and gets the image as decoded.
                if (width != 0 && height != 0){
                    bitmap[0] = changeSize(getBitmap(imageName),width,height);
                }else {
                    bitmap[0] = getBitmap(imageName);
                }
            }

            @Override
            public void mainAction() {
                // With a null listener the load still runs and the result is dropped.
                if (listener != null){
                    listener.OnLoadBitmap(bitmap[0]);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and passes the sizes to changeSize without the zero check of the
     * async overload.
     */
    public Bitmap getBitmap(Context context, String imageName, int width, int height) {
        Bitmap bitmap = getBitmap(imageName);
        bitmap = changeSize(bitmap,width,height);
        return bitmap;
    }

    private Bitmap changeSize(Bitmap bitmap, float width, float height) {
        if (bitmap == null){
            return null;
        }
        //获得图片的宽高
        float bWidth = bitmap.getWidth();
        float bHeight = bitmap.getHeight();
        // The check looks at height alone. Otherwise both axes scale independently, so aspect
        // ratio is not kept: 400x800 to 200x200 gives scales 0.5 and 0.25 and a 200x200 bitmap.
        if (bHeight <= height){
            return bitmap;
        }
        //计算缩放比例
        float scaleWidth = width / bWidth;
        float scaleHeight= height / bHeight;
        //取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleHeight);
        //得到新的图片
        bitmap = Bitmap.createBitmap(bitmap,0,0,(int) bWidth,(int) bHeight,matrix,true);
        return bitmap;
    }

    /**
     * Receives the loaded bitmap on the main thread, or null when loading failed.
     */
    public interface OnLoadBitmapListener{
        void OnLoadBitmap(Bitmap bitmap);
    }
}
