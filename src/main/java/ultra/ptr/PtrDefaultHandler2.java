/*
 * Adds the load-more check: loading is allowed only when content exists and cannot scroll further
 * down.
 */
package ultra.ptr;

import android.view.View;

/**
 * 内容已滚到底部时才能上拉加载更多
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Direction 1 asks whether the content can scroll down.
        return content != null && !content.canScrollVertically(1);
    }
}
