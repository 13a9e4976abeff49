/*
 * Works with BaseStickyRecyclerAdapter to give grouped lists a header. getItemOffsets leaves room
 * above the first item of each group, equal to the measured header height. onDrawOver draws one
 * header, for the group of the first child, over the list at the top of the canvas. Both paths
 * share one lazily created header holder, rebound and remeasured for each position, so no header
 * view is kept per group.
 */
package org.calderel.teleri.ui.widget.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.calderel.teleri.ui.adapter.RecyclerViewHolder;

/**
 * 为每组第一条留出分组头的位置并画出分组头；最上面可见的一组的头固定在顶部。
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    public final BaseStickyRecyclerAdapter<?> mAdapter;
    /**
     * Created on first use and reused; its content is whatever position was measured or drawn
     * last.
     */
    public RecyclerViewHolder mHeaderHolder;

    public StickyItemDecoration(BaseStickyRecyclerAdapter<?> adapter) {
        mAdapter = adapter;
    }

    public boolean isFirstInGroup(int position) {
        // Position 0 always opens a group; after that, a change of header id opens one, e.g. ids
        // A, A, B mark positions 0 and 2.
        return position == 0 || !mAdapter.getHeaderId(position).equals(mAdapter.getHeaderId(position - 1));
    }

    public View getHeaderView(RecyclerView parent, int position) {
        if (mHeaderHolder == null) {
            mHeaderHolder = mAdapter.onCreateHeaderViewHolder(parent);
        }
        mAdapter.onBindHeaderViewHolder(mHeaderHolder, position);
        View header = mHeaderHolder.itemView;
        // Width is forced to the list's width. Height is exact when the layout params give a
        // positive pixel height; otherwise it is unbounded, so the header takes its content
        // height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int childHeight = lp != null && lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) : heightSpec;
        header.measure(widthSpec, childHeight);
        // Laid out at 0,0, so drawing it later puts it at the top-left of the canvas.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions at or past getRealItemCount get no header space.
        if (position == RecyclerView.NO_POSITION || position >= mAdapter.getRealItemCount()) {
            return;
        }
        if (isFirstInGroup(position)) {
            outRect.top = getHeaderView(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || mAdapter.getRealItemCount() == 0) {
            return;
        }
        // Child 0 is the first child in layout; its group's header is the one pinned at the top.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION || position >= mAdapter.getRealItemCount()) {
            return;
        }
        View header = getHeaderView(parent, position);
        c.save();
        header.draw(c);
        c.restore();
    }
}
