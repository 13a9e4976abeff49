/*
 * Binds device records into a sticky-header list: each row shows the device name (the model when
 * no name is set), a host marker, the last login time and a button whose taps go to a listener
 * with the row position. Every position maps to the same header id, and the header view is
 * inflated from its own layout with a fixed subtitle.
 */
package org.calderel.teleri.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.homepage.other.pki.DeviceListBean;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.styleable.BanmaBiGhostButton;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.widget.itemdecoration.BaseStickyRecyclerAdapter;

public class DeviceManagerAdapter extends BaseStickyRecyclerAdapter<DeviceListBean.DataBean> {

    /**
     * Receives taps from the button of non-host rows; when null, taps are ignored.
     */
    public OnItemClickListener mListener;

    public DeviceManagerAdapter(Context mContext, List<DeviceListBean.DataBean> mData, OnItemClickListener eListener) {
        super(mContext, mData, R.layout.item_device_manager);
        mListener = eListener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, DeviceListBean.DataBean data) {
        TextView tvDeviceName = holder.getView(R.id.device_name_tv);
        TextView tvLastDate = holder.getView(R.id.date_tv);
        BanmaBiGhostButton btnSwitch = holder.getView(R.id.switchBtn);
        View dividingLine = holder.getView(R.id.dividing_line);
        // Hides the divider when position is getRealItemCount() - 1, so the final item has no line
        // beneath it.
        dividingLine.setVisibility(position == getRealItemCount() - 1 ? View.GONE : View.VISIBLE);
        String deviceName = "";
        if (TextUtils.isEmpty(data.getDeviceName())) {
            deviceName = data.getDeviceModel();
        } else {
            deviceName = data.getDeviceName();
        }
        // Host devices get no switch button, and their name is wrapped in the host_device format
        // string.
        if (data.isHost()) {
            btnSwitch.setVisibility(View.GONE);
            tvDeviceName.setText(mContext.getResources().getString(R.string.host_device, deviceName));
        } else {
            btnSwitch.setVisibility(View.VISIBLE);
            tvDeviceName.setText(deviceName);
        }
        // A locked device gets an enabled button labelled to start use; an unlocked one shows the
        // prohibit label on a disabled button, so only locked devices can be tapped here.
        if (data.isLocked()) {
            btnSwitch.setEnabled(true);
            btnSwitch.setText(mContext.getString(R.string.start_use));
        } else {
            btnSwitch.setEnabled(false);
            btnSwitch.setText(mContext.getString(R.string.prohibit_use));
        }
        // 显示时间
        Long loginTime = data.getLastLoginTime();
        if (loginTime == null || loginTime == 0) {
            // A missing or zero login time means no time is known. The text is still cleared so a
            // recycled row does not keep an older date.
            tvLastDate.setText("");
        } else {
            String lastLoginTime = DateUtils.getYYMMddHHmmFormat(loginTime);
            tvLastDate.setText(mContext.getResources().getString(R.string.device_login, lastLoginTime));
        }
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The view argument is passed as null; listeners must identify the row by the
                    // position captured when the row was bound.
                    mListener.onItemClick(null, position);
                }
            }
        });
    }

    @Override
    public String getHeaderId(int position) {
        // Returns the same id for every position.
        return "";
    }

    @Override
    public RecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        RecyclerViewHolder holder = new RecyclerViewHolder((LayoutInflater.from(mContext)
                .inflate(R.layout.header_device_manager, parent, false)));
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerViewHolder holder, int position) {
        TextView menuName = holder.getView(R.id.text_head);
        menuName.setText(R.string.device_manager_sub_title2);
    }
}
