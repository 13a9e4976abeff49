// Stand-in for the AMap SDK (not served by any registry): a timed marker animation (timed and reported to its listener; not drawn).
package com.amap.api.maps.model.animation;

public abstract class Animation {
    private long duration = 250;

    public void setDuration(long duration) { this.duration = duration; }

    public long getDuration() { return duration; }

    public interface AnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
    }
}
