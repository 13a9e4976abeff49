package cn.syroria.avsp.iovshare.track;

import android.app.Application;

import java.util.Map;

import cn.syroria.avsp.iovshare.track.wrapper.TrackServiceImpl;

/**
 * TrackService 埋点上传
 *
 */
public class TrackService {

    public TrackService() {
    }

    /**
     * Returns the shared instance, created on first use by the holder class. The constructor is
     * public, so other instances can exist, but every instance delegates to the same
     * TrackServiceImpl.
     */
    public static TrackService getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 初始化埋点上传接口
     *
     * @param map         自定义全局公共参数
     */
    public void initializer(Application application, Map<String, String> map) {
        // Only the first call has any effect. Later calls return at once, so a map passed to a
        // second call is ignored.
        TrackServiceImpl.getInstance().init(application, map);
    }

    /**
     * 打开Debug日志
     */
    public void turnOnDebug() {
        TrackServiceImpl.getInstance().turnOnDebug();
    }

    /**
     * 手动发送页面事件
     *
     * @param page        当前页面名称
     * @param referPage   上一个页面名称
     * @param duration    统计时长
     * @param properties  自定义属性参数
     */
    public void sendPageEvent(final String page, final String referPage, final long duration,
                              Map<String, String> properties) {
        TrackServiceImpl.getInstance().sendPageEvent(page, referPage, duration, properties);
    }

    /**
     * 手动发送控件事件
     *
     * @param page        当前页面名称
     * @param event       控件事件名称
     * @param duration    统计时长
     * @param properties  自定义属性参数
     */
    public void sendCustomEvent(final String page, final String event, final long duration,
                                Map<String, String> properties) {
      TrackServiceImpl.getInstance().sendCustomEvent(page, event, duration, properties);
    }

    private static class InstanceHolder {
        public static final TrackService INSTANCE = new TrackService();

        public static TrackService get() {
            return INSTANCE;
        }
    }
}
