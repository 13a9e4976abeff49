/*
 * Clips the image to an oval outline the size of the view, so a square view shows a circle and a
 * wider view shows an ellipse.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/** An image clipped to a circle. */
public class CircleImageView extends androidx.appcompat.widget.AppCompatImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this call, the outline shapes only the shadow and not the drawing.
        setClipToOutline(true);
    }
}
