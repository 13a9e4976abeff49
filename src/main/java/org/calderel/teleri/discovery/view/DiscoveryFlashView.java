/*
 * Discovery-screen variant of FlashView that inflates the discovery_ad_page layout into itself and
 * hands the inflated view to the inherited setup.
 */
package org.calderel.teleri.discovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.view.adpageview.FlashView;

public class DiscoveryFlashView extends FlashView {

    public DiscoveryFlashView(Context context) {
        this(context, null);
    }

    public DiscoveryFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * With attachToRoot true the layout is added to this view, and the returned view is this view
     * itself; the parent's init then receives it with the attributes.
     */
    public final void init(Context context, AttributeSet attrs) {
        View initView = LayoutInflater.from(context).inflate(R.layout
                .discovery_ad_page, this, true);
        init(context, initView, attrs);
    }
}
