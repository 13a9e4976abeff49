package org.calderel.teleri.personalcenter.presenter;

import org.calderel.teleri.base.BasePresenter;

/**
 * Adds only the refresh-finished callback on top of BasePresenter.
 */
public interface PCContract$Presenter extends BasePresenter {

    /**
     * 刷新完成后的回调接口
     */
    interface OnRefreshFinishedListener {
        /**
         * 刷新完成后的回调接口
         */
        void OnRefreshFinished();
    }

}
