package org.calderel.teleri.activity;

import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * The message detail's title bar: back closes the page.
 */
class TitleBarClickListener2 implements ZXQTitleBar.OnImageButtonClickListener {
    private final MessageDetailsActivity activity;

    TitleBarClickListener2(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}
