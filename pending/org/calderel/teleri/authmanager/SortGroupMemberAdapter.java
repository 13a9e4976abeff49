package org.calderel.teleri.authmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;

import org.calderel.teleri.bean.ContactBean;

/**
 * List adapter over ContactBean rows that also implements SectionIndexer, so a list can jump by
 * section. Every override is native, so row and section behaviour cannot be changed here.
 */
public class SortGroupMemberAdapter extends BaseAdapter implements SectionIndexer{
    /**
     * Held by reference, not copied. Changes to the caller's list show only after
     * notifyDataSetChanged.
     */
    public List<ContactBean> list = null;
    public Activity mContext;

    static {
        // registers the native method implementations of this class
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SortGroupMemberAdapter.class);
    }

    public SortGroupMemberAdapter(Activity mContext, List<ContactBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Caches a row's child views. It is static, so it keeps no reference to the adapter.
     */
    static final class ViewHolder {
        public TextView tvLetter;
        public TextView tvName;
        public TextView tvNumber;
        public Button btnAdd;
        public View view;
        public RelativeLayout addRl;
    }

    @Override
    public native int getCount();
    @Override
    public native Object getItem(int position);
    @Override
    public native long getItemId(int position);
    @Override
    public native View getView(final int position, View view, ViewGroup arg2);
    @Override
    public native Object[] getSections();
    @Override
    public native int getSectionForPosition(int position);
    @Override
    public native int getPositionForSection(int section);

    /**
     * Static, so it can be called without an adapter instance.
     */
    @SuppressLint("DefaultLocale")
    public static native String getSortKey(String name);

}
