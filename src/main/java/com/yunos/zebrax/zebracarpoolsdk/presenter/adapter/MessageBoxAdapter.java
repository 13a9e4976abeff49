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
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMessageBoxItemBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.user.MessageBoxItem;

import java.util.ArrayList;

/**
 * List adapter for message box rows. mResource must be a data-binding layout exposing the
 * messageBox variable, ivIcon and tvUnreadCount.
 */
public class MessageBoxAdapter extends ArrayAdapter<MessageBoxItem> {
    public static final String TAG = "MessageBoxAdapter";
    public int mResource;

    public MessageBoxAdapter(@NonNull Context context, int resource) {
        super(context, resource, new ArrayList<>());
        this.mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ZebraxActivityMessageBoxItemBinding binding;
        View rootView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(inflater, mResource, parent, false);
            rootView = binding.getRoot();
        } else {
            // A recycled row keeps the binding created when it was first inflated, so it is
            // fetched again rather than re-inflated.
            binding = DataBindingUtil.getBinding(convertView);
            rootView = convertView;
        }
        MessageBoxItem item = getItem(position);
        if (null != item) {
            binding.setVariable(BR.messageBox, item);
            // An empty or null icon URL falls back to the item's local icon resource. Otherwise
            // the URL is loaded into the same view.
            if (TextUtils.isEmpty(item.getIconUrl())) {
                binding.ivIcon.setImageResource(item.getIconResource());
            } else {
                Glide.with(rootView).load(item.getIconUrl()).into(binding.ivIcon);
            }
        }

        // The badge is set on every bind, including a null item, so a recycled row never keeps the
        // previous row's badge.
        if (null != item && item.isUnread()) {
            binding.tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvUnreadCount.setVisibility(View.GONE);
        }
        return rootView;
    }
}
