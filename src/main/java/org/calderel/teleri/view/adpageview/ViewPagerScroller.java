/*
 * Scroller that ignores any requested duration and uses mScrollDuration for every scroll;
 * LoopViewPager installs it with 800 ms in place of the 2000 ms default.
 */
package org.calderel.teleri.view.adpageview;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {

    public int mScrollDuration = 2000;// 滑动时长

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    /**
     * 以 mScrollDuration 作为滑动时长
     * @param startX 开始移动的位置x
     * @param dx 滑动位置
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, this overload would use the platform default duration instead of
        // mScrollDuration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

}
