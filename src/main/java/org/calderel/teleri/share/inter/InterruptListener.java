/*
 * Callback for an interrupted share. reShare restarts the share through ShareFactory, using the
 * context that ShareUtil currently holds.
 */
package org.calderel.teleri.share.inter;

import android.content.Context;

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.impl.ShareFactory;
import org.calderel.teleri.share.utils.ShareUtil;

public interface InterruptListener {
    /**
     * 分享
     * @param viewTag
     */
    void shareTo(ViewTag viewTag);

    /**
     * 重新分享
     * @param viewTag
     */
    default void reShare( ViewTag viewTag) {
        Context context = ShareUtil.getInstance().getShareContext();
        // Without a held context there is nothing to start from, so the retry is dropped without
        // any callback.
        if (context == null) {
            return;
        }
        ShareFactory.getInstance().beginShare(context, viewTag);
    }
}
