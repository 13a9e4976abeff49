/*
 * The frame consults this callback before taking a downward drag as a refresh pull, and calls it
 * when the refresh begins.
 */
package ultra.ptr;

import android.view.View;

/**
 * 下拉刷新：能否开始，开始刷新
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
