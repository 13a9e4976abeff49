/*
 * Defines the contract between the album sync screen and its presenter. The presenter pushes
 * connection and sync states and progress counts to the view. The view forwards clicks to the
 * presenter and reads its progress text.
 */
package org.calderel.teleri.album

import org.calderel.teleri.base.BasePresenter
import org.calderel.teleri.base.BaseView

interface AlbumContract {

    /**
     * connectState receives one of the presenter's integer state codes, and some states pass a
     * null SSID.
     */
    interface View: BaseView<Presenter> {
        /**
         * 连接状态更改
         * @param state 状态说明
         */
        fun connectState(state: Int, ssId: String?)

        /**
         * 同步准备完成，通知更新进度条
         * @param total 待同步文件总数量
         */
        fun syncPrepared(total: Int)

        /**
         * 同步过程中，同步成功，通知更新进度条
         */
        fun syncSuccessed()

        /**
         * 同步完成
         * @param syncedFile 同步进度
         */
        fun syncCompleted(syncedFile: Int)

        /**
         * 同步未完成
         * @param notSyncFile 未同步文件数
         */
        fun syncFailed(notSyncFile: Int)

        /**
         *  连接出错
         */
        fun showErrorToast(id: Int)
    }

    /**
     * init must be called before checkStatus or clickedSync, since it supplies the view that every
     * other call reports to.
     */
    interface Presenter: BasePresenter {
        /**
         * Progress in "done/total" form, for example "3/10", refreshed before each syncSuccessed
         * call.
         */
        val syncProcess: String

        /**
         * 标识当前状态
         */
        fun getCurrentStatus(): Int

        /**
         * 初始化
         */
        fun init(_albumView: AlbumContract.View)
        /**
         * 连接车端wifi，并发送请求数据同步请求数据
         */
        fun checkStatus()

        /**
         * The presenter decides what a click means from its current state.
         */
        fun clickedSync()

    }
}
