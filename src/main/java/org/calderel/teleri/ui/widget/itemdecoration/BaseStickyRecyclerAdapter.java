/*
 * Base adapter for lists whose items fall into groups. Each run of equal header ids shares one
 * header, which StickyItemDecoration measures and draws through the two header callbacks.
 * getHeaderId must not return null, since ids are compared with equals.
 */
package org.calderel.teleri.ui.widget.itemdecoration;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;

/**
 * 带吸顶分组头的列表适配器：同一 headerId 的连续条目共用一个分组头，由 StickyItemDecoration 绘制。
 */
public abstract class BaseStickyRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseStickyRecyclerAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    /** 条目所属分组的标识，相邻条目标识相同即同一组。 */
    public abstract String getHeaderId(int position);

    /**
     * Called once by StickyItemDecoration; the same holder is rebound for every header it shows.
     */
    public abstract RecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * position is an item position; bind the header of the group that item belongs to.
     */
    public abstract void onBindHeaderViewHolder(RecyclerViewHolder holder, int position);
}
