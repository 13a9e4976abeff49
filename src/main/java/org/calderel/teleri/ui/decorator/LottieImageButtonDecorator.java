/*
 * Drives a button made of an icon and two Lottie views, one for loading and one shared by the
 * normal and disabled states. init and onStyle pass the same attributes and style on to the icon's
 * decorator. Each of the three animations is resolved to JSON text plus an image folder, from XML
 * asset names without a style or from the style's paths with one. The animate methods only read
 * these fields, so onStyle must run first; each hides the other Lottie view and plays its JSON.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.JsonReader;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;

import java.io.StringReader;

import org.calderel.teleri.core.utils.Assets;
import org.calderel.teleri.core.utils.FileUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.LottieImageButton;
import org.calderel.teleri.ui.styleable.BanmaLRImageButton;

/**
 * Title: LottieImageButtonDecorator
 * <p>
 * Description: LottieImageButtonDecorator
 * </p>
 * 说明：在LottieImageButton标签中 添加 如下属性：
 * style:style_anim_normal，指定正常状态动画的文件名。
 * style:style_anim_loading，指定加载中状态时动画的文件名。
 * style:style_anim_disabled，指定禁用状态动画的文件名。
 */
public class LottieImageButtonDecorator extends BaseDecorator<LottieImageButtonDecorator.LottieImageButtonView, LottieImageButton> {
    public String animLoading = "";
    public String animNormal = "";
    public String animDisabled = "";
    /**
     * JSON text and image folder for each state, filled by onStyle; empty or null JSON makes
     * playAnimation do nothing.
     */
    public String jsonLoading = "", folderLoading = "", jsonNormal = "", folderNormal = "", jsonDisabled = "", folderDisabled = "";
    /**
     * True when a style supplied the paths, so playAnimation decodes images from files by path.
     */
    public boolean isDelegate = false;

    @Override
    public void init(LottieImageButtonView in_view, Context context, AttributeSet attrs) {
        super.init(in_view, context, attrs);
        // The icon's decorator is initialized with the same attributes before this one reads its
        // own.
        in_view.getIcon().getDecorator().init(in_view.getIcon(), context, attrs);

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.Styleable);

            // Each getString gives null when its attribute is absent.
            animLoading = a.getString(R.styleable.Styleable_style_anim_loading);
            animNormal = a.getString(R.styleable.Styleable_style_anim_normal);
            animDisabled = a.getString(R.styleable.Styleable_style_anim_disabled);
        } catch (Throwable ex) {
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public Class getStyleClass() {
        return LottieImageButton.class;
    }

    @Override
    public void onStyle(final LottieImageButton style) {
        if (view == null) {
            return;
        }

        view.getIcon().getDecorator().decorateOnce(view.getIcon(), style);

        //使用code设置的申请了样式，那么就要使用代理的方式来查找图片
        if (style == null) {
            // Without a style, the JSON is read through Assets by name and the folder is the
            // directory part of that name.
            this.jsonLoading = Assets.getText(animLoading);
            this.folderLoading = FileUtil.getDir(animLoading);

            this.jsonNormal = Assets.getText(animNormal);
            this.folderNormal = FileUtil.getDir(animNormal);

            this.jsonDisabled = Assets.getText(animDisabled);
            this.folderDisabled = FileUtil.getDir(animDisabled);

            this.isDelegate = false;
        } else {
            this.jsonLoading = style.getJson(style.getAnim_loading());
            this.folderLoading = style.getImagesFolder(style.getAnim_loading());

            this.jsonNormal = style.getJson(style.getAnim_normal());
            this.folderNormal = style.getImagesFolder(style.getAnim_normal());

            this.jsonDisabled = style.getJson(style.getAnim_disabled());
            this.folderDisabled = style.getImagesFolder(style.getAnim_disabled());

            this.isDelegate = true;
        }
    }

    /**
     * 动画加载中
     */
    public void animateLoading() {
        if (view == null) {
            return;
        }
        // Loading plays on its own view, so the working view is hidden first.
        view.getLottieWorking().setVisibility(View.GONE);
        playAnimation(view.getLottieLoading(), jsonLoading, folderLoading);
    }

    /**
     * 动画正常
     */
    public void animateNormal() {
        if (view == null) {
            return;
        }
        // Normal and disabled share the working view, so only the loading view is hidden.
        view.getLottieLoading().setVisibility(View.GONE);
        playAnimation(view.getLottieWorking(), jsonNormal, folderNormal);
    }

    /**
     * 动画被禁用
     */
    public void animateDisabled() {
        if (view == null) {
            return;
        }
        view.getLottieLoading().setVisibility(View.GONE);
        playAnimation(view.getLottieWorking(), jsonDisabled, folderDisabled);
    }

    /**
     * Returns before any change for empty JSON, leaving the view's visibility as it was.
     */
    public final void playAnimation(LottieAnimationView av, String str, final String dir) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        av.setVisibility(View.VISIBLE);
        av.setImageAssetsFolder(dir);

        if (isDelegate) {
            av.setImageAssetDelegate(new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = true;
                    // Marks the file as 160 dpi, the platform's baseline density, with scaling
                    // allowed.
                    options.inDensity = 160;
                    // The path is the folder text plus the asset's file name, so the folder must
                    // end with a separator; decodeFile returns null when the file cannot be
                    // decoded.
                    String path = dir + asset.getFileName();
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    return bitmap;
                }
            });
        }

        // Parses the JSON text held in memory rather than loading it from a file or asset.
        av.setAnimation(new JsonReader(new StringReader(str)), null);
        av.playAnimation();
    }

    /**
     * Title: LottieImageButtonView
     * <p>
     * Description: LottieImageButtonView
     * </p>
     */
    public interface LottieImageButtonView {
        public BanmaLRImageButton getIcon();

        public LottieAnimationView getLottieLoading();

        public LottieAnimationView getLottieWorking();
    }
}
