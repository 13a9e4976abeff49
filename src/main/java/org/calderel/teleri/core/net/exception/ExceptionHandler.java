package org.calderel.teleri.core.net.exception;

import com.j2c.enhance.SoLoad295726598;

import java.util.LinkedHashMap;
import java.util.Map;

import org.calderel.teleri.core.net.exception.handler.HandlerDefault;
import org.calderel.teleri.core.net.exception.handler.HandlerTokenInvalid;
import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;

public class ExceptionHandler {
    public static Map<Integer, HandlerBase> handlers;
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ExceptionHandler.class);
        // The map is created before any handler is added. LinkedHashMap keeps insertion order, so
        // the token-invalid handler sits ahead of the default one.
        handlers = new LinkedHashMap<>();
        addHandler(new HandlerTokenInvalid());
        addHandler(new HandlerDefault());
    }
    public static native void addHandler(HandlerBase handler);

    public static native HandlerBase getHandler(int code);
}
