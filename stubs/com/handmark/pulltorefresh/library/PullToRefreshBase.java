// Stand-in for the customized handmark PullToRefresh library (not served by any registry): a vertical LinearLayout around the refreshable view; pulling past the header height and letting go refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * A vertical LinearLayout holds a zero-height header, the refreshable view and a zero-height
 * footer. Instead of scrolling, this stub resizes the header or footer to half the drag distance.
 * A pull that reaches 60 dp and is let go switches to REFRESHING and calls the listener.
 * onRefreshComplete brings the view back to RESET and collapses both layouts. The start or end of
 * the pull is fixed by mCurrentMode when the drag begins.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public enum State { RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING }

    public enum AnimationStyle { ROTATE, FLIP }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;
    private final int mRefreshHeight;
    private final boolean mInitialized;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private float mInitialY;
    private boolean mBeingDragged;
    @SuppressWarnings("rawtypes")
    private OnRefreshListener mOnRefreshListener;
    @SuppressWarnings("rawtypes")
    private OnRefreshListener2 mOnRefreshListener2;
    private OnPullEventListener<T> mOnPullEventListener;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context, false);
        mFooterLayout = new LoadingLayout(context, true);
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mInitialized = true;
        showLoadingLayouts(0);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        mMode = mode;
    }

    /**
     * animStyle is ignored in this stub, unlike the library, which uses it to pick the rotate or
     * flip loading layout.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    /** Builds the wrapped view; called from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Children declared in XML go into the refreshable view when it is a ViewGroup. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mInitialized && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final State getState() {
        return mState;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    /** This stand-in draws no pull indicators. */
    public void setShowIndicator(boolean showIndicator) {
    }

    public final void setOnRefreshListener(OnRefreshListener<? extends View> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<? extends View> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    public final void onRefreshComplete() {
        if (mState != State.RESET) {
            setState(State.RESET);
        }
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                mHeaderLayout.setLastUpdatedLabel(label);
                mFooterLayout.setLastUpdatedLabel(label);
            }

            @Override
            public void setTextTypeface(Typeface typeface) {
                mHeaderLayout.setTextTypeface(typeface);
                mFooterLayout.setTextTypeface(typeface);
            }

            @Override
            public void setFooterText(CharSequence text) {
                mFooterLayout.setFixedText(text);
            }

            @Override
            public void hideFooterImage() {
                mFooterLayout.setHideHeaderImage(true);
            }

            @Override
            public void showFooterImage() {
                mFooterLayout.setHideHeaderImage(false);
            }

            @Override
            public void setHeaderUpdateText(CharSequence text) {
                mHeaderLayout.setRefreshingText(text);
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialY = event.getY();
            mBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            checkDragStart(event.getY() - mInitialY);
        } else {
            mBeingDragged = false;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                return canPullStart() || canPullEnd();
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (!mBeingDragged) {
                    checkDragStart(dy);
                }
                if (mBeingDragged) {
                    pull(Math.max(0, mCurrentMode == Mode.PULL_FROM_START ? dy : -dy) / 2);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                setState(mState == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                return true;
            default:
                return false;
        }
    }

    private boolean canPullStart() {
        return (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH) && isReadyForPullStart();
    }

    private boolean canPullEnd() {
        return (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH) && isReadyForPullEnd();
    }

    private void checkDragStart(float dy) {
        if (dy > mTouchSlop && canPullStart()) {
            mCurrentMode = Mode.PULL_FROM_START;
            mBeingDragged = true;
        } else if (dy < -mTouchSlop && canPullEnd()) {
            mCurrentMode = Mode.PULL_FROM_END;
            mBeingDragged = true;
        }
    }

    private void pull(float distance) {
        showLoadingLayouts((int) distance);
        State state = distance >= mRefreshHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
        if (state != mState) {
            setState(state);
        }
    }

    /** Gives the layout of the current pull direction the height h, the other one none. */
    private void showLoadingLayouts(int h) {
        boolean start = mCurrentMode == Mode.PULL_FROM_START;
        mHeaderLayout.getLayoutParams().height = start ? h : 0;
        mFooterLayout.getLayoutParams().height = start ? 0 : h;
        mHeaderLayout.setVisibility(start && h > 0 ? VISIBLE : GONE);
        mFooterLayout.setVisibility(!start && h > 0 ? VISIBLE : GONE);
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void setState(State state) {
        mState = state;
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
        layout.showState(state == State.RELEASE_TO_REFRESH, state == State.REFRESHING);
        if (state == State.RESET) {
            showLoadingLayouts(0);
        } else if (state == State.REFRESHING) {
            showLoadingLayouts(mRefreshHeight);
        }
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, state, mCurrentMode);
        }
        // Listeners are called at once, inside setState, unlike the library, which calls them only
        // after its scroll to the refreshing position ends.
        if (state == State.REFRESHING) {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh(this);
            } else if (mOnRefreshListener2 != null) {
                if (mCurrentMode == Mode.PULL_FROM_START) {
                    mOnRefreshListener2.onPullDownToRefresh(this);
                } else {
                    mOnRefreshListener2.onPullUpToRefresh(this);
                }
            }
        }
    }
}
