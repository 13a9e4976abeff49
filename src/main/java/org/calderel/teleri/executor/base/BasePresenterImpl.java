/*
 * Adds an optional group of requests on top of BasePresenter's own tracking, so a caller can
 * cancel just that group.
 */
package org.calderel.teleri.executor.base;

import io.reactivex.disposables.CompositeDisposable;

import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.request.ReqInter;

public class BasePresenterImpl extends BasePresenter {

    public CompositeDisposable groupDispose;

    public final void httpRequest(ReqInter req, IBaseInter inter) {
        doRequest(req, inter);
    }

    /**
     * Group requests also sit in the base container, so releaseMemory cancels them too; a disposed
     * group container is replaced before adding.
     */
    public final void httpGroudRequest(ReqInter req, IBaseInter inter) {
        if (groupDispose == null || groupDispose.isDisposed()) {
            groupDispose = new CompositeDisposable();
        }
        groupDispose.add(doRequest(req, inter));
    }

    /**
     * 释放组线程
     */
    public void groupRelease() {
        if (groupDispose != null) {
            groupDispose.dispose();
        }
    }

    @Override
    public void releaseMemory() {
        if (groupDispose != null) {
            groupDispose.dispose();
        }
        super.releaseMemory();
    }
}
