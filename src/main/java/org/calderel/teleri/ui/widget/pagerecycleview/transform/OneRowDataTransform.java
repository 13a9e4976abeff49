/*
 * Paged-grid index mapping for a single row: the base class gets one row and the given column
 * count, and indices pass through unchanged.
 */
package org.calderel.teleri.ui.widget.pagerecycleview.transform;

/**
 * Description: 一行的数据格式转换
 */
public class OneRowDataTransform<T> extends AbsRowDataTransform<T> {
    public OneRowDataTransform(int column) {
        super(1, column);
    }

    @Override
    public int transformIndex(int curIndex, int row, int column) {
        return curIndex;
    }
}
