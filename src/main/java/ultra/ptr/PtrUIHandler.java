/*
 * Follows a pull on PtrFrameLayout. The reset, prepare, begin and complete callbacks mark status
 * changes, and the position callback fires on every offset change with the current status and
 * indicator.
 */
package ultra.ptr;

import ultra.ptr.indicator.PtrIndicator;

/**
 * 头部/底部随拉动状态变化
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccessful);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
