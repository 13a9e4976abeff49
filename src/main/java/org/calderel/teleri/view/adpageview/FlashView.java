/*
 * Shows FlashBean images in a LoopViewPager that moves forward by itself every timeSpan
 * milliseconds. init must be given a view holding the pager and indicator before setPages can do
 * anything. setPages drops unusable entries, hides the banner when none remain, builds the
 * adapter, links the indicator and starts auto flow. The view itself is the Runnable that a
 * Handler posts, and run reposts it while turning is true. Touch handling keeps the parent from
 * taking horizontal drags.
 */
package org.calderel.teleri.view.adpageview;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.FlashBean;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.styleable.BanmaViewPagerIndicator;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.widget.ViewPagerIndicator;

public class FlashView extends FrameLayout implements Runnable {

    /**
     * True only when more than one page is shown; with a single page auto flow never starts.
     */
    public boolean canLoop;
    /**
     * Whether run should still advance; cleared by stopAutoFlow so that a run already in the queue
     * does nothing.
     */
    public boolean turning;
    /**
     * Created lazily by startAutoFlow and set to null by stopAutoFlow, which also stops run from
     * reposting.
     */
    public Handler mHandler;
    public boolean canTurn;
    public View mPagerIndicator;

    /**
     * Delay in milliseconds between automatic page moves.
     */
    public long timeSpan = 5000;
    /**
     * Raw coordinates of the previous touch event, used to compare movement on each ACTION_MOVE;
     * -1 until the first ACTION_DOWN.
     */
    public int lastX = -1;
    public int lastY = -1;

    public FlashView(Context context) {
        this(context, null);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopViewPager mViewPager;

    public LoopViewPager getViewPager() {
        return mViewPager;
    }

    public void init(final Context context, View view, AttributeSet attrs) {
        // Until this lookup runs, mViewPager is null and setPages returns at once.
        mViewPager = (LoopViewPager) view.findViewById(R.id.viewPager);
        mPagerIndicator = view.findViewById(R.id.indicator);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping here keeps the handler from moving a detached pager.
        stopAutoFlow();
        super.onDetachedFromWindow();
    }

    public <T extends FlashBean> void setPages(List<T> data, OnItemClickListener mOnItemClickListener) {

        if (mViewPager == null) {
            return;
        }

        // Null entries and entries with an empty image link are removed from the caller's list
        // itself; e.g. three entries with one blank link leave two pages, so looping is on.
        Iterator<T> iterator = data.iterator();
        while (iterator.hasNext()){
            T next = iterator.next();
            if (next == null || TextUtils.isEmpty(next.getImgLink())){
                iterator.remove();
            }
        }

        if (AppUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }

        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        LoopPagerAdapter mADAdapter = new LoopPagerAdapter(getContext(), data);
        mADAdapter.setOnItemClickListener(mOnItemClickListener);

        final int realCount = mADAdapter.getRealCount();
        // One page gives canLoop false, which is passed to the pager and keeps startAutoFlow from
        // posting.
        canLoop = realCount > 1;

        mViewPager.setAdapter(mADAdapter, canLoop);

        // The two type checks are independent; whichever indicator type matches receives the real
        // page count.
        if (mPagerIndicator instanceof ViewPagerIndicator) {
            ((ViewPagerIndicator) mPagerIndicator).setViewPager(mViewPager, realCount);
        }if (mPagerIndicator instanceof BanmaViewPagerIndicator) {
            ((BanmaViewPagerIndicator) mPagerIndicator).setViewPager(mViewPager, realCount);
        }
        startAutoFlow();
    }

    public void startAutoFlow() {
        // Pending runs are removed first, so calling this again does not queue a second chain.
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
        if (!canLoop) {
            return;
        }
        // Restarting while already turning drops the old handler, so a new one is created below.
        if (turning) {
            stopAutoFlow();
        }
        canTurn = true;
        turning = true;
        if (mHandler == null) {
            mHandler = new Handler();

        }
        // The first move happens one full timeSpan after the start.
        mHandler.postDelayed(this, timeSpan);
    }

    public void stopAutoFlow() {
        if (!canLoop) {
            return;
        }

        // With looping off this returns before touching any state; otherwise it clears turning and
        // drops the handler so the next start makes a fresh one.
        turning = false;
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacks(this);
        mHandler = null;
    }

    /**
     * 设置是否暂停滚动
     */
    public void toggle(boolean isCanTurn) {
        // A true argument stops auto flow and false starts it again.
        if (isCanTurn) {
            stopAutoFlow();
        } else {
            startAutoFlow();
        }
    }

    @Override
    public void run() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        // A run that was already queued when turning was cleared ends here without moving the
        // pager.
        if (!turning) {
            return;
        }
        // Stepping forward by one depends on the adapter's very large count; the adapter's
        // finishUpdate moves the pager back when it reaches either end.
        int position = mViewPager.getCurrentItem() + 1;
        mViewPager.setCurrentItem(position);
        // Reposting only while the handler exists lets stopAutoFlow end the chain.
        if (mHandler != null) {
            mHandler.postDelayed(this, timeSpan);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //父层不进行拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = lastX - x;
                int dy = lastY - y;
                // A move that is at least as horizontal as it is vertical keeps the parent from
                // intercepting; e.g. dx 12 and dy 30 hands the gesture back to the parent for
                // vertical scrolling.
                if (0 + Math.abs(dx) >= 0 + Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        // The event is passed on in every case; only the parent's interception is changed.
        return super.dispatchTouchEvent(ev);

    }
}
