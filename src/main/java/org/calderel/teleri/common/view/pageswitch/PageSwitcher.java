/*
 * Two-page vertical container with pull-to-refresh: the first child sits at the top and the second
 * directly below it. A single Scroller offset decides what is shown: positive while pulled down
 * for refresh, negative down to -VIEW_CHANGE_DISTANCE when showing the second page. onLayout
 * derives the thresholds, onInterceptTouchEvent claims vertical drags and picks a state, and
 * onTouchEvent moves the offset and on release uses GestureHelper to settle on a page.
 * computeScroll applies the offset with scrollTo(0, -y), curType carries the state between these
 * calls, and listeners hear refresh, scroll position and finished page changes.
 */
package org.calderel.teleri.common.view.pageswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 分类描述: 翻页控件
 */

public abstract class PageSwitcher extends FrameLayout {
    // 下拉
    public PullEventLister pullEventListener;
    // 翻页监听器
    public PageListener pageListener;
    // 默认的开始刷新的最大高度
    public int PULL_DISTANCE_DEFAULT = UIUtils.dip2px(97);
    // 整个View的高度
    public int VIEW_MAX = 0;
    // 当前的View
    public VieType curType;
    // 记录上次的位置
    public float mLastMotionY;
    /**
     * Set on ACTION_DOWN in dispatchTouchEvent and after each handled move in onTouchEvent, so
     * intercept deltas count from the down point and touch deltas from the previous move.
     */
    public float mLastMotionX;
    // 记录初始位置
    public float mInitialMotionY;
    /**
     * Only the Y start is compared against EVENT_CAN_PULL_DOWN and EVENT_CAN_PULL_UP; both are
     * zeroed on release.
     */
    public float mInitialMotionX;
    // 松开后翻到第二页的边界距离
    public int EDGE_ABLE_SWITCH_01 = 0;
    // 松开后回到第一页的边界距离
    public int EDGE_ABLE_SWITCH_10 = 0;
    // 回弹的最大距离
    public int SCROLL_MAX_DISTANCE = 0;
    // 高度变化的距离（实际滚动的距离）
    public int VIEW_CHANGE_DISTANCE = 0;
    // 不接受事件的区域（从Y值0开始）
    public int EVENT_CAN_PULL_DOWN = 0;
    // 不接受事件的区域（从Y值0开始）
    public int EVENT_CAN_PULL_UP = 0;
    // Scroller对象
    public Scroller mScroller;
    // 手势助手
    public GestureHelper gestureHelper;
    // 正在进行翻页动画
    public boolean beginFliping = false;
    // 中断所有事件
    public boolean isInterupt;
    // 构建配置
    public PageSwitcher.BuildCfg buildCfg;
    // 是否填充满所有事件
    public boolean isEvent;



    /**
     * onScrollPosition receives the offset on each frame it changes, but 0 while a refresh release
     * springs back; onRefreshViewReset follows when that release animation ends.
     */
    public interface PullEventLister extends RefreshLister {
        void onRefreshViewReset();

        void onScrollPosition(int ypos);
    }

    /**
     * Receives 1 when a drag settles on the second page and 0 when a drag from it settles back on
     * the first.
     */
    public static interface PageListener {
        public void onPageChange(int page);
    }

    public interface RefreshLister {
        void onRefresh();
    }

    // 界面类型
    public enum VieType {
        // 正常界面
        VIEW_NORMAL(1),
        // 下拉刷新界面
        VIEW_PULLING(2),

        // 上拉->下一页 【act】
        VIEW_FLING_PAGE_01(3),
        // 下拉->上一页 【act】
        VIEW_FLING_PAGE_10(4),
        // 翻页界面
        VIEW_PAGE_NEXT(5),
        // 释放-正常界面
        VIEW_PULL_RELEASE_NORMAL(6),
        // 释放-刷新界面
        VIEW_PULL_RELEASE_REFRESH(7);

        VieType(int value) {
        }
    }

    // 弹力插补器
    public static final Interpolator sInterpolator = new Interpolator() {
        // Quintic ease-out, (t-1)^5+1: runs from 0 to 1 fast at first, already about 0.97 at
        // t=0.5.
        public float getInterpolation(float t) {
            return ((t -= 1.0f) * t * t * t * t + 1.0f);
        }
    };

    public PageSwitcher(Context context) {
        this(context, null);
    }

    public PageSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The scroller is the single record of the current offset; every drag step and settle
        // animation goes through startScroll on it.
        mScroller = new Scroller(context, sInterpolator);
        // 设置当前页面
        curType = VieType.VIEW_NORMAL;

        gestureHelper = new GestureHelper();
    }

    /**
     * 是否允许翻页
     *
     * @return 是否允许翻页
     */
    public abstract boolean isPage2ReadyPull();

    /**
     * While true, downward drags from the resting offset are consumed without starting a pull.
     */
    public abstract boolean isRefreshing();

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than two children only the default measuring runs and onLayout does nothing,
        // so no paging happens.
        if (getChildCount() < 2) {
            return;
        }
        // 获取高度
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int pageMarginTop = 0;
        if (getBuidCfg().page2MarginTop > 0) {
            pageMarginTop = getBuidCfg().page2MarginTop;
        }
        // A positive page2ShowHeight shrinks the first child so the second shows that many pixels
        // at the bottom; otherwise the first child is measured in UNSPECIFIED mode and may be
        // taller than the view.
        if (getBuidCfg().page2ShowHeight > 0) {
            // 固定高度直接使用 page2ShowHeight
            getChildAt(0).measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(parentHeight - getBuidCfg().page2ShowHeight, MeasureSpec.EXACTLY));
        } else {
            getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));
        }

        View view2 = getChildAt(1);
        int actualWidthSpec = widthMeasureSpec;
        int width = 0;
        try {

            // Layout params that are not margin params make this cast throw, and the width spec
            // then stays the parent's.
            ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();

            // MATCH_PARENT is resolved to the measured width minus the side margins, never below
            // 0.
            if (childParams.width == LayoutParams.MATCH_PARENT) {
                width = Math.max(0,
                        getMeasuredWidth() - childParams.leftMargin
                                - childParams.rightMargin);
                actualWidthSpec = MeasureSpec.makeMeasureSpec(width,
                        MeasureSpec.EXACTLY);
            } else {
                actualWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        childParams.leftMargin + childParams.rightMargin,
                        childParams.width);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The second page is one view height minus page2MarginTop tall, so once scrolled in it
        // fills the view below that margin.
        view2.measure(actualWidthSpec, MeasureSpec.makeMeasureSpec(parentHeight - pageMarginTop, MeasureSpec.EXACTLY));

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() < 2) {
            return;
        }
        VIEW_MAX = b - t;
        // 获取下方 View 的边距
        int pageMarginTop = getBuidCfg().page2MarginTop;

        View view0 = getChildAt(0);
        // The first child keeps its measured height, which fixes every distance computed below.
        view0.layout(0, 0, r - l, view0.getMeasuredHeight());
        View view2 = getChildAt(1);
        int left = 0, right = 0, top = 0, bottom = 0;
        try {

            ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
            left = childParams.leftMargin + getPaddingLeft();
            right = r - l - childParams.rightMargin - getPaddingRight();
            // The second child starts right under the first, so it stays off screen until the
            // offset goes negative. E.g. height 2000, first child 1500, margin 100, no padding: it
            // spans 1500 to 3400.
            top = view0.getMeasuredHeight() + childParams.topMargin + getPaddingTop();
            bottom = VIEW_MAX - pageMarginTop + view0.getMeasuredHeight() - childParams.bottomMargin - getPaddingBottom();

        } catch (Exception e) {
            e.printStackTrace();
            left = getPaddingLeft();
            right = r - l - getPaddingRight();
            top = view0.getMeasuredHeight() + getPaddingTop();
            bottom = VIEW_MAX - pageMarginTop + view0.getMeasuredHeight() - getPaddingBottom();
        }

        view2.layout(left, top, right, bottom);


        // 区域
        if (getBuidCfg().noEventSpace > 0) {
            // Drags count only if they start at or below this y; by default that is the first
            // child's bottom edge.
            EVENT_CAN_PULL_DOWN = EVENT_CAN_PULL_UP = getBuidCfg().noEventSpace;
        } else {
            EVENT_CAN_PULL_DOWN = view0.getMeasuredHeight();
            EVENT_CAN_PULL_UP = view0.getMeasuredHeight();

        }

        // Reduces to first-child height minus page2MarginTop: 1500 - 100 = 1400 in the example,
        // the scroll at which the second page's top sits page2MarginTop below the view's top.
        VIEW_CHANGE_DISTANCE = VIEW_MAX - (VIEW_MAX - view0.getMeasuredHeight()) - pageMarginTop;


        int distanceOrgin = (VIEW_MAX - view0.getMeasuredHeight());
        // The part of the view left below the first child, at least 50dp: 2000 - 1500 = 500 gives
        // 250 to advance to page 2 and 500 to go back.
        distanceOrgin = distanceOrgin > UIUtils.dip2px(50) ? distanceOrgin : UIUtils.dip2px(50);
        EDGE_ABLE_SWITCH_01 = distanceOrgin / 2;
        EDGE_ABLE_SWITCH_10 = distanceOrgin;
        // As computed here, this equals VIEW_CHANGE_DISTANCE.
        SCROLL_MAX_DISTANCE = view0.getMeasuredHeight() - pageMarginTop;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Records the down point before a child or the intercept sees the event, so the
                // deltas in both touch handlers start from it.
                mInitialMotionY = mLastMotionY = ev.getY();
                mInitialMotionX = mLastMotionX = ev.getX();
                break;

        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEvent) {
            // isEvent hands events to FrameLayout with none of the paging logic.
            return super.onInterceptTouchEvent(ev);
        }
        // 正在响应翻页动画，直接翻页
        if (isInterupt || mScroller != null && !mScroller.isFinished()) {
            // While interrupted, or while the scroller still has a step pending, events are taken
            // from the children.
            return true;
        }
        // 动画结束
        if (mScroller == null || mScroller.isFinished()) {
            // beginFliping therefore blocks events only until the settle animation finishes.
            beginFliping = false;
        }
        if (beginFliping) {
            return true;
        }
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Y轴上移动距离
                int y = mScroller.getCurrY();
                // mLastMotionY is not updated here, so dx and dy are the total travel since the
                // down point.
                int dy = (int) (ev.getY() - mLastMotionY);
                // X轴上移动距离
                int dx = (int) (ev.getX() - mLastMotionX);

                // 有效的移动
                if (gestureHelper.isActionValid(dx, dy)) {
                    // 判断抬头区域是否可拉动
                    if (y == 0 && dy > 0 && mInitialMotionY >= EVENT_CAN_PULL_DOWN) {
                        // y == 0 means resting on the first page; a downward drag starting at or
                        // below EVENT_CAN_PULL_DOWN begins pull-to-refresh.
                        setCurType(VieType.VIEW_PULLING);
                        return true;
                    }
                    if (EVENT_CAN_PULL_UP != 0 && y == 0 && dy < 0 && mInitialMotionY >= EVENT_CAN_PULL_UP) {
                        // An upward drag from rest starts moving toward page 2; a threshold of 0
                        // turns this off.
                        setCurType(VieType.VIEW_FLING_PAGE_01);

                        return true;
                    }
                    if (isPage2ReadyPull() && dy > 0
                            && curType == VieType.VIEW_PAGE_NEXT) {
                        // On page 2 a downward drag is claimed only when isPage2ReadyPull allows
                        // it.
                        setCurType(VieType.VIEW_FLING_PAGE_10);
                        return true;
                    }

                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEvent) {
            return super.onTouchEvent(event);
        }

        // 中断所有事件
        if (isInterupt) {
            // Interrupted: events are consumed and nothing moves.
            return true;
        }
        // 动画结束
        if (mScroller == null || mScroller.isFinished()) {
            beginFliping = false;
        }

        if (beginFliping) {
            return true;
        }

        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Y轴上移动距离
                int y = mScroller.getCurrY();
                // Delta from the previous handled move, or from the down point, so each step adds
                // only the new travel.
                int dy = (int) (event.getY() - mLastMotionY);
                int dx = (int) (event.getX() - mLastMotionX);
                // 下拉刷新状态（判断抬头区域是否可拉动）
                if (y == 0 && dy > 0 && mInitialMotionY >= EVENT_CAN_PULL_DOWN) {
                    if (isRefreshing()) {
                        // A downward drag from rest is swallowed while refreshing, or while the
                        // state says page 2 is showing.
                        return true;
                    }
                    if (curType == VieType.VIEW_PAGE_NEXT || curType == VieType.VIEW_FLING_PAGE_10) {
                        return true;
                    }
                }


                // No minimum distance or angle is checked here, unlike in onInterceptTouchEvent,
                // so any move that reaches this view can pick the state.
                if (y == 0 && dy > 0 && mInitialMotionY >= EVENT_CAN_PULL_DOWN) {
                    setCurType(VieType.VIEW_PULLING);
                } else if (EVENT_CAN_PULL_UP != 0 && y == 0 && dy < 0 && mInitialMotionY >= EVENT_CAN_PULL_UP) {
                    setCurType(VieType.VIEW_FLING_PAGE_01);

                }

                // A page-2 state becomes a drag back to page 1 when the page allows it and the
                // finger moves down or the offset is 0.
                if (isPage2ReadyPull() && (dy > 0 || y == 0)) {
                    if (curType == VieType.VIEW_PAGE_NEXT || curType == VieType.VIEW_FLING_PAGE_10) {
                        setCurType(VieType.VIEW_FLING_PAGE_10);
                    }
                }


                if (y >= 0 && curType == VieType.VIEW_PULLING && getBuidCfg().isPullDownAble) {
                    int pullCount;
                    // 正在拉动
                    if (y <= PULL_DISTANCE_DEFAULT) {
                        // Damped pull: dy is scaled by PULL_DISTANCE_DEFAULT / (0.8 × height below
                        // EVENT_CAN_PULL_DOWN) and by sqrt(1 - y/PULL_DISTANCE_DEFAULT), so the
                        // pull stiffens near the cap. E.g. cap 300 with 500 below: factor 0.75; dy
                        // 40 adds 30 at y 0 but 15 at y 225.
                        pullCount = (int) (dy * ((PULL_DISTANCE_DEFAULT * 1.0d) / ((VIEW_MAX - EVENT_CAN_PULL_DOWN) * 0.8)) * (Math.sqrt(1 - (y / (double) PULL_DISTANCE_DEFAULT))));
                    } else {
                        pullCount = (int) (dy * ((PULL_DISTANCE_DEFAULT * 1.0d) / ((VIEW_MAX - EVENT_CAN_PULL_DOWN) * 0.8)) * (Math.sqrt(1 - (y / (double) PULL_DISTANCE_DEFAULT))));
                    }

                    // Clamps so the offset stops exactly at PULL_DISTANCE_DEFAULT.
                    if (y + pullCount > PULL_DISTANCE_DEFAULT) {
                        pullCount = Math.abs(PULL_DISTANCE_DEFAULT - y);
                    }


                    // Zero duration: the next computeScroll jumps straight to the target, so the
                    // content follows the finger without easing.
                    mScroller.startScroll(0, y, 0, pullCount, 0);
                    ViewCompat.postInvalidateOnAnimation(this);
                }

                // Dragging toward page 2: the offset follows the finger 1:1, clamped to
                // [-VIEW_CHANGE_DISTANCE, 0]. E.g. distance 1400, y -1300, dy -200 becomes -100
                // and lands at -1400; y -20, dy +50 becomes +20 and lands at 0.
                if (y <= 0 && y >= -VIEW_CHANGE_DISTANCE && curType == VieType.VIEW_FLING_PAGE_01) {
                    if (dy + y > 0)
                        dy = Math.abs(y);

                    if (Math.abs(dy + y) > VIEW_CHANGE_DISTANCE)
                        dy = -(VIEW_CHANGE_DISTANCE - Math.abs(y));


                    // The clamped step feeds direction tracking, which decides where the release
                    // settles.
                    gestureHelper.invalidAction(dx, dy);

                    // 从新设置动画
                    mScroller.startScroll(0, y, 0, dy, 0);
                    ViewCompat.postInvalidateOnAnimation(this);

                }

                // Same clamp and tracking for a drag back from page 2.
                if (y <= 0 && y >= -VIEW_CHANGE_DISTANCE && curType == VieType.VIEW_FLING_PAGE_10) {
                    if (dy + y > 0)
                        dy = Math.abs(y);

                    if (Math.abs(dy + y) > VIEW_CHANGE_DISTANCE)
                        dy = -(VIEW_CHANGE_DISTANCE - Math.abs(y));

                    gestureHelper.invalidAction(dx, dy);
                    // 从新设置动画
                    mScroller.startScroll(0, y, 0, dy, 0);
                    ViewCompat.postInvalidateOnAnimation(this);

                }
                // Stored after handling so the next move's delta is incremental.
                mLastMotionY = event.getY();
                mLastMotionX = event.getX();

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Release of a pull: at half the cap or more it refreshes, and either way the
                // offset springs back to 0 over 300 ms.
                if (curType == VieType.VIEW_PULLING && getBuidCfg().isPullDownAble) {
                    // 判断动画
                    if (mScroller.getCurrY() >= (PULL_DISTANCE_DEFAULT / 2)) {
                        setCurType(VieType.VIEW_PULL_RELEASE_REFRESH);

                    } else {
                        setCurType(VieType.VIEW_PULL_RELEASE_NORMAL);
                    }

                    // 刷新的监听去执行
                    if (pullEventListener != null && mScroller.getCurrY() >= (PULL_DISTANCE_DEFAULT / 2)) {
                         pullEventListener.onRefresh();
                    }

                    // 重置
                    mScroller.startScroll(0, mScroller.getCurrY(), 0, -mScroller.getCurrY(), 300);
                    ViewCompat.postInvalidateOnAnimation(this);
                }

                // Release while heading to page 2: the last effective direction wins, and with
                // none the distance decides. E.g. with EDGE_ABLE_SWITCH_01 at 250, offset -300
                // goes to page 2 and -200 returns.
                if (curType == VieType.VIEW_FLING_PAGE_01) {
                    // 根据手势修正最后逻辑
                    switch (gestureHelper.getActionEfcLast()) {
                        case 0:
                            if (Math.abs(mScroller.getCurrY()) >= EDGE_ABLE_SWITCH_01) {
                                // 设置当前页面
                                setCurType(VieType.VIEW_PAGE_NEXT);

                                // 松开后自动移动到第二页
                                mScroller.startScroll(0, mScroller.getCurrY(), 0, -(VIEW_CHANGE_DISTANCE - Math.abs(mScroller.getCurrY())), 500);
                            } else {
                                setCurType(VieType.VIEW_NORMAL);
                                mScroller.startScroll(0, mScroller.getCurrY(), 0, -mScroller.getCurrY(), 300);
                            }
                            // Blocks further touches until the settle animation ends.
                            beginFliping = true;
                            ViewCompat.postInvalidateOnAnimation(this);
                            break;
                        case 1:
                            // The last effective motion was upward, so it settles on page 2
                            // whatever the distance.
                            setCurType(VieType.VIEW_PAGE_NEXT);

                            // 松开后自动移动到第二页
                            mScroller.startScroll(0, mScroller.getCurrY(), 0, -(VIEW_CHANGE_DISTANCE - Math.abs(mScroller.getCurrY())), 500);
                            beginFliping = true;
                            ViewCompat.postInvalidateOnAnimation(this);
                            break;

                        case 2:
                            // The last effective motion was downward, so it returns to page 1.
                            setCurType(VieType.VIEW_NORMAL);
                            mScroller.startScroll(0, mScroller.getCurrY(), 0, -mScroller.getCurrY(), 300);
                            beginFliping = true;
                            ViewCompat.postInvalidateOnAnimation(this);
                            break;
                    }


                }


                // Release while dragging back from page 2: with no effective direction, the
                // distance pulled down, VIEW_CHANGE_DISTANCE minus |offset|, must reach
                // EDGE_ABLE_SWITCH_10. E.g. 1400 and 500: offset -800 has moved 600 and returns to
                // page 1.
                if (curType == VieType.VIEW_FLING_PAGE_10) {
                    // 根据手势修正最后逻辑
                    switch (gestureHelper.getActionEfcLast()) {
                        case 0:
                            if ((VIEW_CHANGE_DISTANCE - Math.abs(mScroller.getCurrY())) >= EDGE_ABLE_SWITCH_10) {
                                // 设置当前页面
                                setCurType(VieType.VIEW_NORMAL);

                                // 松开后自动移动到第一页
                                mScroller.startScroll(0, mScroller.getCurrY(), 0, -mScroller.getCurrY(), 500);
                            } else {
                                // 回到当前页面
                                setCurType(VieType.VIEW_PAGE_NEXT);
                                mScroller.startScroll(0, mScroller.getCurrY(), 0, -(VIEW_CHANGE_DISTANCE - Math.abs(mScroller.getCurrY())), 300);
                            }

                            ViewCompat.postInvalidateOnAnimation(this);
                            beginFliping = true;
                            break;
                        case 1:

                            setCurType(VieType.VIEW_PAGE_NEXT);
                            mScroller.startScroll(0, mScroller.getCurrY(), 0, -(VIEW_CHANGE_DISTANCE - Math.abs(mScroller.getCurrY())), 300);
                            ViewCompat.postInvalidateOnAnimation(this);
                            beginFliping = true;
                            break;

                        case 2:
                            // 松开后自动移动到第一页
                            setCurType(VieType.VIEW_NORMAL);
                            mScroller.startScroll(0, mScroller.getCurrY(), 0, -mScroller.getCurrY(), 500);
                            beginFliping = true;
                            ViewCompat.postInvalidateOnAnimation(this);
                            break;
                    }
                }

                // Clears direction tracking and positions so the next gesture starts fresh.
                gestureHelper.reset();
                mInitialMotionY = mLastMotionY = 0;
                mInitialMotionX = mLastMotionX = 0;

                break;
            default:
                break;
        }

        // 决定是否拦截事件
        if (isInterupt || mScroller != null && !mScroller.isFinished()) {
            // A pending step or animation keeps the gesture with this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void computeScroll() {

        // Runs on each frame requested by postInvalidateOnAnimation; while the scroller is active
        // it advances it and asks for another frame.
        if (!mScroller.isFinished()) {
            if (mScroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = mScroller.getCurrX();
                int y = mScroller.getCurrY();

                if (oldX != x || oldY != y) {
                    // 监听回调函数
                    if (pullEventListener != null) {
                        if (curType == VieType.VIEW_PULL_RELEASE_REFRESH) {
                            // During a refresh spring-back the listener is told 0 instead of the
                            // real offset.
                            pullEventListener.onScrollPosition(0);
                        } else {
                            pullEventListener.onScrollPosition(mScroller.getCurrY());
                        }
                    }
                    // The sign is inverted into scroll: a positive pull offset moves content down,
                    // and a negative one scrolls page 2 into view.
                    scrollTo(0, -y);
                }
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {

            // 监听回调函数
            if (pullEventListener != null && curType == VieType.VIEW_PULL_RELEASE_REFRESH) {
                  // Runs on the first frame after the refresh release animation ends; switching to
                  // NORMAL here reports no page change.
                  pullEventListener.onRefreshViewReset();
                // 设置界面类型
                setCurType(VieType.VIEW_NORMAL);
            }

        }


    }


    /**
     * 设置当前页面
     *
     * @param type 页面类型
     */
    private void setCurType(VieType type) {
        // Only NORMAL and PAGE_NEXT notify, and they do so before curType changes because
        // responePageChange compares against the previous state.
        switch (type) {
            case VIEW_FLING_PAGE_01:
                break;
            case VIEW_FLING_PAGE_10:
                break;
            case VIEW_NORMAL:
                // 监听回调函数
                responePageChange(type);
                break;
            case VIEW_PAGE_NEXT:
                // 监听回调函数
                responePageChange(type);
                break;
            case VIEW_PULL_RELEASE_NORMAL:
                break;
            case VIEW_PULL_RELEASE_REFRESH:
                break;
            case VIEW_PULLING:
                break;
            default:
                break;
        }
        curType = type;
    }

    /**
     * 响应界面切换
     *
     * @param type 页面类型
     */
    public final void responePageChange(VieType type) {
        // Page changes are reported only when leaving a drag state: FLING_PAGE_01 to PAGE_NEXT
        // gives 1, and FLING_PAGE_10 to NORMAL gives 0. Other transitions report nothing, such as
        // FLING_PAGE_01 back to NORMAL, or backToFirstScreen from PAGE_NEXT.
        if (curType == VieType.VIEW_FLING_PAGE_01) {
            if (pageListener != null && type == VieType.VIEW_PAGE_NEXT) {
                pageListener.onPageChange(1);
            }
        } else if (curType == VieType.VIEW_FLING_PAGE_10) {
            if (pageListener != null && type == VieType.VIEW_NORMAL) {
                pageListener.onPageChange(0);
            }

        }
    }


    // 设置监听器
    public void setPullEventLister(PullEventLister mpullEventListener) {
        this.pullEventListener = mpullEventListener;
    }

    /**
     * 添加翻页监听器
     *
     * @param mpageListener 翻页监听器
     */
    public void addPageListener(PageListener mpageListener) {
        // Replaces any earlier listener; only one is kept.
        this.pageListener = mpageListener;
    }


    public int getPullMax() {
        return PULL_DISTANCE_DEFAULT;
    }


    /**
     * Same value as the scroll distance to page 2.
     */
    public int getPage1Height() {
        return VIEW_CHANGE_DISTANCE;
    }

    public void disableAllEvent(boolean enable) {
        // True makes both touch handlers consume every event without moving anything.
        this.isInterupt = enable;
    }


    public void addBuildCfg(PageSwitcher.BuildCfg build) {
        // Only redraws; onLayout derives its thresholds from the new values on the next layout
        // pass.
        this.buildCfg = build;
        // 设置新的
        invalidate();
    }

    /**
     * 配置信息
     */
    public static class BuildCfg {

        // 页面2预留顶部的高度
        public int page2MarginTop ;
        // 2页面的固定高度
        public int page2ShowHeight ;
        // 不响应事件空白区域
        public int noEventSpace ;
        // 可以下拉刷新
        public boolean isPullDownAble = true;


        /**
         * Each setter returns the same config so calls can be chained.
         */
        public PageSwitcher.BuildCfg setPage2MarginTop(int page2MarginTop) {
            this.page2MarginTop = page2MarginTop;
            return this;
        }

        public PageSwitcher.BuildCfg setNoEventSpace(int noEventSpace) {
            this.noEventSpace = noEventSpace;
            return this;
        }

        public PageSwitcher.BuildCfg setPullDownAble(boolean pullDownAble) {
            isPullDownAble = pullDownAble;
            return this;
        }


        public PageSwitcher.BuildCfg setPage2ShowHeight(int height) {
            this.page2ShowHeight = height;
            return this;
        }

    }

    public PageSwitcher.BuildCfg getBuidCfg() {
        // Created lazily with zero margins and heights and with pull-down enabled, so callers
        // never get null.
        if (buildCfg == null) buildCfg = new PageSwitcher.BuildCfg();
        return buildCfg;
    }

    public int getPageScrollY() {
        // Positive while pulled down, negative toward page 2, 0 at rest on page 1.
        return mScroller.getCurrY();
    }

    public void backToFirstScreen() {
        // Returns to page 1 over 300 ms from any other state; when already NORMAL it does nothing.
        if (curType == VieType.VIEW_NORMAL) return;
        // 松开后自动移动到第一页
        setCurType(VieType.VIEW_NORMAL);
        mScroller.startScroll(0, mScroller.getCurrY(), 0, -mScroller.getCurrY(), 300);
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
