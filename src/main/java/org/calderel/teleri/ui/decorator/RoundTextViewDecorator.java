/*
 * On layout, sets the corner radius to half the view's current height, which rounds the ends
 * fully, and then redraws.
 */
package org.calderel.teleri.ui.decorator;

public class RoundTextViewDecorator extends TextViewDecorator {
    public void onLayout() {
        if (view == null)
            return;

        // Integer division, so a 41px height gives a radius of 20.
        cornerRadius = view.getHeight() / 2;
        postInvalidate();
    }
}
