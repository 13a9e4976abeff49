/*
 * Contract for a single lock-panel button: three display states, a click listener, visibility and
 * clickability.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

public interface LockItemHolder {
    /**
     * 恢复正常图标
     */
    void statusNormal();

    /**
     * 图标loading
     */
    void statusLoading();

    /**
     * 设置图标禁用
     */
    void statusDisable();
    /**
     * 设置点击事件
     */
    void addOnClickListener(ViewHolderImpl.OnClickListener onClickListener);
    /**
     * 隐形or显示
     */
    void setVisible(boolean visiable);
    /**
     * Toggles whether taps are accepted, separately from the display state.
     */
    void clickAble(boolean isClickable);
}
