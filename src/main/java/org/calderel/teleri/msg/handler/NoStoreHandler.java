/*
 * Matches four download and driving message types and keeps them out of storage because
 * shouldStore always returns false; the rest is inherited from MultiHandler.
 */
package org.calderel.teleri.msg.handler;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.msg.message.MessageBase;

public class NoStoreHandler extends MultiHandler {
    public static final List<String> compatibleList = new ArrayList<String>() {
        {
            add("auto_download");
            add("download_finish");
            add("download_map_md5_error");
            add("userRunCar");
        }
    };

    @Override
    public String getMsgType() {
        // The name is fixed to this class, so a subclass still reports NoStoreHandler unless it
        // overrides this method.
        return NoStoreHandler.class.getSimpleName();
    }

    @Override
    public List<String> getCompatibleList() {
        return compatibleList;
    }

    @Override
    public boolean shouldStore(MessageBase messageBase) {
        return false;
    }
}
