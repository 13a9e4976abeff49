/*
 * Base for reordering a paged grid's list: transform copies the list and moves each entry i to
 * transformIndex(i, row, column), which subclasses define.
 */
package org.calderel.teleri.ui.widget.pagerecycleview.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页网格的数据顺序转换：横向 GridLayoutManager 按列排，页面上要按行读
 */
public abstract class AbsRowDataTransform<T> {

    public final int row;
    public final int column;

    public AbsRowDataTransform(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /** 第 curIndex 项在转换后的位置 */
    public abstract int transformIndex(int curIndex, int row, int column);

    /** data 的长度须是整页（row * column 的倍数） */
    public List<T> transform(List<T> data) {
        // The copy only sets the size, and every slot is then overwritten. transformIndex must map
        // positions one to one within the list; otherwise entries are lost or an index error is
        // thrown.
        List<T> out = new ArrayList<>(data);
        for (int i = 0; i < data.size(); i++) {
            out.set(transformIndex(i, row, column), data.get(i));
        }
        return out;
    }
}
