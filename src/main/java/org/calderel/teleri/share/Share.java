/*
 * Starts a share flow: the channel bitmask from ShareData is split into channel ids, and one
 * web-type ViewTag is built from the data's title, content and link. ShareUtil's shared instance
 * then gets the channel list and tag, is shown on the context from ContextPool.peek(), and finally
 * receives the listener.
 */
package org.calderel.teleri.share;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.model.ShareData;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.share.data.ShareOption;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.OnShareListener;
import org.calderel.teleri.share.utils.ShareUtil;

/**
 * 描    述: 分享模块入口
 */
public class Share {

    public static void share(ShareData data, OnShareListener onShareListener) {
        share(data, onShareListener, null);
    }

    /**
     * Any Throwable, for example from null data, is printed and swallowed, so the caller gets no
     * signal. If the failure comes before the last step, the listener is never set.
     */
    public static void share(ShareData data, OnShareListener onShareListener, ShareOption option) {
        try {
            List<Integer> list = addChannel(data.getChannel());
            ViewTag tag = new ViewTag(1)
                    .setTitle(data.getTitle())
                    .setDescrip(data.getContent())
                    .setUrl(data.getHref())
                    .setPicID(R.drawable.ic_launcher)
                    .setShareType(ViewTag.TYPE_WEB);
            ShareUtil.getInstance().createSameTag(list, tag);
            ShareUtil.getInstance().show(ContextPool.peek());
            ShareUtil.getInstance().setShareListener(onShareListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // 将渠道位掩码拆分为各个渠道类型
    public static List<Integer> addChannel(int type) {
        // List order follows the checks below, not bit value: type 21 (16+4+1) gives [1, 16, 4].
        // Bit 512 is never checked, so it never appears.
        List<Integer> channel = new ArrayList<>();
        if ((type & 1) == 1) {
            channel.add(1);
        }

        if ((type & 2) == 2) {
            channel.add(2);
        }

        if ((type & 8) == 8) {
            channel.add(8);
        }

        if ((type & 16) == 16) {
            channel.add(16);
        }

        if ((type & 4) == 4) {
            channel.add(4);
        }

        if ((type & 128) == 128) {
            channel.add(128);
        }

        if ((type & 64) == 64) {
            channel.add(64);
        }

        if ((type & 32) == 32) {
            channel.add(32);
        }

        if ((type & 256) == 256) {
            channel.add(256);
        }

        return channel;
    }
}
