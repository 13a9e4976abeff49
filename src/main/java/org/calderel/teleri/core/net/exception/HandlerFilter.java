/*
 * Intercepts errors before default display: HandlerTokenInvalid and HandlerPki are registered
 * under their getCode values 14101 and 14809, and dealErrorException runs the matching one. Both
 * handlers always return true from handle, so any code they cover is consumed and the caller gets
 * null. Codes with no matching handler return the original exception. Unlike ExceptionHandler
 * there is no fallback handler.
 */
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
        handlers = new LinkedHashMap<>();
        addHandler(new HandlerTokenInvalid());
        addHandler(new HandlerPki());
    }

    public static void addHandler(HandlerBase handler) {
        handlers.put(handler.getCode(), handler);
    }

    public static ErrorResponseException dealErrorException(ErrorResponseException exception) {
        // 被拦截处理的异常返回 null，不再向下传递
        HandlerBase handler = getHandler(exception);
        // handle receives a null listener here.
        if (handler != null && handler.handle(exception.getError(), null)) return null;
        return exception;
    }

    /**
     * For example, this yields 14101, the five token codes, 14809, then the PKI list, so 14101 and
     * 14809 each appear twice.
     */
    public static List<Integer> getFilterCodes() {
        List<Integer> codes = new java.util.ArrayList<>();
        for (HandlerBase h : handlers.values()) {
            codes.add(h.getCode());
            if (h.getFilterCodes() != null) codes.addAll(h.getFilterCodes());
        }
        return codes;
    }

    public static HandlerBase getHandler(ErrorResponseException exception) {
        // A null exception or error means no handler, so dealErrorException passes its argument
        // straight back.
        if (exception == null || exception.getError() == null) return null;
        int code = exception.getError().errorCode();
        HandlerBase handler = handlers.get(code);
        if (handler != null) return handler;
        // For example, 35500 has no key but is in HandlerPki's list, so that handler is returned.
        for (HandlerBase h : handlers.values()) {
            if (h.getFilterCodes() != null && h.getFilterCodes().contains(code) && h.isCompatibleWith(code)) return h;
        }
        return null;
    }

}
