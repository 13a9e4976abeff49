/*
 * Decorates an image view as a shadow strip, adding a default two-stop gradient when init leaves
 * it with neither a background drawable nor a gradient.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.model.style.Shadow;

public class ShadowDecorator extends ImageViewDecorator<AppCompatImageView, Shadow> {
    @Override
    public void init(AppCompatImageView v, Context context, AttributeSet attrs) {
        super.init(v, context, attrs);

        // Runs after super.init so the inherited bgDrawable and bgGradient already hold any XML
        // values; the defaults are added only when both are empty. The two stops share RGB and
        // differ in alpha.
        if (bgDrawable == null && bgGradient.size() == 0) {
            bgGradient.add("#00DDE2EF");
            bgGradient.add("#FFDDE2EF");
        }
    }

    @Override
    public Class getStyleClass() {
        return Shadow.class;
    }
}
