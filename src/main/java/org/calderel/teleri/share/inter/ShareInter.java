/*
 * Contract that each platform share fulfils. share returns whether a request was issued,
 * sendMessage carries extra events such as activity results, and release frees platform resources.
 */
package org.calderel.teleri.share.inter;

import com.sina.weibo.sdk.share.WbShareHandler;

import org.calderel.teleri.share.data.ViewTag;

public interface ShareInter {
    /**
     * share
     *
     * @param viewTag
     */
    boolean share(ViewTag viewTag);

    /**
     * sendMessage
     *
     * @param objects
     */
    void sendMessage(Object... objects);

    /**
     * release
     */
    void release();

    /**
     * 获取微博handler
     * @return
     */
    default WbShareHandler getWeiBoHandler() {
        return null;
    }
}
