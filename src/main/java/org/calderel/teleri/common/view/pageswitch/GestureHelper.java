/*
 * Tracks the direction of a vertical drag for the page switcher. isActionValid screens a move by
 * its angle and size. invalidAction splits the running drag into upward (1) and downward (2)
 * segments. getActionEfcLast reports the direction the gesture last settled in, with 0 meaning
 * none. The state persists until reset is called.
 */
package org.calderel.teleri.common.view.pageswitch;

import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 分类描述: 手势助手
 */
public class GestureHelper {

    // 防抖动距离=5dp，超过抖动距离认为是有效的拖动
    public final int SHAKE_DISTANCE = UIUtils.dip2px(5);
    /**
     * Minimum vertical travel for a move, or for a direction segment, to count.
     */
    public final int DESTINY_DISTANCE = UIUtils.dip2px(5);


    /**
     * Direction code of the last closed segment that counted: 1 for upward finger motion (dy < 0),
     * 2 for downward, 0 for none.
     */
    public int actionEfcLast = 0;
    public int curAction = 0;
    /**
     * Running totals of the current segment since the last direction change or reset.
     */
    public int temdy = 0;
    public int temdx = 0;

    /**
     * 判断是否有效的移动（）
     * @param dx 当前X移动距离
     * @param dy 当前Y移动距离
     * @return 是否是有效的移动
     */
    public boolean isActionValid(int dx, int dy) {
        // 判断是否有效的移动（滑动距离必须超过防抖动距离）
        return isEfficDY(dx, dy) && !(Math.abs(dy) < DESTINY_DISTANCE) ;
    }

    /**
     * 记录无效的action
     */
    public void invalidAction(int dx, int dy) {

        // A direction change closes the running segment, which counts only if it moved at least
        // DESTINY_DISTANCE vertically and more vertically than sideways. E.g. +4 then -10: the 4px
        // segment is dropped, and the new -10 segment makes getActionEfcLast return 1.
        if (dy > 0) {
            if (curAction != 2) {
                if (Math.abs(temdy) >= DESTINY_DISTANCE) {
                    if (isEfficDY(temdx, temdy)) {
                        actionEfcLast = curAction;
                    }
                }
                temdx = 0;
                temdy = 0;
            }
            curAction = 2;

        } else if (dy < 0) {
            if (curAction != 1) {
                if (Math.abs(temdy) >= DESTINY_DISTANCE) {
                    if (isEfficDY(temdx, temdy)) {
                        actionEfcLast = curAction;
                    }
                }
                temdx = 0;
                temdy = 0;
            }
            curAction = 1;
        }
        // A dy of 0 keeps the current segment and only adds sideways drift.
        temdy += dy;
        temdx += dx;

    }

    /**
     * 判断某次有效
     * @param dx dx
     * @param dy dy
     * @return true 竖线移动
     */
    public final boolean isEfficDY(int dx, int dy) {
        // Strictly vertical-dominant, so dx=3 with dy=3 fails.
        return !(Math.abs(dx) >= Math.abs(dy));
    }

    public void reset() {
        actionEfcLast = 0;
        temdy = 0;
        temdx = 0;
        curAction = 0;
    }

    public int getActionEfcLast() {

        // 防抖动距离=5dp，超过认为拖动已经发生，取当前Action而不是上一有效的Action
        if (Math.abs(temdy) >= DESTINY_DISTANCE) {
            // The current segment overrides the last closed one once it reaches the minimum
            // distance; its angle is not checked here.
            return curAction;
        }

        return actionEfcLast;
    }
}
