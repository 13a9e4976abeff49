/*
 * Styles divider image views with the Divider style, reusing the image view decorator's handling
 * and supplying a default normal background when the layout sets none.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.model.style.Divider;

public class DividerDecorator extends ImageViewDecorator<AppCompatImageView, Divider> {

    @Override
    public void init(AppCompatImageView view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);
        // This runs after super.init, so it fills in bgNormal only when the attributes gave none;
        // a value from the layout is kept.
        if (TextUtils.isEmpty(bgNormal)) {
            bgNormal = "#1A000000";
        }
    }

    @Override
    public Class getStyleClass() {
        return Divider.class;
    }
}
