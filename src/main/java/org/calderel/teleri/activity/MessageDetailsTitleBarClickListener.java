/*
 * Title-bar handler for the message detail page: the left image button finishes the activity and
 * the right one does nothing.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * The message detail's title bar: back closes the page.
 */
class MessageDetailsTitleBarClickListener implements ZXQTitleBar.OnImageButtonClickListener {
    private final MessageDetailsActivity activity;

    MessageDetailsTitleBarClickListener(MessageDetailsActivity activity) {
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
