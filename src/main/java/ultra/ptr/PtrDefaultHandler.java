/*
 * A base handler that allows pull-down refresh only when content exists and cannot scroll further
 * up. Subclasses still supply onRefreshBegin.
 */
package ultra.ptr;

import android.view.View;

/**
 * 内容已滚到顶部时才能下拉刷新
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // Direction -1 asks whether the content can scroll up; false means it is at the top. The
        // frame and header arguments are not used.
        return content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
