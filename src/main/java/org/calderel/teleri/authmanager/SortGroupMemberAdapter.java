/*
 * Feeds a list of ContactBean rows into a list view, drawing each row with the sort key, display
 * name and phone number, and showing the sort-key letter only above the first contact of each
 * group. Grouping comes from the SectionIndexer methods: a row's section is the first character of
 * its sort key, and a section maps back to the first index holding that character. Every row's add
 * button gets its own SortGroupMemberAdapterClickListener for that row's contact.
 */
package org.calderel.teleri.authmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ContactBean;

public class SortGroupMemberAdapter extends BaseAdapter implements SectionIndexer{
    /**
     * The list is kept by reference and read in place, so it must be sorted by sort key: a header
     * shows only at the first index of a letter, and a later run of the same letter would get
     * none.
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

    static final class ViewHolder {
        public TextView tvLetter;
        public TextView tvName;
        public TextView tvNumber;
        public Button btnAdd;
        public View view;
        public RelativeLayout addRl;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is reordered or edited.
        return position;
    }
    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        // Rows are inflated once and then reused; the ViewHolder stored in the view's tag saves
        // repeating the findViewById calls on each bind.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_bluetooh_contact, arg2, false);
            holder = new ViewHolder();
            holder.tvLetter = view.findViewById(R.id.catalog);
            holder.tvName = view.findViewById(R.id.name);
            holder.tvNumber = view.findViewById(R.id.number);
            holder.btnAdd = view.findViewById(R.id.bt_add);
            holder.view = view.findViewById(R.id.view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ContactBean bean = list.get(position);
        // 每组第一个联系人上方显示字母
        boolean first = position == getPositionForSection(getSectionForPosition(position));
        // Visibility is set on every bind because a reused view keeps the header state of the row
        // it last showed.
        holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tvLetter.setText(bean.getSortKey());
        holder.tvName.setText(bean.getDesplayName());
        holder.tvNumber.setText(bean.getPhoneNum());
        holder.btnAdd.setOnClickListener(new SortGroupMemberAdapterClickListener(this, bean));
        return view;
    }
    @Override
    public Object[] getSections() {
        return null;
    }
    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code, e.g. a sort key starting with B gives section 66; an empty
        // sort key makes charAt(0) throw.
        return list.get(position).getSortKey().charAt(0);
    }
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each call costs O(n) and getView makes one per row; -1
        // means no row starts with that character.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortKey().charAt(0) == section) return i;
        }
        return -1;
    }

    @SuppressLint("DefaultLocale")
    public static String getSortKey(String name) {
        // Delegates so sort keys here are built exactly as BluetoothContactActivity builds them.
        return BluetoothContactActivity.getSortKey(name);
    }

}
