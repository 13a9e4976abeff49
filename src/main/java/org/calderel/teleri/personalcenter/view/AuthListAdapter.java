/*
 * Binds Bluetooth authorization records to cards in a RecyclerView list. convert fills each card's
 * phone, privilege label and validity range, styles the card from its status and enable flag, and
 * sets a click listener that opens ManageBluetoothKeyActivity. The listener picks its action type
 * from the same status and enable checks used for the styling, so what a card looks like and what
 * a tap does stay in step.
 */
package org.calderel.teleri.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.authmanager.ManageBluetoothKeyActivity;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.styleable.BanmaImageView;
import org.calderel.teleri.ui.styleable.BanmaLinearLayout;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.UIUtils;

public class AuthListAdapter extends BaseRecyclerAdapter<BluetoothAuthData> {
    
    
    public AuthListAdapter(Context context, List<BluetoothAuthData> data){
        super(context,data, R.layout.auth_list_item);
    }
    
    /**
     * Caps the number of cards at eight whatever the list size, so with ten records only the first
     * eight are bound; PCAuthView switches to a non-clickable footer at that same size.
     */
    @Override
    public int getRealItemCount() {
        return Math.min(super.getRealItemCount(), 8);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, final BluetoothAuthData data) {
        BanmaImageView authState = (BanmaImageView) holder.getView(R.id.item_state);
        TextView authUserName = (TextView) holder.getView(R.id.item_phone);
        TextView authLimitType = (TextView) holder.getView(R.id.item_auth);
        TextView authDateLimit = (TextView) holder.getView(R.id.item_date);
        BanmaLinearLayout container = (BanmaLinearLayout) holder.getView(R.id.item_container);

        authUserName.setText(data.getMobile());

        // Privilege 0 and 1 share the full_auth_type_2 label and 2 gets min_auth_type_2; any other
        // value leaves the text view unchanged.
        if (data.getKey_privilege() == 0 || data.getKey_privilege() == 1) {
            authLimitType.setText(R.string.full_auth_type_2);
        } else if (data.getKey_privilege() == 2) {
            authLimitType.setText(R.string.min_auth_type_2);
        }
        // An end time of 0 shows the always string; otherwise start and end each go through
        // DateUtils.getYYMMddPointFormat and are joined as start - end.
        if (data.getKey_end_time() == 0) {
            authDateLimit.setText(UIUtils.getResources().getString(R.string.always));
        } else {
            StringBuilder timeString = new StringBuilder();
            timeString.append(DateUtils.getYYMMddPointFormat(data.getKey_start_time()));
            timeString.append(" - ");
            timeString.append(DateUtils.getYYMMddPointFormat(data.getKey_end_time()));
            authDateLimit.setText(timeString);
        }

        // The state icon's background and style type are changed between resume() and pause() on
        // its decorator.
        authState.getDecorator().resume();
        // Status 6 is tested before the enable flag, so a status-6 record looks disabled even when
        // enabled; enabled records get the valid look, and the rest get the prohibit background
        // with the prohibit icon for status 3 or the prohibiting icon for any other status.
        if (6 == data.getStatus()) {
            authState.setBackgroundResource(R.drawable.grant_card_ic_disable);
            authState.getDecorator().setStyleType("auth_card_disable");

            container.setBackgroundResource(R.drawable.grant_card_invalid_bg);
            container.getDecorator().setStyleType("auth_card_disabled_bg");
        } else if (data.getIs_enable()) {
            authState.setBackgroundResource(R.drawable.grant_card_ic_valid);
            authState.getDecorator().setStyleType("auth_card_auth");

            container.setBackgroundResource(R.drawable.grant_card_valid_bg);
            container.getDecorator().setStyleType("auth_card_normal_bg");
        } else {
            if (3 == data.getStatus()) {
                authState.setBackgroundResource(R.drawable.grant_card_ic_prohibit);
            } else if (3 != data.getStatus()) {
                authState.setBackgroundResource(R.drawable.grant_card_ic_prohibiting);
            }
            container.setBackgroundResource(R.drawable.grant_card_prohibit_bg);
            container.getDecorator().setStyleType("auth_card_forbid_bg");
        }
        authState.getDecorator().pause();

        // A tap follows the same branches: enabled gives bluetooth_action_type 2, disabled with
        // status 3 gives 1, other disabled gives 3, and status 6 starts nothing. The record goes
        // in as bluetooth_key, with request code 4146, apart from the 4145 used by PCAuthView's
        // add flows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ManageBluetoothKeyActivity.class);
                if (data.getStatus() != 6) {
                    if (data.getIs_enable()) {
                        intent.putExtra("bluetooth_action_type", 2);
                    } else {
                        if (3 == data.getStatus()) {
                            intent.putExtra("bluetooth_action_type", 1);
                        } else if (3 != data.getStatus()) {
                            intent.putExtra("bluetooth_action_type", 3);
                        }
                    }

                    intent.putExtra("bluetooth_key", data);
                    PCHelper.startActivityForResult(mContext, intent, 4146);
                }
            }
        });
    }
}
