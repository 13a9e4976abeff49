package org.calderel.teleri.core.net.exception;

import com.j2c.enhance.SoLoad295726598;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.core.net.exception.handler.HandlerPki;
import org.calderel.teleri.core.net.exception.handler.HandlerTokenInvalid;
import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;

/**
 * 已处理的异常将不再向下传递
 */
public class HandlerFilter {

    public static Map<Integer, HandlerBase> handlers;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HandlerFilter.class);
        // The map is created after the native library loads and before addHandler runs. Insertion
        // order is kept, so token-invalid is registered ahead of PKI.
        handlers = new LinkedHashMap<>();
        addHandler(new HandlerTokenInvalid());
        addHandler(new HandlerPki());
    }

    public static native void addHandler(HandlerBase handler);

    public static native ErrorResponseException dealErrorException(ErrorResponseException exception);

    public static native List<Integer> getFilterCodes();

    public static native HandlerBase getHandler(ErrorResponseException exception);

}
