/*
 * Reorders items for a two-row paged grid so consecutive items go top, then bottom, then on to the
 * next column within each page.
 */
package org.calderel.teleri.ui.widget.pagerecycleview.transform;

/**
 * Description: 两行的数据格式转换
 */
public class TwoRowDataTransform<T> extends AbsRowDataTransform<T> {
    public TwoRowDataTransform(int column) {
        super(2, column);
    }

    @Override
    public int transformIndex(int curIndex, int row, int column) {
        int pageSize = row * column;
        int page = curIndex / pageSize;
        int curPageCount = curIndex % pageSize;
        // With row 2 and column 3, the page size is 6 and in-page offsets 0..5 map to 0,3,1,4,2,5.
        // For example, curIndex 7 is page 1, offset 1, giving 3 + 6 = 9. A zero row or column
        // divides by zero.
        int newIndex = curPageCount % row == 0 ? curPageCount / row : curPageCount / row + column;
        return newIndex + page * pageSize;
    }
}
