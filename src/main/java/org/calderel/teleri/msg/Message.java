/*
 * Sets up the push message module: onInit registers one instance of each message handler with
 * MessageHandler, then hands a MessageReceiver to the framework so incoming pushes can be
 * dispatched. The handler registry is a LinkedHashMap keyed by each handler's getMsgType, so the
 * order of these calls is the order MessageHandler scans when no exact type matches. If two
 * handlers report the same type, the later one replaces the earlier value but keeps the earlier
 * position in that order.
 */
package org.calderel.teleri.msg;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.msg.handler.ActivityHandler;
import org.calderel.teleri.msg.handler.CarPoolHandler;
import org.calderel.teleri.msg.handler.ChargeHandler;
import org.calderel.teleri.msg.handler.CommonHandler;
import org.calderel.teleri.msg.handler.ControlHandler;
import org.calderel.teleri.msg.handler.DefaultHandler;
import org.calderel.teleri.msg.handler.FeedbackHandler;
import org.calderel.teleri.msg.handler.ForceLogoutHandler;
import org.calderel.teleri.msg.handler.GrantHandler;
import org.calderel.teleri.msg.handler.IntelligenceHandler;
import org.calderel.teleri.msg.handler.IntelligenceHandler2;
import org.calderel.teleri.msg.handler.IntelligenceHandler3;
import org.calderel.teleri.msg.handler.IntelligenceHandler4;
import org.calderel.teleri.msg.handler.IntelligenceHandler5;
import org.calderel.teleri.msg.handler.KeyInvalidHandler;
import org.calderel.teleri.msg.handler.MultiHandler;
import org.calderel.teleri.msg.handler.NoPopupHandler;
import org.calderel.teleri.msg.handler.NoStoreHandler;
import org.calderel.teleri.msg.handler.OrderHandler;
import org.calderel.teleri.msg.handler.OrderHandler2;
import org.calderel.teleri.msg.handler.RescueHandler;
import org.calderel.teleri.msg.handler.StatusHandler;
import org.calderel.teleri.msg.handler.SvtHandler;
import org.calderel.teleri.msg.handler.ToastHandler;
import org.calderel.teleri.msg.handler.UnbindHandler;
import org.calderel.teleri.msg.handler.ZHandler;
import org.calderel.teleri.msg.receiver.MessageReceiver;

/**
 * 消息模块管理
 */

public class Message {

    /**
     * Called from MsgApplication.onCreate; calling it again just re-puts handlers of the same
     * types, replacing the previous instances.
     */
    public static boolean onInit() {

        MessageHandler.addHandler(new ActivityHandler());
        MessageHandler.addHandler(new UnbindHandler());
        MessageHandler.addHandler(new ChargeHandler());
        MessageHandler.addHandler(new ControlHandler());
        MessageHandler.addHandler(new FeedbackHandler());
        MessageHandler.addHandler(new ForceLogoutHandler());
        MessageHandler.addHandler(new KeyInvalidHandler());
        MessageHandler.addHandler(new GrantHandler());
        MessageHandler.addHandler(new OrderHandler());
        MessageHandler.addHandler(new OrderHandler2());
        MessageHandler.addHandler(new IntelligenceHandler());
        MessageHandler.addHandler(new IntelligenceHandler2());
        MessageHandler.addHandler(new IntelligenceHandler3());
        MessageHandler.addHandler(new IntelligenceHandler4());
        MessageHandler.addHandler(new IntelligenceHandler5());
        MessageHandler.addHandler(new CommonHandler());
        MessageHandler.addHandler(new CarPoolHandler());
        MessageHandler.addHandler(new NoPopupHandler());
        MessageHandler.addHandler(new MultiHandler());
        MessageHandler.addHandler(new NoStoreHandler());
        MessageHandler.addHandler(new RescueHandler());
        MessageHandler.addHandler(new StatusHandler());
        MessageHandler.addHandler(new SvtHandler());
        MessageHandler.addHandler(new ToastHandler());
        MessageHandler.addHandler(new ZHandler());
        // DefaultHandler is added last, so in the fallback isCompatibleWith scan it is tried only
        // after every more specific handler has declined.
        MessageHandler.addHandler(new DefaultHandler());    // 通用handler

        // The receiver is injected after all handlers are registered, so any push it passes on can
        // already find its handler.
        Framework.injectPushReceiver(new MessageReceiver());

        // Nothing above reports failure, so the result is always true.
        return true;
    }

}
