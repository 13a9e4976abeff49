/*
 * Sets an image view's background from the CarBodyBg theme style. defaultType picks which style
 * image to use. defaultResId is the drawable shown when there is no style or the chosen path is
 * empty. The last style received is cached so setDefault can redraw without waiting for a theme
 * change.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.model.style.CarBodyBg;

public class CarBodyBgDecorator extends BaseDecorator<AppCompatImageView, CarBodyBg> {

    /**
     * Last style from onStyle; null when the theme has none.
     */
    public CarBodyBg style; //主题样式

    public int defaultType = 0; //默认样式标志位
    public int defaultResId = 0; //默认样式资源Id

    @Override
    public void init(AppCompatImageView view, Context ctx, AttributeSet attrs) {
        super.init(view, ctx, attrs);
    }

    @Override
    public Class getStyleClass() {
        return CarBodyBg.class;
    }

    @Override
    public void onStyle(@Nullable CarBodyBg style) {
        this.style = style;
        refreshBg(style);
    }

    /**
     * 获取默认样式标志位对应的图片路径
     */
    public final String getPicPath(CarBodyBg style) {
        String picPath = "";
        // Types 1 to 8 each select one style image. Any other value, including the default 0,
        // gives an empty path and so the resource fallback.
        switch (defaultType) {
            case 1: {
                picPath = style.getImage_default();
            }
            break;
            case 2: {
                picPath = style.getImage_unbind();
            }
            break;
            case 3: {
                picPath = style.getImage_neither();
            }
            break;
            case 4: {
                picPath = style.getImage_control();
            }
            break;
            case 5: {
                picPath = style.getImage_lock();
            }
            break;
            case 6: {
                picPath = style.getImage_both();
            }
            break;
            case 7: {
                picPath = style.getImage_control_has_page_break();
            }
            break;
            case 8: {
                picPath = style.getImage_both_has_page_break();
            }
            break;
        }
        return picPath;
    }

    /**
     * 设置默认样式
     */
    public void setDefault(int resId,int type) {
        // Redraws only when the resource or the type differs from the current values.
        if (isChange(resId, type)) {
            this.defaultType = type;
            this.defaultResId = resId;
            refreshBg(style);
        }
    }

    /**
     * 设置的参数是否改变
     */
    public final boolean isChange(int resId, int type) {
        return defaultResId != resId || defaultType != type;
    }

    /**
     * 刷新背景
     */
    public final void refreshBg(CarBodyBg style) {
        if(view == null) {
            return;
        }
        Context context = view.getContext();
        if (style != null) {
            String picPath = getPicPath(style);
            // A non-empty path returns here even when no bitmap is produced, so the fallback
            // resource is used only when there is no style or no path.
            if (!TextUtils.isEmpty(picPath)) {
                Bitmap bitmap = style.getBitmap(picPath);
                if (bitmap != null) {
                    view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                }
                return;
            }
        }

        // 0 means no fallback, which leaves the current background in place.
        if(defaultResId != 0) {
            view.setBackground(context.getResources().getDrawable(defaultResId));
        }
    }
}
