/*
 * Renders each device tied to the account as one row of item_phone_info, with a name, an optional
 * last-login line, a divider and a radio button. A host device shows a host label and no radio
 * button. Taps on a radio button are passed by position to the OnRadioCheckListener. The adapter
 * only reflects each row's isCheck and never changes it itself.
 */
package org.calderel.teleri.homepage.other.pki;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.styleable.BanmaRadioButton;
import org.calderel.teleri.ui.utils.DateUtils;

public class DeviceListAdapter extends BaseRecyclerAdapter<DeviceListBean.DataBean> {

    public interface OnRadioCheckListener {
        void onCheck(int position);
    }

    /**
     * Null until addRadioCheckListener is called; taps before that are ignored.
     */
    public OnRadioCheckListener listener;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceListAdapter.class);
    }

    public void addRadioCheckListener(OnRadioCheckListener listener) {
        this.listener = listener;
    }

    public DeviceListAdapter(Context context, List<DeviceListBean.DataBean> mDatas) {
        super(context, mDatas, R.layout.item_phone_info);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, DeviceListBean.DataBean data) {
        TextView linear_notice_title = holder.getView(R.id.text_dev);
        TextView notice_data = holder.getView(R.id.text_data);
        View dividing_line = holder.getView(R.id.dividing_line);
        RadioButton mRadioButton = (BanmaRadioButton) holder.getView(R.id.radio_btn);

        // The last row hides its divider; with three devices, rows 0 and 1 show it and row 2 does
        // not.
        if (position == getRealItemCount() - 1) {
            dividing_line.setVisibility(View.GONE);
        } else {
            dividing_line.setVisibility(View.VISIBLE);
        }
        String str = "";
        // Falls back to the model when the name is null or empty; for example, an empty name with
        // model "A1" shows "A1".
        if (TextUtils.isEmpty(data.getDeviceName())) {
            str = data.getDeviceModel();
        } else {
            str = data.getDeviceName();
        }
        // A host row gets no radio button, and its name is put into the host_device string as the
        // format argument.
        if (data.isHost()) {
            mRadioButton.setVisibility(View.GONE);
            linear_notice_title.setText(mContext.getResources().getString(R.string.host_device, str));
        } else {
            mRadioButton.setVisibility(View.VISIBLE);
            linear_notice_title.setText(str);
        }
        // A missing last-login time, or one of 0, means none is known, and the date line is left blank.
        Long lastLoginTime = data.getLastLoginTime();
        if (lastLoginTime == null || lastLoginTime == 0) {
            notice_data.setText("");
        } else {
            String dateTime = DateUtils.getYYMMddHHmmFormat(lastLoginTime);
            notice_data.setText(mContext.getResources().getString(R.string.device_login, dateTime));
        }
        // The checked state is reapplied on every bind because row views are reused for other
        // positions.
        mRadioButton.setChecked(data.isCheck());
        // The lambda captures the position of this bind, and the listener decides what a tap
        // changes.
        mRadioButton.setOnClickListener(v -> {
            if (listener != null)
                listener.onCheck(position);
        });
    }
}
