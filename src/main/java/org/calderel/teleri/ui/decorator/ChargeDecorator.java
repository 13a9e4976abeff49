/*
 * Styles a charge indicator made of a background image and left and right images. init creates two
 * image settings under keys 1 and 2, and curImgId picks the one that setUserVisibility and
 * refreshBg change, so setCurImgId must come first. refreshBg stores the resource, directory type
 * and picture name in that setting and paints the view's current image. onStyle repaints both side
 * images from the stored settings: from drawable resources when the theme has no style, or from
 * paths built by cfgMapParams when it does.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.Charge;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.ui.utils.StringUtils;

public class ChargeDecorator extends BaseDecorator<ChargeDecorator.ChargeView, Charge> {

    /**
     * Only keys 1 and 2 are ever created (in init); any other curImgId makes get return null.
     */
    public Map<Integer, ImgCfg> imgMaps;
    public int curImgId = 1;

    @Override
    public void init(ChargeView view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);
        imgMaps = new ArrayMap<>();
        imgMaps.put(1, new ImgCfg());
        imgMaps.put(2, new ImgCfg());
    }

    @Override
    public Class getStyleClass() {
        return Charge.class;
    }

    @Override
    public void onStyle(Charge style) {
        if (view == null) {
            return;
        }

        if (imgMaps != null && imgMaps.size() > 0) {

            final ImgCfg leftImg = imgMaps.get(1);
            final ImgCfg rightImg = imgMaps.get(2);
            // Visibility is applied before the backgrounds, and the old resource background is
            // cleared, so a missing new image leaves the view empty rather than stale.
            view.getLeftImg().setVisibility(leftImg.visibility);
            view.getRightImg().setVisibility(rightImg.visibility);
            view.getLeftImg().setBackgroundResource(0);
            view.getRightImg().setBackgroundResource(0);
            if (style == null) {
                // A resId of 0 means refreshBg never stored a resource for that side, so its
                // background stays cleared.
                if (leftImg.resId > 0) {
                    view.getLeftImg().setBackground(view.getLeftImg().getContext().getResources().getDrawable(leftImg.resId));
                }
                if (rightImg.resId > 0) {
                    view.getRightImg().setBackground(view.getRightImg().getContext().getResources().getDrawable(rightImg.resId));
                }
                view.getBgImg().setImageBitmap(null);
                view.getBgImg().setBackground(view.getBgImg().getContext().getResources().getDrawable(R.drawable.oil_elect_bg));
            } else {
                //动态路径
                String leftPath = cfgMapParams(style, leftImg.type, leftImg.picName);
                String rightPath = cfgMapParams(style, rightImg.type, rightImg.picName);
                //根据配置的样式设置图片例如从本地文件夹读取来的图片区创建图片。
                if (!TextUtils.isEmpty(leftPath)) {
                    view.getLeftImg().setBackground(createDrawable(style, leftPath));
                }
                if (!TextUtils.isEmpty(rightPath)) {
                    view.getRightImg().setBackground(createDrawable(style, rightPath));
                }
                if (!TextUtils.isEmpty(style.getImage_bg())) {
                    Bitmap bgBitmap = style.getBitmap(style.getImage_bg());
                    view.getBgImg().setImageBitmap(bgBitmap);
                } else {
                    view.getBgImg().setImageBitmap(null);
                }
            }
        }

    }


    /**
     * Returns null when the style cannot load the bitmap, so setBackground clears the image. The
     * single state_enabled entry means a disabled view matches no state and shows nothing.
     */
    public StateListDrawable createDrawable(Charge style, String leftPath) {
        Bitmap bitmap = style.getBitmap(leftPath);
        StateListDrawable drawable = null;
        if (bitmap != null) {
            drawable = new StateListDrawable();
            BitmapDrawable td = new BitmapDrawable(view.getRightImg().getContext().getResources(), bitmap);
            drawable.addState(new int[]{android.R.attr.state_enabled}, td);
        }
        return drawable;
    }

    /**
     * Builds an image path from the directory for the type plus picName and ".png". For example,
     * type 2 and "bar" give the electricity directory, a separator, then "bar.png". An unknown
     * type leaves the prefix empty and gives "bar.png". An empty name returns only the prefix. The
     * two null-image names skip the directory and return the style's own image paths.
     */
    public final String cfgMapParams(Charge style, int type, String picName) {
        String path = "";
        switch (type) {
            case 1:
                path = style.getDir_oil() + File.separator;
                break;
            case 2:
                path = style.getDir_electricity() + File.separator;
                break;
            case 3:
                path = style.getDir_mix() + File.separator;
                break;
        }
        if (StringUtils.isEmpty(picName)) {
            return path;
        }
        switch (picName) {
            case "oil_elect_null":
                return style.getImage_null();
            case "oil_elect_null_disable":
                return style.getImage_null_disabled();
        }
        return path + picName + ".png";
    }

    public void setCurImgId(int curId) {
        curImgId = curId;
    }

    /**
     * 设置当前图片是否显示,并更新左右图片的可见性
     */
    public void setUserVisibility(int visible) {
        imgMaps.get(curImgId).visibility = visible;

        // Both sides are reapplied, not only the current one, so the view always matches the
        // stored settings.
        if (imgMaps != null && view != null) {
            final ImgCfg leftImg = imgMaps.get(1);
            final ImgCfg rightImg = imgMaps.get(2);
            if (view.getLeftImg() != null) {
                view.getLeftImg().setVisibility(leftImg.visibility);
            }
            if (view.getRightImg() != null) {
                view.getRightImg().setVisibility(rightImg.visibility);
            }
        }
    }

    public void refreshBg(int resId, int type, String picName) {
        if (view == null) {
            return;
        }
        // An empty picName is ignored entirely: nothing is stored and nothing is repainted.
        if (view.getCurrentImg() == null || StringUtils.isEmpty(picName)) {
            return;
        }
        Charge style = (Charge) ThemeManager.getTheme().getStyle(getStyleId());
        // The values are stored before painting so that later onStyle calls redraw the same
        // picture.
        imgMaps.get(curImgId).resId = resId;
        imgMaps.get(curImgId).type = type;
        imgMaps.get(curImgId).picName = picName;
        view.getCurrentImg().setVisibility(imgMaps.get(curImgId).visibility);
        if (style == null) {
            view.getCurrentImg().setBackground(view.getCurrentImg().getContext().getResources().getDrawable(resId));
        } else {
            String path = cfgMapParams(style, type, picName);
            imgMaps.get(curImgId).picPath = path;
            view.getCurrentImg().setBackground(createDrawable(style, path));
        }
    }


    /**
     * Per-image settings that survive theme changes. The default type 3 selects the mix directory
     * in cfgMapParams.
     */
    static class ImgCfg {
        public String picPath;//只当从样式读取时才需要使用    先存后用
        public String picName;//只当从样式读取时才需要使用    先存后用
        public int resId;   //默认的都是drawable里的 bitmap图,
        public int visibility = View.VISIBLE;//可见
        public int type = 3;//1 油模式 2电模式  3 混合默认

        public ImgCfg() {
        }
    }


    /**
     * Implemented by the host view. getCurrentImg is the image that refreshBg paints, separate
     * from the left and right images that onStyle updates.
     */
    public interface ChargeView {


        ImageView getBgImg();

        ImageView getLeftImg();

        ImageView getRightImg();

        ImageView getCurrentImg();
    }
}
