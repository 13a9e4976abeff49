/*
 * Callbacks PkiHelper sends to registered listeners at each stage of a certificate run.
 */
package org.calderel.teleri.homepage.other.pki.pkiutils;

public interface PkiListener {
    void flowWithoutKpi();     //不走流程
    void onSuccess();
    void onFail(String mess);
    void onBegin();
}
