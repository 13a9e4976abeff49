/*
 * Sets the drawer handle to the down arrow when the route-steps drawer opens; DrawerCloseListener
 * sets it back to the up arrow on close.
 */
package org.calderel.teleri.activity;

import android.widget.SlidingDrawer;

import org.calderel.teleri.R;

/**
 * 路线步骤抽屉拉开时：把手上的箭头朝下
 */
class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    private final NavigateToStoreActivity activity;

    DrawerOpenListener(NavigateToStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        activity.switchButton.setImageResource(R.drawable.login_icon_arrow_down);
    }
}
