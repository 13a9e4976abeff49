/*
 * A PtrFrameLayout with the simple header installed at construction and a refresh handler that
 * checks connectivity before calling the refresh listener. When offline, the handler closes the
 * header instead. An optional content view decides whether a pull may start. If it is absent or
 * not visible, the frame's own content is checked; if it is a RecyclerView with an empty adapter,
 * the check also falls back to the frame's content; otherwise the view's own position is used.
 * onRefreshComplete closes the header on the main thread 300 ms after it is called.
 */
package ultra.ptr.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.calderel.teleri.ui.utils.NetUtilUI;

import ultra.ptr.PtrDefaultHandler;
import ultra.ptr.PtrFrameLayout;
import ultra.ptr.header.PtrSimpleHeader;
import ultra.ptr.listener.OnRefreshListener;

public class PtrSimpleView extends PtrFrameLayout {

    public OnRefreshListener mOnRefreshListener;
    public Handler mHandler;
    /**
     * Optional view whose scroll position gates pulls in place of the frame's direct content; null
     * means use the default.
     */
    public View mContentView;

    public PtrSimpleView(Context context) {
        this(context, null);
    }

    public PtrSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setContentView(View contentView) {
        this.mContentView = contentView;
    }

    public final void init() {
        PtrSimpleHeader mPtrSimpleHeader = new PtrSimpleHeader(getContext());
        setHeaderView(mPtrSimpleHeader);
        addPtrUIHandler(mPtrSimpleHeader);
        setPtrHandler(new PtrDefaultHandler() {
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
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // No custom view, or one that is not visible, falls back to the frame's own
                // content.
                if (mContentView == null || mContentView.getVisibility() != VISIBLE) {
                    return checkContentCanBePulledDown(frame, content, header);
                }

                // 内容为空的RecyclerView按默认内容视图判断
                if (mContentView instanceof RecyclerView
                        && ((RecyclerView) mContentView).getAdapter() != null
                        && ((RecyclerView) mContentView).getAdapter().getItemCount() == 0) {
                    // An empty adapter has nothing to scroll, so the check uses the frame's
                    // content view instead of the list.
                    return super.checkCanDoRefresh(frame, content, header);
                }

                return super.checkCanDoRefresh(frame, mContentView, header);
            }
        });
    }

    /**
     * The handler is created on the main looper on first use, so this can be called from any
     * thread; each call posts its own close.
     */
    public void onRefreshComplete() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComplete();
            }
        }, 300);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }


}
