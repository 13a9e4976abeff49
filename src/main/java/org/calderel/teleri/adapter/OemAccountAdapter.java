/*
 * Shows each OEM account's formatted mobile number and a name chosen by the account type.
 */
package org.calderel.teleri.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.TspListBean;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.utils.ZXQUtils;

public class OemAccountAdapter extends BaseRecyclerAdapter<TspListBean> {

    public OemAccountAdapter(Context context, List<TspListBean> data) {
        super(context, data, R.layout.oem_account_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, TspListBean bean) {
        // A null bean leaves the recycled row's earlier content as it was.
        if(bean == null) return;

        TextView oemName = holder.getView(R.id.oem_name);
        TextView oemMobile = holder.getView(R.id.oem_mobile);
        TextView oemSpecial = holder.getView(R.id.oem_special);

        oemMobile.setText(ZXQUtils.formatMobile(bean.getMobile()));
        // Account type 3 shows the special badge and a fixed label; any other type uses the first
        // OEM's name, so its OEM list must hold at least one entry.
        if(bean.getAccountType() == 3L) {
            oemSpecial.setVisibility(View.VISIBLE);
            oemName.setText(mContext.getString(R.string.smpv_account) + mContext.getString(R.string.oem_account));
        }else {
            oemSpecial.setVisibility(View.GONE);
            oemName.setText(bean.getOemList().get(0).getOemName() + mContext.getString(R.string.oem_account));
        }
    }
}
