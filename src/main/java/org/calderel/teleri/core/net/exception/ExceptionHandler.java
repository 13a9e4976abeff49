/*
 * Picks the handler that shows an error to the user from a static registry keyed by each handler's
 * getCode. Lookup tries the exact code first, then any handler whose filter list and
 * isCompatibleWith both accept the code. Last comes the first registered handler with no filter
 * list, which here is HandlerDefault.
 */
package org.calderel.teleri.core.net.exception;

import com.j2c.enhance.SoLoad295726598;

import java.util.LinkedHashMap;
import java.util.Map;

import org.calderel.teleri.core.net.exception.handler.HandlerDefault;
import org.calderel.teleri.core.net.exception.handler.HandlerTokenInvalid;
import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;

public class ExceptionHandler {
    /**
     * Insertion order decides which filterless handler becomes the fallback, and re-adding a key
     * replaces the handler but keeps its place.
     */
    public static Map<Integer, HandlerBase> handlers;
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ExceptionHandler.class);
        handlers = new LinkedHashMap<>();
        addHandler(new HandlerTokenInvalid());
        addHandler(new HandlerDefault());
    }
    public static void addHandler(HandlerBase handler) {
        handlers.put(handler.getCode(), handler);
    }

    public static HandlerBase getHandler(int code) {
        // 先找 code 对应的，再找兼容此 code 的，最后交给兼容全部 code 的默认处理
        HandlerBase handler = handlers.get(code);
        if (handler != null) return handler;
        // For example, code 5 has no key, but HandlerTokenInvalid lists it and returns at once,
        // even if a filterless handler was met earlier; code 14012 ends at HandlerDefault.
        HandlerBase fallback = null;
        for (HandlerBase h : handlers.values()) {
            java.util.List<Integer> codes = h.getFilterCodes();
            if (codes == null) {
                if (fallback == null) fallback = h;
            } else if (codes.contains(code) && h.isCompatibleWith(code)) {
                return h;
            }
        }
        return fallback;
    }
}
