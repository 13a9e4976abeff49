/*
 * A PtrFrameLayout with both a simple header and a simple footer, giving pull-down refresh and
 * pull-up load-more through one PtrDefaultHandler2. Refresh checks connectivity first; load-more
 * calls its listener without any check. Both directions share the content-view rules. A missing or
 * hidden content view, or an empty RecyclerView, falls back to the frame's content; otherwise the
 * given view is checked. Refresh also requires isCanRefresh. isAlreadyBottom, set through
 * alreadyBottom, drives the footer's end state and how soon the completion methods close.
 */
package ultra.ptr.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.calderel.teleri.ui.utils.NetUtilUI;

import ultra.ptr.PtrDefaultHandler2;
import ultra.ptr.PtrFrameLayout;
import ultra.ptr.footer.PtrSimpleFooter;
import ultra.ptr.header.PtrSimpleHeader;
import ultra.ptr.listener.OnLoadMoreListener;
import ultra.ptr.listener.OnRefreshListener;

public class PtrSimpleView2 extends PtrFrameLayout {

    public PtrSimpleHeader mPtrSimpleHeader;
    public PtrSimpleFooter mPtrSimpleFooter;
    public OnRefreshListener mOnRefreshListener;
    public OnLoadMoreListener mOnLoadMoreListener;
    public boolean isCanRefresh = true;
    /**
     * Changed only through alreadyBottom; it chooses between an immediate close and a 300 ms close
     * in the completion methods.
     */
    public boolean isAlreadyBottom;
    public View mContentView;
    /**
     * Created with the instance on the main looper, so the completion methods can post from any
     * thread without a null check.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());


    public PtrSimpleView2(Context context) {
        this(context, null);
    }

    public PtrSimpleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setContentView(View contentView) {
        this.mContentView = contentView;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.isCanRefresh = canRefresh;
    }

    public final void init() {
        mPtrSimpleHeader = new PtrSimpleHeader(getContext());
        setHeaderView(mPtrSimpleHeader);
        addPtrUIHandler(mPtrSimpleHeader);

        mPtrSimpleFooter = new PtrSimpleFooter(getContext());
        setFooterView(mPtrSimpleFooter);
        addPtrUIHandler(mPtrSimpleFooter);

        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);

        setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Unlike refresh, load-more does not check connectivity.
                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!NetUtilUI.isNetworkConnectedAndShowToast(true)) {
                    onRefreshComplete();
                    return;
                }

                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                if (mContentView == null || mContentView.getVisibility() != VISIBLE) {
                    return super.checkCanDoLoadMore(frame, content, footer);
                }

                // 内容为空的RecyclerView按默认内容视图判断
                if (mContentView instanceof RecyclerView
                        && ((RecyclerView) mContentView).getAdapter() != null
                        && ((RecyclerView) mContentView).getAdapter().getItemCount() == 0) {
                    return super.checkCanDoLoadMore(frame, content, footer);
                }

                return super.checkCanDoLoadMore(frame, mContentView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (mContentView == null || mContentView.getVisibility() != VISIBLE) {
                    // isCanRefresh is tested first, so the content check is skipped entirely when
                    // refresh is disabled; the same order holds in the two branches below.
                    return isCanRefresh && super.checkCanDoRefresh(frame, content, header);
                }

                // 内容为空的RecyclerView按默认内容视图判断
                if (mContentView instanceof RecyclerView
                        && ((RecyclerView) mContentView).getAdapter() != null
                        && ((RecyclerView) mContentView).getAdapter().getItemCount() == 0) {
                    return isCanRefresh && super.checkCanDoRefresh(frame, content, header);
                }

                return isCanRefresh && super.checkCanDoRefresh(frame, mContentView, header);
            }
        });
    }

    /**
     * At the bottom, the close is posted to run as soon as possible; otherwise it waits 300 ms.
     */
    public void onRefreshComplete() {
        if (isAlreadyBottom) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            });
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            }, 300);
        }
    }

    /**
     * Ends a load and marks the list as finished. If the list is already at the bottom, footer
     * resistance is set to 0.5 and the close is posted at once. Otherwise the close waits 300 ms
     * and then switches to the bottom state, so a second call takes the first branch.
     */
    public void onRefreshCompleteWithBottom() {
        if (isAlreadyBottom) {
            setResistanceFooter(0.5f);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            });
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                    // Runs after the close so the footer changes to its end state only once it has
                    // been put away.
                    alreadyBottom(true);
                }
            }, 300);
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Keeping the footer during refresh is the inverse of the flag, so at the bottom the footer is
     * not kept; the footer view shows or hides its end state from the same value.
     */
    public void alreadyBottom(boolean alreadyBottom) {
        setKeepFooterWhenRefresh(!alreadyBottom);
        isAlreadyBottom = alreadyBottom;
        if (mPtrSimpleFooter != null) {
            mPtrSimpleFooter.alreadyBottom(alreadyBottom);
        }
    }

    /**
     * 设置文本加载时颜色
     */
    public void setLoadingTextColor(int textColor) {
        if (mPtrSimpleHeader != null) {
            mPtrSimpleHeader.setLoadingTextColor(textColor);
        }
    }

    public void setHeaderTextColor(int textColor) {
        if (mPtrSimpleHeader != null) {
            mPtrSimpleHeader.setHeaderTextColor(textColor);
        }
    }

    public void setHeaderBgColor(int bgColor) {
        if (mPtrSimpleHeader != null) {
            mPtrSimpleHeader.setHeaderBgColor(bgColor);
        }
    }

    public void setFooterTextColor(int textColor) {
        if (mPtrSimpleFooter != null) {
            mPtrSimpleFooter.setFooterTextColor(textColor);
        }
    }

    public void setFooterBgColor(int bgColor) {
        if (mPtrSimpleFooter != null) {
            mPtrSimpleFooter.setFooterBgColor(bgColor);
        }
    }
}
