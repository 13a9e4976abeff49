/*
 * Shows carpool demands in a list through data binding. getView inflates a
 * ZebraxActivityDemandItemBinding for a new row or reuses the binding of a recycled one, and
 * updateItem binds the demand, the adapter itself and the passenger avatar. The action and refuse
 * buttons of every row share one click listener and carry their row position as a tag. The
 * InnerItemOnclickListener must therefore be set before any click, and it uses that tag to find
 * the item.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityDemandItemBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.InnerItemOnclickListener;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.List;

/**
 * 需求列表的适配器
 */

public class DemandAdapter extends LoadMoreAdapter<DemandDetail> {
    public static final String TAG = "DemandAdapter";

    public int resource;
    public Context context;
    public InnerItemOnclickListener mListener;

    /**
     * Forwards clicks on either row button to mListener, which stays null until
     * setOnInnerItemOnClickListener is called.
     */
    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(final View v) {
            mListener.itemClick(v);
        }
    };

    public DemandAdapter(Context context, int resource, List<DemandDetail> items) {
        super(context, resource, items);
        this.resource = resource;
        this.context = context;
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener = listener;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZebraxActivityDemandItemBinding binding;

        // A recycled row already carries its binding, so the binding is looked up instead of
        // inflating the layout again.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(inflater, resource, parent, false);
            convertView = binding.getRoot();
        } else {
            binding = DataBindingUtil.findBinding(convertView);
        }

        updateItem(position, binding, getItem(position));
        return convertView;
    }

    class ViewHolder {
        public ZebraxActivityDemandItemBinding mBinding;

        public ZebraxActivityDemandItemBinding getmBinding() {
            return mBinding;
        }

        public void setmBinding(ZebraxActivityDemandItemBinding mBinding) {
            this.mBinding = mBinding;
        }
    }

    private void updateItem(int position, ZebraxActivityDemandItemBinding binding, DemandDetail demand) {
        LogUtil.d(TAG, "position: " + position + " orderInfo: " + (demand != null ? demand.toString() : null));
        if (demand != null) {
            binding.setVariable(BR.demandInfo, demand);
        }
        // When demand is null, the row keeps whatever demandInfo it was last bound with.
        binding.setVariable(BR.adapter, this);

        binding.btnAction.setOnClickListener(mClickListener);
        // The tag is the list position, the only link from the clicked button back to its
        // DemandDetail.
        binding.btnAction.setTag(position);
        binding.btnRefuse.setOnClickListener(mClickListener);
        binding.btnRefuse.setTag(position);

        // Falls back to the bundled default avatar when the demand is null or the passenger has no
        // avatar URL; getPassengerInfo must be non-null for a non-null demand.
        String url = demand != null ? demand.getPassengerInfo().getAvatarUrl() : null;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(binding.ivAvatar);
        } else {
            Glide.with(context).load(R.drawable.zebrax_default_avatar).into(binding.ivAvatar);
        }
    }
}
