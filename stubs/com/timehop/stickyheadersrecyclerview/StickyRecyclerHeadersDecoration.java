// Stand-in for timehop sticky-headers-recyclerview (served only against the old support RecyclerView): room above each group for its header, and the header of the first visible item kept at the top.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reserves room above the first item of each header group for that group's header, and draws the
 * headers over the list, binding one cached holder per header id.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter mAdapter;
    private final LongSparseArray<RecyclerView.ViewHolder> mHeaders = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (startsGroup(position)) {
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()
                    || mAdapter.getHeaderId(position) < 0 || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            // Only the first visible child's header is clamped to the top padding; unlike the
            // timehop library, the next group's header never pushes it up.
            if (i == 0) {
                top = Math.max(parent.getPaddingTop(), top);
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsGroup(int position) {
        if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()) {
            return false;
        }
        long id = mAdapter.getHeaderId(position);
        return id >= 0 && (position == 0 || mAdapter.getHeaderId(position - 1) != id);
    }

    /** The bound and laid-out header view for the item at position (one holder per header id). */
    private View getHeader(RecyclerView parent, int position) {
        long id = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaders.get(id);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            mHeaders.put(id, holder);
        }
        mAdapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
