/*
 * Callbacks through which the device-list presenter drives its screen.
 */
package org.calderel.teleri.homepage.other.pki;

public interface PkiViewInter {

    void viewNetError();
    void viewGetDeviceSus();
    void viewRefresh();
    void delSucs();
    void closeLoading();
    void sendMsgToAnother();
}
