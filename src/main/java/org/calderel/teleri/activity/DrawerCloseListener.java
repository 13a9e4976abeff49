/*
 * Sets the drawer handle to the up arrow when the route-steps drawer closes; DrawerOpenListener
 * sets the down arrow, so the icon follows the drawer state.
 */
package org.calderel.teleri.activity;

import android.widget.SlidingDrawer;

import org.calderel.teleri.R;

/**
 * 路线步骤抽屉合上时：把手上的箭头朝上
 */
class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    private final NavigateToStoreActivity activity;

    DrawerCloseListener(NavigateToStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        activity.switchButton.setImageResource(R.drawable.login_icon_arrow_up);
    }
}
