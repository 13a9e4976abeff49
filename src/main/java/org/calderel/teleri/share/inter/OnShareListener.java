package org.calderel.teleri.share.inter;

import org.calderel.teleri.share.data.ViewTag;

/**
 * Callbacks for share outcomes, each given the platform code. Only onGotoShare must be
 * implemented; the others default to no-ops.
 */
public interface OnShareListener {
    /**
     * 分享出错
     * @param platform
     */
    default void onError(int platform) {

    }

    /**
     * 分享成功
     * @param platform
     */
    default void onSuccess(int platform) {

    }

    /**
     * 分享取消
     * @param platform
     */
    default void onCancel(int platform) {

    }
    /**
     * 不支持该分享对象
     * @param type
     */
    default void onUnSupport(int type) {

    }
    /**
     *  数据有问题
     */
    default void onDataEeror(int platform) {

    }

    /**
     * 点击跳转分享
     */
    void onGotoShare(int platform, ViewTag viewTag);
}
