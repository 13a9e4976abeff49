package org.calderel.teleri.ui.decorator;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.model.style.LottieImageButton;

/**
 * Title: LRImageButtonDecorator
 * <p>
 * Description: LRImageButtonDecorator
 * </p>
 */
public class LRImageButtonDecorator extends ImageButtonDecorator<AppCompatImageView, LottieImageButton> {
    @Override
    public Class getStyleClass() {
        return LottieImageButton.class;
    }

    /**
     * Uses half the parent's width, e.g. 96 gives 48: its layout width, or its laid-out width when
     * that is match_parent or wrap_content. The style radius is used only when there is no parent.
     * The parent must be a ViewGroup.
     */
    @Override
    public int getRadius(LottieImageButton style) {
        if (view == null) {
            return 0;
        }
        ViewParent vp = view.getParent();
        if (vp == null) {
            return super.getRadius(style);
        } else {
            ViewGroup rl = (ViewGroup) vp;
            ViewGroup.LayoutParams lp = rl.getLayoutParams();
            int width = lp.width >= 0 ? lp.width : rl.getWidth();
            return width / 2;
        }
    }
}
