/*
 * Shared base for platform shares. share dispatches on the ViewTag share type to the abstract
 * shareText, shareImg and shareWeb. Helpers check for image data, load a bitmap from the first
 * available source, and write bitmaps to a fixed cache file so they can be shared by path.
 */
package org.calderel.teleri.share.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.ShareInter;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;

public abstract class BaseShare implements ShareInter {
    /**
     * Cache directory under external storage, which save() creates on demand.
     */
    public static final String SHARE_IMG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ZXQ" + File.separator + "share" + File.separator + "imageCache";

    public Context context;

    public BaseShare(Context context) {
        this.context = context;
    }

    @Override
    public boolean share(ViewTag viewTag) {
        // Type 0 is text, 1 is image and 2 is web. Any other type returns false without reporting
        // an error.
        switch (viewTag.getShareType()) {
            case 0://文字
                return shareText(viewTag);
            case 1://图片
                return shareImg(viewTag);
            case 2://web
                return shareWeb(viewTag);
            default:
                //不支持
                break;
        }
        return false;
    }

    public abstract boolean shareText(ViewTag viewTag);

    public abstract boolean shareImg(ViewTag viewTag);

    public abstract boolean shareWeb(ViewTag viewTag);

    /**
     * 获取本地bitmap
     *
     * @param viewTag
     * @return
     * @throws Exception
     */
    public Bitmap getPostBimap(ViewTag viewTag) throws Exception {
        Bitmap bitmap = null;
        // Source priority is local path, then picture URL, then resource ID. The first one that is
        // set decides, even if its decode returns null, and null is returned when none is set.
        if (!StringUtils.isEmpty(viewTag.getLoaclPath())) {
            bitmap = BitmapFactory.decodeFile(viewTag.getLoaclPath());
            return bitmap;
        }
        if (!StringUtils.isEmpty(viewTag.getPicUrl())) {
            // URL images are loaded through ImageLoad, scaled to fit centered within 300 by 300.
            ImageLoadOptions options = ImageLoadOptions.create();
            options.override(300, 300);
            options.centerInside();
            bitmap = ImageLoad.getBitmap(context, viewTag.getPicUrl(), options);
            return bitmap;
        }
        if (viewTag.getPicID() > 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), viewTag.getPicID());
            return bitmap;
        }
        return bitmap;
    }

    /**
     * 是否有图片
     *
     * @return
     */
    public boolean hasImg(ViewTag viewTag) {
        // True when at least one image source is set. For example, an empty URL, an empty path and
        // picID 0 give false.
        return !(isEmpty(viewTag.getPicUrl()) && isEmpty(viewTag.getLoaclPath()) && viewTag.getPicID() <= 0);
    }

    public boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    @Override
    public void release() {
        //空实现
    }

    /**
     * 保存bitmap
     *
     * @param dir
     * @param fileName
     * @param bitmap
     * @param format
     * @param quality
     * @return
     */
    public boolean saveBitmapToFile(File dir, String fileName, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        File of = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(of);
            bitmap.compress(format, quality, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Always writes temshare.png in SHARE_IMG_PATH, so each call overwrites the previous image,
     * and callers receive that fixed path.
     */
    public String save(Bitmap bitmap) {
        File file = new File(SHARE_IMG_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        saveBitmapToFile(file, "temshare.png", bitmap, Bitmap.CompressFormat.PNG, 100);
        return SHARE_IMG_PATH + File.separator + "temshare.png";
    }

    @Override
    public void sendMessage(Object... objects) {
        //空实现，由其子类进行实现
    }
}
