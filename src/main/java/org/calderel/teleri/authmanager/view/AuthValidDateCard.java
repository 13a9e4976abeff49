/*
 * Custom card for choosing how long an authorization is valid: it inflates a layout with a
 * start-time label, custom and always checkboxes, and date and hour rows, then fills them with a
 * default window from now to one day later. Row clicks go to the card's native onClick, the two
 * checkboxes have their own native listeners, and reading the privilege, start and end times, the
 * validity check, loading a BluetoothAuthData and disabling are native as well, all registered by
 * static or instance initializers.
 */
package org.calderel.teleri.authmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.ui.utils.DateUtils;

public class AuthValidDateCard extends LinearLayout implements View.OnClickListener {
    public Context mContext;
    public TextView mTvStartTime;
    public CheckBox custom_cb, always_cb;
    public TextView year_detail, hour_time;
    public RelativeLayout year_ll, hour_ll;
    /**
     * Start of the window in milliseconds; it is zero only until the constructor sets it to the
     * current time.
     */
    public long mStartTime = 0;

    static {
        // registers the native method implementations of this class
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthValidDateCard.class);
    }

    public AuthValidDateCard(Context context) {
        this(context, null);
    }

    public AuthValidDateCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View customDateView = View.inflate(mContext, R.layout.auth_manager_custom_date, this);
        mTvStartTime = (TextView) customDateView.findViewById(R.id.tv_start_time);
        custom_cb = (CheckBox) customDateView.findViewById(R.id.custom_cb);
        always_cb = (CheckBox) customDateView.findViewById(R.id.always_cb);
        year_detail = (TextView) customDateView.findViewById(R.id.year_detail);
        hour_time = (TextView) customDateView.findViewById(R.id.hour_time);
        year_ll = (RelativeLayout) customDateView.findViewById(R.id.year_ll);
        hour_ll = (RelativeLayout) customDateView.findViewById(R.id.hour_ll);

        // Both rows are handled by the card's own onClick.
        year_ll.setOnClickListener(this);
        hour_ll.setOnClickListener(this);
        //设置默认时间，当前时间往后推一天
        mStartTime = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int before it is added to the
        // long, so a start of 1,000,000 gives an end of 87,400,000. The end is kept only in this
        // local and shown as date and hour text.
        final long mEndTime = mStartTime + 24 * 60 * 60 * 1000;
        year_detail.setText(DateUtils.getYYMMddPointFormat(mEndTime));
        hour_time.setText(DateUtils.getHourMinFormat(mEndTime));
        mTvStartTime.setText(DateUtils.getUpdatedTimeBCall(mStartTime));

        custom_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            {
                // registers the native implementation of this listener
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
            }

            @Override
            public native void onCheckedChanged(CompoundButton arg0, boolean arg1);
        });
        always_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            {
                // registers the native implementation of this listener
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
            }

            @Override
            public native void onCheckedChanged(CompoundButton arg0, boolean arg1);
        });
    }

    @Override
    public native void onClick(View v);

    public native int geyPrivilege();

    public native void setValidDate(BluetoothAuthData authData);

    public native long getStartTime();

    public native long getEndTime();

    public native boolean isEndTimeValid();

    public native void setDisable();

}
