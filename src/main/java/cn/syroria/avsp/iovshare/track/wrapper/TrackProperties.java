/*
 * Builds the shared key/value properties that are attached to analytics trackers and to each
 * outgoing event. Caller-supplied values are merged with the process-wide map, fixed app defaults
 * read from TrackConfig, and, depending on privacy switches, location, order id, mobile number and
 * user id. One shared instance is reached through getInstance, and both methods read the same
 * public fields at call time.
 */
package cn.syroria.avsp.iovshare.track.wrapper;

import android.location.Location;

import cn.syroria.avsp.iovshare.track.internal.SwitchConfig;
import cn.syroria.avsp.iovshare.track.util.ExternalLocation;
import cn.syroria.avsp.iovshare.track.util.TrackConfig;
import cn.syroria.avsp.iovshare.utilssupport.IovLog;
import cn.syroria.avsp.iovshare.utilssupport.LocationHelper;
import cn.syroria.avsp.iovshare.utilssupport.SystemUtil;
import cn.syroria.avsp.iovshare.utilssupport.cache.CacheManager;

import com.ut.mini.UTTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * InternalTraceWrapper中定义的Global Properties
 *
 */
public class TrackProperties {

    /**
     * Process-wide extra properties; on key clashes they override caller values in buildProperties
     * but are themselves overridden by the fixed "__" defaults.
     */
    public  Map<String, String> properties = new HashMap<>();
    /**
     * Location supplied from outside; when it has a non-empty latitude it takes precedence over
     * LocationHelper.
     */
    public  ExternalLocation location;

    public TrackProperties() {

    }

    public static TrackProperties getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The whole body shares one try, so a null tracker or any failing setGlobalProperty stops the
     * remaining keys and is only logged. Defaults are read from TrackConfig at call time, so
     * values set there afterwards do not reach an already configured tracker.
     */
    public  void applyGlobalProperties(UTTracker tracker){
        try {
            if (properties.size() > 0) {
                for (Map.Entry<String, String> item : properties.entrySet()) {
                    tracker.setGlobalProperty(item.getKey(), item.getValue());
                }
            }
            //添加默认值
            tracker.setGlobalProperty("__accessKey", TrackConfig.getInstance().getGatewayAppKey());
            tracker.setGlobalProperty("__appPackageName", TrackConfig.getInstance().getPackageName());
            tracker.setGlobalProperty("__appName", TrackConfig.getInstance().getAppName());
            tracker.setGlobalProperty("__sdkType", "app");
        }catch (Exception e){
            e.printStackTrace();
            IovLog.e("InternalTraceWrapper","setGlobalProperty "+e.getMessage());
        }
    }

    /**
     * Merge order decides which value wins: caller map first, then this.properties, then the fixed
     * defaults. For example, a caller map {"a":"1","__appName":"x"} ends up with "a" kept and
     * "__appName" replaced by TrackConfig's app name. A null or empty caller map gives only global
     * and default keys. When ignoreFilter is true, every SwitchConfig privacy filter is bypassed.
     */
    public  Map<String, String> buildProperties(Map<String, String> properties, boolean ignoreFilter) {
        Map<String, String> ret = new HashMap<>();
        if (properties != null && properties.size() > 0){
            ret.putAll(properties);
        }
        if (this.properties.size() > 0) {
            for (Map.Entry<String, String> item : this.properties.entrySet()) {
                ret.put(item.getKey(), item.getValue());
            }
        }
        //添加默认值
        ret.put("__accessKey", TrackConfig.getInstance().getGatewayAppKey());
        ret.put("__appPackageName", TrackConfig.getInstance().getPackageName());
        ret.put("__appName", TrackConfig.getInstance().getAppName());
        ret.put("__sdkType", "app");
        //位置隐私
        if(hasLocation()){
            if(ignoreFilter || !SwitchConfig.getInstance().filterLBS()) {
                ret.put("__lat", String.valueOf(location.getLatitude()));
                ret.put("__lng", String.valueOf(location.getLongitude()));
            }
        }else {
            // Fallback used when no external location has a usable latitude; a null result adds no
            // coordinates.
            Location location = LocationHelper.getInstance().getLocation();
            if(location != null && (ignoreFilter || !SwitchConfig.getInstance().filterLBS())) {
                ret.put("__lat", String.valueOf(location.getLatitude()));
                ret.put("__lng", String.valueOf(location.getLongitude()));
            }
        }

        // Each identity value comes from CacheManager and is added only when non-empty and either
        // unfiltered or ignoreFilter is set.
        if (!SystemUtil.isEmpty(CacheManager.getInstance().getOrderId())
                && (ignoreFilter || !SwitchConfig.getInstance().filterOrderId())){
            ret.put("__orderId", CacheManager.getInstance().getOrderId());
        }
        if (!SystemUtil.isEmpty(CacheManager.getInstance().getMobileNumber()) &&
                (ignoreFilter || !SwitchConfig.getInstance().filterMobileNumber())){
            ret.put("__mobileNum", CacheManager.getInstance().getMobileNumber());
        }
        if (!SystemUtil.isEmpty(CacheManager.getInstance().getUserId())
                && (ignoreFilter || !SwitchConfig.getInstance().filterUserId())){
            ret.put("__userId", CacheManager.getInstance().getUserId());
        }
        return ret;
    }

    /**
     * Checks only the latitude string; an empty or null latitude counts as no location even if
     * longitude is set.
     */
    public final boolean hasLocation(){
        return location != null && location.getLatitude() != null && location.getLatitude().length() > 0;
    }

    private static class InstanceHolder {
        public static final TrackProperties INSTANCE = new TrackProperties();

        public static TrackProperties get() {
            return INSTANCE;
        }
    }
}
