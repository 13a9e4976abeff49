package com.yunos.zebrax.zebracarpoolsdk.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityTripMessageItemBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMBamInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMPeerInfo;

/**
 * List adapter for chat rows. The unread badge and avatar are chosen from each IMChat's unread
 * count and type.
 */
public class TripMessageAdapter extends ArrayAdapter<IMChat> {
    public static final String TAG = "TripMessageAdapter";
    public int mResource;

    public TripMessageAdapter(@NonNull Context context, int resource) {
        // Unlike the other adapters, no list is passed here, so ArrayAdapter creates its own empty
        // backing list.
        super(context, resource);
        this.mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ZebraxActivityTripMessageItemBinding binding;
        View rootView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(inflater, mResource, parent, false);
            rootView = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(convertView);
            rootView = convertView;
        }
        IMChat item = getItem(position);
        if (item != null) {
            binding.setVariable(BR.chat, item);
            // The badge shows only for a count above zero. Zero or a negative count hides it.
            if (item.getUnreadInfo().getCount() > 0) {
                binding.tvUnreadCount.setVisibility(View.VISIBLE);
            } else {
                binding.tvUnreadCount.setVisibility(View.GONE);
            }

            // type 0: peer chat, type 2: BMA chat
            if(item.getType() == 0) {
                IMPeerInfo peerInfo = item.getPeerInfo();
                // The image is loaded only when peer info and a non-empty URL are both present.
                // Otherwise the view is left as it is.
                if(peerInfo != null && !TextUtils.isEmpty(peerInfo.getAvatarUrl())) {
                    Glide.with(rootView).load(item.getPeerInfo().getAvatarUrl()).into(binding.ivAvatar);
                }
            } else if(item.getType() == 2) {
                IMBamInfo bmaInfo = item.getBmaInfo();
                if(bmaInfo != null && !TextUtils.isEmpty(bmaInfo.getLogo())) {
                    Glide.with(rootView).load(item.getBmaInfo().getLogo()).into(binding.ivAvatar);
                }
            }
        }
        return rootView;
    }
}
