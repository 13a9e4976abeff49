package org.calderel.teleri.activity;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * A popup of an older screen closed: the key page's validity popup brings the page back opaque; the
 * coin page's switch popup takes the title's arrow off.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final Activity activity;

    PopupDismissListener(AddBluetoothKeyActivity activity) {
        this.activity = activity;
    }

    PopupDismissListener(ZebraCoinBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity instanceof AddBluetoothKeyActivity) {
            ((AddBluetoothKeyActivity) activity).setWindowAlpha(1f);
        } else {
            ((ZebraCoinBalanceActivity) activity).titleSelector.setCompoundDrawables(null, null, null, null);
        }
    }
}
