/*
 * Stacks a header, the content and a footer vertically and moves them together by the pull offset
 * held in PtrIndicator. dispatchTouchEvent turns vertical drags into offset changes through
 * movePos, choosing the header or footer direction on the first move from rest. On release it
 * calls onRelease, which either starts loading or animates back through scrollTo. Status goes
 * INIT, PREPARE, LOADING, COMPLETE, then INIT again, and each step is reported to the registered
 * PtrUIHandlers. The app must call refreshComplete to leave LOADING. mPullingUp decides whether
 * the offset pushes the content down to reveal the header or up to reveal the footer.
 */
package ultra.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ultra.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新、上拉加载更多的容器：头部在内容上方，底部在内容下方
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Sets the allowed directions. NONE disables both, because canRefresh and canLoadMore each
     * require their own mode or BOTH.
     */
    public enum Mode { NONE, REFRESH, LOAD_MORE, BOTH }

    /**
     * These status values are also passed to UI handlers through onUIPositionChange.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    public byte mStatus = PTR_STATUS_INIT;
    public Mode mMode = Mode.BOTH;
    public View mHeaderView;
    public View mFooterView;
    public View mContent;
    public PtrHandler mPtrHandler;
    public final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    public final PtrIndicator mPtrIndicator = new PtrIndicator();
    public int mDurationToClose = 200;
    /**
     * Finger movement is divided by this value; 1.7 turns a 34px drag into a 20px offset change.
     */
    public float mResistance = 1.7f;
    public float mResistanceFooter = 1.7f;
    /**
     * Multiplied by the header or footer height to get the release threshold used by
     * getOffsetToRefresh.
     */
    public float mRatioOfHeaderHeightToRefresh = 1.2f;
    public boolean mKeepFooterWhenRefresh = true;
    public boolean mDisableWhenHorizontalMove;
    /** 本次拉动的是底部 */
    public boolean mPullingUp;
    /**
     * True from DOWN until UP or CANCEL, and reported to UI handlers with each position change.
     */
    public boolean mUnderTouch;
    /**
     * Once a move is judged horizontal, the rest of that gesture goes to the children.
     */
    public boolean mPreventForHorizontal;
    /**
     * Set on the first offset change of a gesture, so children get a single cancel and the
     * horizontal check stops.
     */
    public boolean mMoved;
    public float mDownX;
    public float mDownY;
    /**
     * The previous event's Y, used to compute the per-move dy.
     */
    public float mLastY;
    public int mTouchSlop;
    /**
     * The current close or settle animation. It is cancelled before a new one starts, on touch
     * down unless loading, and on detach.
     */
    public ValueAnimator mScroller;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Takes the first child that is neither the header nor the footer; if neither has been
            // set yet, that is the first inflated child.
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                break;
            }
        }
    }

    public void setHeaderView(View header) {
        // Removes any earlier header so only one is attached.
        if (mHeaderView != null) removeView(mHeaderView);
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setFooterView(View footer) {
        if (mFooterView != null) removeView(mFooterView);
        mFooterView = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getFooterView() {
        return mFooterView;
    }

    public int getFooterHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    public int getHeaderHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and duplicate registrations are ignored, so each handler gets each callback once.
        if (handler != null && !mPtrUIHandlers.contains(handler)) mPtrUIHandlers.add(handler);
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setResistanceFooter(float resistance) {
        mResistanceFooter = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public void setKeepFooterWhenRefresh(boolean keep) {
        mKeepFooterWhenRefresh = keep;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /** 松手即刷新的拉动距离 */
    public int getOffsetToRefresh() {
        // With a 100px header and ratio 1.2, releasing at 120px or more starts a refresh; the
        // footer height is used when pulling up.
        return (int) ((mPullingUp ? getFooterHeight() : getHeaderHeight()) * mRatioOfHeaderHeightToRefresh);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // View's default measuring sets this frame's own size from the specs, and the children are
        // then measured against the padded size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content fills the padded height exactly, while the header and footer take their
            // natural height.
            int hSpec = child == mContent
                    ? MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), hSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int pos = mPtrIndicator.getCurrentPosY();
        // When pulling up, the offset moves the content upward instead of down.
        int offset = mPullingUp ? -pos : pos;
        int contentTop = getPaddingTop() + offset;
        int contentBottom = contentTop + (mContent == null ? 0 : mContent.getMeasuredHeight());
        if (mContent != null) {
            mContent.layout(left, contentTop, left + mContent.getMeasuredWidth(), contentBottom);
        }
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            // The header sits directly above the content, so at offset 0 it lies above the padded
            // top.
            mHeaderView.layout(left, contentTop - h, left + mHeaderView.getMeasuredWidth(), contentTop);
        }
        if (mFooterView != null) {
            // The footer sits directly below the content.
            mFooterView.layout(left, contentBottom, left + mFooterView.getMeasuredWidth(),
                    contentBottom + mFooterView.getMeasuredHeight());
        }
    }

    public boolean canRefresh() {
        // Refresh needs a matching mode, a header view, a handler, and the handler's approval.
        return (mMode == Mode.REFRESH || mMode == Mode.BOTH) && mHeaderView != null && mPtrHandler != null
                && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    public boolean canLoadMore() {
        // Load-more also needs the handler to implement PtrHandler2.
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && mFooterView != null
                && mPtrHandler instanceof PtrHandler2
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When disabled or without content, the frame does no pull handling.
        if (!isEnabled() || mContent == null) return super.dispatchTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = mLastY = e.getY();
                mUnderTouch = true;
                mPreventForHorizontal = false;
                mMoved = false;
                // Touching during a close animation stops it where it is so the finger takes over;
                // while loading, the animation keeps running.
                if (mScroller != null && mStatus != PTR_STATUS_LOADING) mScroller.cancel();
                // Children still see DOWN, and returning true keeps this view receiving the rest
                // of the gesture.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                // The change since the last event, positive when the finger moves down.
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                float movedX = Math.abs(e.getX() - mDownX);
                // Checked only before any pull: the move must exceed the touch slop and be more
                // horizontal than vertical since DOWN.
                if (mDisableWhenHorizontalMove && !mMoved && movedX > mTouchSlop
                        && movedX > Math.abs(e.getY() - mDownY)) {
                    mPreventForHorizontal = true;
                }
                // During loading or completion, drags go to the children and do not move the
                // offset.
                if (mPreventForHorizontal || mStatus == PTR_STATUS_LOADING || mStatus == PTR_STATUS_COMPLETE) {
                    return super.dispatchTouchEvent(e);
                }
                // The direction is chosen only from rest. Once the offset is above 0 it keeps that
                // direction, so dragging back reduces the offset.
                if (mPtrIndicator.getCurrentPosY() == 0) {
                    if (dy > 0 && canRefresh()) {
                        mPullingUp = false;
                    } else if (dy < 0 && canLoadMore()) {
                        mPullingUp = true;
                    } else {
                        return super.dispatchTouchEvent(e);
                    }
                }
                // When pulling up, a 17px upward finger move (dy = -17) with footer resistance 1.7
                // gives a delta of +10.
                float delta = (mPullingUp ? -dy : dy) / (mPullingUp ? mResistanceFooter : mResistance);
                movePos(mPtrIndicator.getCurrentPosY() + delta);
                if (!mMoved) {
                    mMoved = true;
                    // On the first pull, children get a cancel copy of the event so they drop
                    // their press or scroll state; later moves are not dispatched to them.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                // A release while pulled is handled by onRelease, and children do not receive UP.
                if (mPtrIndicator.getCurrentPosY() > 0) {
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    public void movePos(float to) {
        // Clamps the offset to 0 or more and truncates it. It returns when the value is unchanged,
        // so handlers and layout are not triggered needlessly.
        int pos = Math.max(0, (int) to);
        if (pos == mPtrIndicator.getCurrentPosY()) return;
        mPtrIndicator.setCurrentPos(pos);
        // The first non-zero offset from rest moves the status to PREPARE.
        if (mStatus == PTR_STATUS_INIT && pos > 0) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : mPtrUIHandlers) h.onUIRefreshPrepare(this);
        }
        for (PtrUIHandler h : mPtrUIHandlers) h.onUIPositionChange(this, mUnderTouch, mStatus, mPtrIndicator);
        // The new offset is applied to child positions in onLayout.
        requestLayout();
        // Returning to 0 resets the status to INIT unless loading. For example, load-more with
        // mKeepFooterWhenRefresh false scrolls to 0 but stays in LOADING.
        if (pos == 0 && mStatus != PTR_STATUS_LOADING) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler h : mPtrUIHandlers) h.onUIReset(this);
        }
    }

    public void onRelease() {
        int pos = mPtrIndicator.getCurrentPosY();
        // Loading starts only from PREPARE past the threshold. With a 100px header and ratio 1.2,
        // a release at 130 starts loading and settles at 100.
        if (mStatus == PTR_STATUS_PREPARE && pos >= getOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            for (PtrUIHandler h : mPtrUIHandlers) h.onUIRefreshBegin(this);
            if (mPullingUp) {
                // The cast holds because mPullingUp is only set after canLoadMore has confirmed a
                // PtrHandler2.
                scrollTo(mKeepFooterWhenRefresh ? getFooterHeight() : 0, mDurationToClose);
                ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
            } else {
                scrollTo(getHeaderHeight(), mDurationToClose);
                mPtrHandler.onRefreshBegin(this);
            }
        } else if (mStatus == PTR_STATUS_LOADING) {
            // A release during loading settles back to the holding position.
            scrollTo(mPullingUp ? (mKeepFooterWhenRefresh ? getFooterHeight() : 0) : getHeaderHeight(), mDurationToClose);
        } else {
            // Below the threshold, or in any other status, the frame closes.
            scrollTo(0, mDurationToClose);
        }
    }

    /** 刷新或加载结束，收起头部/底部 */
    public void refreshComplete() {
        // Has no effect unless loading.
        if (mStatus != PTR_STATUS_LOADING) return;
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : mPtrUIHandlers) h.onUIRefreshComplete(this, true);
        // If the offset is already 0 (for example, when the footer is not kept), there is nothing
        // to animate, so the status resets at once.
        if (mPtrIndicator.getCurrentPosY() == 0) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler h : mPtrUIHandlers) h.onUIReset(this);
            return;
        }
        // Closes with an animation; the status returns to INIT through movePos when the offset
        // reaches 0.
        scrollTo(0, mDurationToClose);
    }

    public void scrollTo(int to, int duration) {
        if (mScroller != null) mScroller.cancel();
        int from = mPtrIndicator.getCurrentPosY();
        // No animation starts when already at the target, but any previous animation has still
        // been cancelled.
        if (from == to) return;
        mScroller = ValueAnimator.ofInt(from, to).setDuration(Math.max(duration, 0));
        mScroller.addUpdateListener(a -> {
            // On the final frame of a close after completion, onUIPositionChange reports PREPARE
            // rather than COMPLETE before movePos resets the status to INIT.
            if (mStatus == PTR_STATUS_COMPLETE && (int) a.getAnimatedValue() == 0) {
                mStatus = PTR_STATUS_PREPARE;
            }
            movePos((int) a.getAnimatedValue());
        });
        mScroller.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the animation so it no longer moves a detached view.
        if (mScroller != null) mScroller.cancel();
        super.onDetachedFromWindow();
    }
}
