/*
 * Pads a copy of the list with nulls up to whole pages, then reorders it with the given transform;
 * e.g. 10 items with 2 x 4 pages become 16 entries, 6 of them null. The input list is left
 * unchanged.
 */
package org.calderel.teleri.ui.widget.pagerecycleview;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.ui.widget.pagerecycleview.transform.AbsRowDataTransform;

/**
 * 分页网格数据：补 null 到整页后按行列转换
 */
public class GridPagerUtils {

    public static <T> List<T> transformAndFillEmptyData(AbsRowDataTransform<T> transform, List<T> data) {
        List<T> filled = new ArrayList<>(data);
        int pageSize = transform.getRow() * transform.getColumn();
        // A page size of 0 or less returns the plain copy, untransformed.
        if (pageSize <= 0) return filled;
        while (filled.size() % pageSize != 0) {
            filled.add(null);
        }
        return transform.transform(filled);
    }
}
