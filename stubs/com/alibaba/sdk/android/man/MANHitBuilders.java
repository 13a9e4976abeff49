// Stand-in for Alibaba MAN analytics SDK (not served by any registry): builds a custom event hit as a property map.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANHitBuilders {
    public static class MANCustomHitBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public MANCustomHitBuilder(String event) {
            hit.put("event", event);
        }

        public MANCustomHitBuilder setEventPage(String page) {
            hit.put("page", page);
            return this;
        }

        public MANCustomHitBuilder setDurationOnEvent(long duration) {
            hit.put("duration", String.valueOf(duration));
            return this;
        }

        public MANCustomHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) {
                hit.putAll(properties);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
