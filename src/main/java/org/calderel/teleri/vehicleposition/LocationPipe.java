/*
 * Pipe that asks AMapUtilsZXQ for the current location and reports it to its PipeInter. Each
 * flow() call subscribes once and keeps the subscription in mCompositeDisposable, and release()
 * clears it so a pending request is disposed. Success goes through LocationPipe$1 and failure
 * through the inline handler, and both end with result(...).
 */
package org.calderel.teleri.vehicleposition;

import org.calderel.teleri.utils.AMapUtilsZXQ;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;

import org.calderel.teleri.executor.base.tunnel.parts.PipeImpl;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public class LocationPipe extends PipeImpl {


    /**
     * Holds each location subscription made by flow(), and is emptied by release().
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LocationPipe.class);
    }

    /**
     * Static accessor for inter, read by LocationPipe$1; access$100 returns the same field.
     */
    public static PipeInter access$000(LocationPipe pipe) {
        return pipe.inter;
    }

    public static PipeInter access$100(LocationPipe pipe) {
        return pipe.inter;
    }

    @Override
    public void flow() {
        // A closed pipe still reports, so the nodes after it are not left waiting.
        if (isInterrupt) {
            inter.result(null, null);
            return;
        }
        mCompositeDisposable.add(AMapUtilsZXQ.getCurrentLocation().subscribe(new LocationPipe$1(this), e -> {
            // A Throwable that is not an Exception, such as an Error, is wrapped so the callback
            // always receives an Exception.
            Exception ex = e instanceof Exception ? (Exception) e : new Exception(e);
            inter.onResponse(null, ex);
            inter.result(null, ex);
        }));
    }

    @Override
    public void release() {
        mCompositeDisposable.clear();
    }


}
