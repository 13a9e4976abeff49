/*
 * Turns a raw message string into a dialog view by parsing it with MessageHandler, picking its
 * handler and routing the pair to a factory chosen by message type. Factories are registered once,
 * in a static block, into an insertion-ordered map keyed by each factory's getMsgType. Lookup
 * tries an exact type match first, then asks each factory in registration order whether it is
 * compatible, so earlier registrations win and DefaultFactory, added last, is asked last.
 */
package org.calderel.teleri.mc;

import android.app.Activity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import org.calderel.teleri.mc.dialog.ActivityFactory;
import org.calderel.teleri.mc.dialog.AutoDownloadFactory;
import org.calderel.teleri.mc.dialog.CFactory;
import org.calderel.teleri.mc.dialog.CarPoolFactory;
import org.calderel.teleri.mc.dialog.CommonFactory;
import org.calderel.teleri.mc.dialog.DefaultFactory;
import org.calderel.teleri.mc.dialog.DoNothingFactory;
import org.calderel.teleri.mc.dialog.DownloadFactory;
import org.calderel.teleri.mc.dialog.ErrorFreeFactory;
import org.calderel.teleri.mc.dialog.GrantFactory;
import org.calderel.teleri.mc.dialog.KeyFactory;
import org.calderel.teleri.mc.dialog.LFactory;
import org.calderel.teleri.mc.dialog.LogoutFactory;
import org.calderel.teleri.mc.dialog.RedPackageFactory;
import org.calderel.teleri.mc.dialog.TimeoutFactory;
import org.calderel.teleri.mc.dialog.UpgradeFactory;
import org.calderel.teleri.mc.dialog.VehicleFactory;
import org.calderel.teleri.mc.dialog.YFactory;
import org.calderel.teleri.mc.dialog.ZFactory;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.msg.MessageHandler;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;

public class DialogFactory {

    /**
     * A LinkedHashMap keeps the compatibility scan in registration order; re-adding a type
     * replaces its factory but keeps its original position.
     */
    public static Map<String, FactoryBase> factories;

    static {
        factories = new LinkedHashMap<>();
        addFactory(new ActivityFactory());
        addFactory(new AutoDownloadFactory());
        addFactory(new CFactory());
        addFactory(new DoNothingFactory());
        addFactory(new DownloadFactory());
        addFactory(new ErrorFreeFactory());
        addFactory(new GrantFactory());
        addFactory(new KeyFactory());
        addFactory(new LFactory());
        addFactory(new LogoutFactory());
        addFactory(new RedPackageFactory());
        addFactory(new TimeoutFactory());
        addFactory(new UpgradeFactory());
        addFactory(new VehicleFactory());
        addFactory(new YFactory());
        addFactory(new ZFactory());
        addFactory(new CommonFactory());
        addFactory(new CarPoolFactory());
        addFactory(new DefaultFactory());
    }

    public static View createDialog(Activity activity, String msg) {
        MessageBase messageBase = MessageHandler.getMessage(msg);
        HandlerBase handlerBase = MessageHandler.getHandler(messageBase);
        // Returns null when the string yields no message or the message has no handler; no factory
        // is tried in that case.
        if (messageBase == null || handlerBase == null) {
            return null;
        }
        FactoryBase base = factories.get(messageBase.getMsg_type());
        if (base != null) {
            return base.createDialog(activity, messageBase, handlerBase);
        } else {
            // Reached only when no factory is registered under the exact type; the first
            // compatible factory builds the dialog, and null is returned if none is compatible.
            for (FactoryBase b : factories.values()) {
                if (b.isCompatibleWith(messageBase.getMsg_type())) {
                    return b.createDialog(activity,messageBase,handlerBase);
                }
            }
        }
        return null;
    }

    /**
     * Null factories are ignored, and a factory whose type is already present overwrites the
     * earlier one.
     */
    public static void addFactory(FactoryBase factory) {
        if (factory != null) {
            factories.put(factory.getMsgType(), factory);
        }
    }
}
