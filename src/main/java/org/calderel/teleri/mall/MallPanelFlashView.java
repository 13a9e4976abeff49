/*
 * A FlashView that fills itself from the mall panel page layout. Both constructors end in init,
 * which inflates the layout into this view and passes it to FlashView's init.
 */
package org.calderel.teleri.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.view.adpageview.FlashView;

public class MallPanelFlashView extends FlashView {
    private static final int panel_item = R.layout.mall_panel_page;
    public MallPanelFlashView(Context context) {
        this(context, null);
    }


    public MallPanelFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, the layout is added as a child and inflate returns this view,
        // not the layout root.
        View view = LayoutInflater.from(context).inflate(panel_item, this, true);
        init(context, view, attrs);
    }

}
