/*
 * Adapter that lays out a single position space as headers first, then data rows, then footers.
 * getItemViewType encodes header and footer slots as offsets from two base codes, and
 * onCreateViewHolder decodes those codes back into the stored views. Data rows use code 0 and the
 * one inflated layout. convert and click callbacks receive the index into mData, not the adapter
 * position.
 */
package org.calderel.teleri.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.ui.customlistener.OnItemClickListener;

/**
 * 单一布局的列表适配器，可加头部、底部；子类在 convert 里填数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Header codes count up from here and footer codes count up from TYPE_FOOTER; with 2 headers,
     * 3 rows and 1 footer, positions 0 to 5 give 100000, 100001, 0, 0, 0, 200000.
     */
    public static final int TYPE_HEADER = 100000;
    public static final int TYPE_FOOTER = 200000;

    public Context mContext;
    /**
     * Holds the list passed in, not a copy, so callers that change it must notify the adapter
     * themselves; a null list becomes a fresh empty list.
     */
    public List<T> mData;
    public int mLayoutId;
    public final List<View> mHeaderViews = new ArrayList<>();
    public final List<View> mFooterViews = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data == null ? new ArrayList<>() : data;
        mLayoutId = layoutId;
    }

    public abstract void convert(RecyclerViewHolder holder, int position, T data);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getRealItemCount() {
        return mData.size();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Adding a view shifts every later position and type code, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    /** 移除最后加入的底部 */
    public void removeFooterView() {
        if (!mFooterViews.isEmpty()) {
            mFooterViews.remove(mFooterViews.size() - 1);
            notifyDataSetChanged();
        }
    }

    /** 移除全部头部 */
    public void clearHeaderView() {
        mHeaderViews.clear();
        notifyDataSetChanged();
    }

    /** 移除全部底部 */
    public void clearFooterView() {
        mFooterViews.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) return TYPE_HEADER + position;
        int footer = position - getHeadersCount() - getRealItemCount();
        if (footer >= 0) return TYPE_FOOTER + footer;
        return 0;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer codes are checked first because every footer code is also above TYPE_HEADER.
        if (viewType >= TYPE_FOOTER) return RecyclerViewHolder.createViewHolder(mFooterViews.get(viewType - TYPE_FOOTER));
        if (viewType >= TYPE_HEADER) return RecyclerViewHolder.createViewHolder(mHeaderViews.get(viewType - TYPE_HEADER));
        RecyclerViewHolder holder = RecyclerViewHolder.createViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        // also wired when the row is made, for rows bound by a subclass or a listener set after binding
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because rows move after creation; subtracting the
            // header count turns it into the mData index, and clicks at NO_POSITION are dropped.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position - getHeadersCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Header and footer views arrive already built, so only data rows are bound.
        if (getItemViewType(position) != 0) return;
        // With 2 headers, adapter position 4 binds mData.get(2).
        final int realPosition = position - getHeadersCount();
        convert(holder, realPosition, mData.get(realPosition));
        // Rewires the row only while a listener is set; the body matches the creation-time one.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, adapterPosition - getHeadersCount());
                }
            });
        }
    }
}
