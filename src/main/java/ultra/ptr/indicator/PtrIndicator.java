/*
 * Holds the current and previous pull offsets. setCurrentPos moves the current value into last
 * before storing the new one, so last is always one step behind. PtrFrameLayout writes these
 * values and UI handlers read them.
 */
package ultra.ptr.indicator;

/**
 * 拉动的距离：本次与上次的位置（像素，向下或向上拉都为正）
 */
public class PtrIndicator {

    public int mCurrentPos;
    public int mLastPos;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public void setCurrentPos(int pos) {
        // Setting 0, then 20, then 35 leaves last at 20 and current at 35.
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }
}
