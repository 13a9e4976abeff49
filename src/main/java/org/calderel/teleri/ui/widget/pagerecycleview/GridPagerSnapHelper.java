/*
 * Snaps a horizontal paged grid so that a page's first item ends flush with the left padding. A
 * page is row * column consecutive adapter positions. findSnapView picks the visible page start
 * closest to the left edge after a drag, and findTargetSnapPosition picks the page start to fling
 * to. calculateDistanceToFinalSnap gives the horizontal pixels left to scroll.
 */
package org.calderel.teleri.ui.widget.pagerecycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 横向分页网格的整页对齐：每页 row * column 项，滑动后停在某页的开头
 */
public class GridPagerSnapHelper extends SnapHelper {

    /**
     * row and column default to 1 and the setters keep them at least 1, so the page size is never
     * zero.
     */
    public int row = 1;
    public int column = 1;

    /** 每次刷新都重新设置网格：先撤下上一次的分页对齐 */
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // SnapHelper throws when another fling listener is already set, so a leftover one from an
        // earlier helper is dropped first.
        if (recyclerView != null && recyclerView.getOnFlingListener() != null
                && recyclerView.getOnFlingListener() != this) {
            recyclerView.setOnFlingListener(null);
        }
        super.attachToRecyclerView(recyclerView);
    }

    public void setRow(int row) {
        this.row = Math.max(row, 1);
    }

    public void setColumn(int column) {
        this.column = Math.max(column, 1);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Only x is corrected; y stays 0.
        return new int[]{layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft(), 0};
    }

    /** 可见的页开头中离左边最近的一项 */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Skips children that are not at a page start, e.g. with 2 x 4 only positions 0, 8, 16
            // and so on qualify.
            if (layoutManager.getPosition(child) % (row * column) != 0) continue;
            int distance = Math.abs(layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // An empty layout yields no target.
        if (layoutManager.getChildCount() == 0) return RecyclerView.NO_POSITION;
        int first = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            first = Math.min(first, layoutManager.getPosition(layoutManager.getChildAt(i)));
        }
        int pageSize = row * column;
        // With 2 x 4, a first visible position of 13 falls in page 1; a positive velocityX moves
        // to page 2 (position 16), while zero or negative stays at 8.
        int page = first / pageSize + (velocityX > 0 ? 1 : 0);
        // Clamps to the last page: 20 items give 19 / 8 = 2, so the target never passes 16; with 0
        // items the last page is 0.
        int lastPage = Math.max((layoutManager.getItemCount() - 1) / pageSize, 0);
        return Math.min(page, lastPage) * pageSize;
    }
}
