/*
 * Adds a load-more check and start, used only when the frame's handler implements this interface.
 */
package ultra.ptr;

import android.view.View;

/**
 * 下拉刷新之外还能上拉加载更多
 */
public interface PtrHandler2 extends PtrHandler {

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
