/*
 * Shows emergency contacts as data-bound list rows, each with an edit icon that opens the contact
 * editor. getView inflates the given layout through data binding on first use, or takes the
 * binding already attached to a recycled view. It then binds the contact at that position and
 * stores it as the edit icon's tag. One shared click listener reads that tag back and starts
 * EditEmergencyContactActivity with the contact's phone and name. The list starts empty, so
 * contacts arrive later through ArrayAdapter's add methods.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxListItemSecurityContactBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.user.EmergencyContact;
import com.yunos.zebrax.zebracarpoolsdk.ui.EditEmergencyContactActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;

import java.util.ArrayList;

public class SecurityContactAdapter extends ArrayAdapter<EmergencyContact> {
    public static final String TAG = "SecurityContactAdapter";
    public int mResource;
    public Context mContext;

    public SecurityContactAdapter(@NonNull Context context, int resource) {
        // Passes a new empty list so rows come only from later add or addAll calls. The resource
        // id is kept because getView inflates it through data binding instead of letting
        // ArrayAdapter inflate it.
        super(context, resource, new ArrayList<>());
        this.mContext = context;
        this.mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ZebraxListItemSecurityContactBinding binding;
        View rootView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The layout must be a data-binding layout that produces
            // ZebraxListItemSecurityContactBinding, since the result is assigned to that type.
            binding = DataBindingUtil.inflate(inflater, mResource, parent, false);
            rootView = binding.getRoot();
        } else {
            // A recycled view still carries the binding made when it was first inflated, so
            // nothing is inflated again.
            binding = DataBindingUtil.getBinding(convertView);
            rootView = convertView;
        }
        EmergencyContact item = getItem(position);
        if (null != item) {
            binding.setVariable(BR.emergencyContact, item);
        }
        binding.ivEdit.setOnClickListener(mClickListener);
        // The tag hands this row's contact to the click listener, because one listener instance
        // serves every row.
        binding.ivEdit.setTag(item);
        return rootView;
    }

    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_edit) {
                EmergencyContact contact = (EmergencyContact) v.getTag();
                Intent intent = new Intent(mContext, EditEmergencyContactActivity.class);
                // The extra keys are plain strings, so they must match the keys
                // EditEmergencyContactActivity reads.
                intent.putExtra("mode", 1);
                intent.putExtra("phone", contact.getEmergencyContactPhone());
                intent.putExtra("name", contact.getEmergencyContactName());
                mContext.startActivity(intent);
            }
        }
    };
}
