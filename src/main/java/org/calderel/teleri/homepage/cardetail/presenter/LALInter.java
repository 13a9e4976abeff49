/*
 * Remote car commands that LALPresenter implements, plus releaseMemory, which drops its timers and
 * receiver.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

public interface LALInter {

    void carUnlock();

    void carLock();

    void carLookFor();

    void carTrunk();

    void releaseMemory();
}
