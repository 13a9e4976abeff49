/*
 * Default IStatistics implementation that turns each event into a DataReportManager report. All
 * three onEvent overloads converge on the static onUtEvent. onUtEvent wraps the event id and
 * properties in a UTBuilder and sends the built body. init only switches reporting on or off.
 */
package com.alibaba.auth.client.statistics;

import com.alibaba.auth.core.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class DefaultStatistics implements IStatistics {

    public static final String TAG = "DefaultStatistic";

    public static boolean ENABLE_UT;

    /**
     * Starts false, so events are reported even before init is called.
     */
    private static volatile boolean sDisabled;

    public static DefaultStatistics getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DefaultStatistics() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        public static DefaultStatistics INSTANCE = new DefaultStatistics();

        public InstanceHolder() {
        }
    }

    @Override
    public synchronized void init(boolean disable) {
        ENABLE_UT = !disable;
        sDisabled = disable;
        if (ENABLE_UT) doInit();
    }

    @Override
    public void onEvent(String eid) {
        LogUtils.i("onEvent", "onEvent:" + eid);
        onUtEvent(eid, null);
    }

    @Override
    public synchronized void onEvent(String eid, Map<String, String> props) {
        long begin = System.currentTimeMillis();

        onUtEvent(eid, props);

        long elapsed = System.currentTimeMillis() - begin;
        LogUtils.d(TAG, "onEvent:" + eid + " [elapse]:" + elapsed);
    }

    @Override
    public void onEvent(String eid, Object... keyValues) {
        // Arguments must come as key, value pairs; a null array or odd count drops the event with
        // a warning. For ("k", 1, "x", null) the map is k="1", x="null", and a repeated key keeps
        // its last value.
        if (keyValues == null || keyValues.length % 2 == 1) {
            LogUtils.w(TAG, "key value pair is broken");
            return;
        }
        final Map<String, String> kvs = new HashMap<String, String>(keyValues.length / 2);
        for (int i = 0; i < keyValues.length; ) {
            kvs.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            i += 2;
        }
        onUtEvent(eid, kvs);
    }


    @Override
    public void doTest() {
        Map<String, String> options = new HashMap<String, String>();
        options.put("debug_api_url", "https://usertrack.tracker.example/upload_records_from_client");
        options.put("debug_key", "YOUR_DEBUG_KEY");
        options.put("debug_sampling_option", "true");
    }

    private void doInit() {
        LogUtils.d(TAG, "doInit");
    }

    public static void onUtEvent(final String eventId, final Map<String, String> props) {
        if (sDisabled) {
            return;
        }
        try {
            DataReportManager.UTBuilder builder = new DataReportManager.UTBuilder(eventId);
            if (props != null) {
                builder.setProperties(props);
            }
            LogUtils.d(TAG, "onUtEvent:" + eventId + " param:" + props);
            DataReportManager.getInstance().sendReport(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
