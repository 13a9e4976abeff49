/*
 * Keeps the registry of message handlers and turns raw push strings into typed messages. Handlers
 * are added by type; getHandler first looks for an exact type key and otherwise asks each handler
 * in registration order whether it accepts the type. getMessage uses the same registry to tell the
 * JSON reader which MessageBase subclass to build for each msg_type, so handlers must be
 * registered before messages are parsed.
 */
package org.calderel.teleri.msg;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.calderel.teleri.core.json.GenericList;
import org.calderel.teleri.core.json.GenericType;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;

/**
 * Handler管理
 */

public class MessageHandler {

    /**
     * Shared static registry keyed by msg type; LinkedHashMap keeps registration order for the
     * fallback scan.
     */
    public static Map<String, HandlerBase> handlers = new LinkedHashMap<>();

    /**
     * 收到推送时，根据消息内容中的"msg_type"字段确定Handler
     * @param msgGeneric 消息体
     * @return Handler
     */
    public static HandlerBase getHandler(MessageBase msgGeneric) {
        // A null message or an empty msg_type yields null instead of a lookup.
        if (msgGeneric == null || TextUtils.isEmpty(msgGeneric.getMsg_type()))
            return null;
        return getHandler(msgGeneric.getMsg_type());
    }

    public static HandlerBase getHandler(String msg_type) {
        // An exact key match wins; for example a type registered by a handler is returned without
        // consulting any isCompatibleWith.
        HandlerBase handler = handlers.get(msg_type);
        if (handler != null)
            return handler;

        Set<Map.Entry<String, HandlerBase>> set = handlers.entrySet();
        Iterator<Map.Entry<String, HandlerBase>> it = set.iterator();
        // The first handler in registration order that accepts the type is returned, so earlier
        // handlers take priority.
        while (it.hasNext()) {
            Map.Entry<String, HandlerBase> item = it.next();
            handler = item.getValue();
            if (handler.isCompatibleWith(msg_type)) {
                return handler;
            }
        }
        return null;
    }

    /**
     * 从原始推送字符串中解析MessageBase对象，由其“msg_type”字段确定之
     * @param oriMsgStr 原始推送字符串
     * @return MessageBase 消息体对象
     */
    public static MessageBase getMessage(String oriMsgStr) {
        List list = null;
        try {
            // Wrapping the string in brackets makes it a one-element JSON array, letting the
            // generic list reader pick the subclass by msg_type.
            list = Json.from("[" + oriMsgStr + "]", new GenericList() {
                @Override
                public Class parentClass() {
                    return MessageBase.class;
                }

                @Override
                public Type listType() {
                    return new GenericType<List<MessageBase>>() {
                    }.getType();
                }

                @Override
                public String typeField() {
                    return "msg_type";
                }

                @Override
                public Map<String, Class> children() {
                    // Rebuilt from the registry on each call, mapping each handler's msg type to
                    // its message class.
                    Map<String, Class> map = new ArrayMap<>();
                    for (Map.Entry<String, HandlerBase> entry : handlers.entrySet()) {
                        HandlerBase value = entry.getValue();
                        map.put(value.getMsgType(), value.getMsgClass());
                    }
                    return map;
                }
            });
            // Any exception, including a null list, is caught and logged, so callers get a new
            // empty MessageBase rather than null.
            if (list.size() > 0)
                return (MessageBase) list.get(0);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return new MessageBase();
    }

    public static void addHandler(HandlerBase handler) {
        // A null handler is ignored; a second handler with the same type replaces the first.
        if (handler != null)
            handlers.put(handler.getMsgType(), handler);
    }
}
