package org.calderel.teleri.share.inter;

import android.content.Context;

import java.util.List;

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;

/**
 * Contract of the share controller. Setters return ShareUtil so calls can be chained, e.g.
 * createSameTag(flags, tag).setShareListener(l).show(ctx). The on* methods take the same platform
 * codes that OnShareListener receives, and release drops held references.
 */
public interface SUInter {
    /**
     * 注入Context
     * @param context
     */
    void injectContext(Context context);
    /**
     * 创建分享列表
     */
    ShareUtil createSameTag(List<Integer> shareFlags, ViewTag viewTag);

    /**
     * 展示dialog
     * @param context
     */
    ShareUtil show(Context context);
    /**
     * 设置分享状态监听
     *
     * @param onShareListener
     */
    ShareUtil setShareListener(OnShareListener onShareListener);

    /**
     * 获取上下文
     *
     * @return
     */
    Context getShareContext();

    /**
     * 分享成功
     *
     * @param shareFlags
     */
    void onSuccess(int shareFlags);

    /**
     * 无法分享
     *
     * @param shareFlags
     */
    void onUnSupport(int shareFlags);

    /**
     * 分享出错
     *
     * @param shareFlags
     */
    void onError(int shareFlags);

    /**
     * 分享取消
     *
     * @param shareFlags
     */
    void onCancel(int shareFlags);

    /**
     * 数据异常
     *
     * @param shareFlags
     */
    void onDataEeror(int shareFlags);

    /**
     * 跳转分享
     *
     * @param shareFlags
     */
    void onGotoShare(int shareFlags, ViewTag viewTag);

    /**
     * 移除分享监听
     */
    void removeShareListener();

    /**
     * 添加中断监听
     *
     * @param listener
     */
     ShareUtil addInterruptListener(InterruptListener listener);
    /**
     * 获取中断监听
     *
     * @return
     */
    InterruptListener getInterruptListener();

    /**
     * 引用释放
     */
    void release();

}
