/*
 * Callbacks the device list presenter and its response handlers use to drive the screen that shows
 * the list.
 */
package org.calderel.teleri.account.devicemanager;

public interface DevListViewInter {

    /**
     * 刷新数据结束
     */
     void refDataFin();

    /**
     * 显示数据
     */
     void viewRefresh();

    /**
     * 关闭loading
     */
     void closeLoading();

     void sendMsgToAnother();

}
