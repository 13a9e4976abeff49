package org.calderel.teleri.core.ex;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;
import org.calderel.teleri.core.route.RouteListener;

/**
 * name OnErrorResponse
 */
public class OnErrorResponse implements Consumer<Throwable> {

    public RouteListener listener = null;
    public HandlerBase handler = null;

    /**
     * Private, so instances come only from inside this class, such as the holder below.
     */
    private OnErrorResponse() {

    }



    public static OnErrorResponse getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder only on first access, so INSTANCE is built lazily and once.
     */
    private static class InstanceHolder {
        public static OnErrorResponse INSTANCE = new OnErrorResponse();

        public static OnErrorResponse access$000() {
            return INSTANCE;
        }
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OnErrorResponse.class);
    }

    @Override
    public native void accept(Throwable throwable) throws ErrorResponseException;
}
