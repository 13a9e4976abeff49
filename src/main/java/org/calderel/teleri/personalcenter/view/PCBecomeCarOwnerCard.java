/*
 * Card that prompts the user to bind a car. It has a row leading to the car list and a button that
 * starts a VIN request. setBindCarVisibility reads PCHelper.isCarChecking and
 * PCHelper.getCheckStatusSize to choose the row's style, visibility and text. onClick either
 * queries the VIN list and opens the bind flow for certain statuses, or opens the car list for a
 * result.
 */
package org.calderel.teleri.personalcenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.calderel.teleri.R;
import org.calderel.teleri.account.MyCarListActivity;
import org.calderel.teleri.bindcar.BindCarMainActivity;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.utils.VinRequestHelper;

public class PCBecomeCarOwnerCard extends FrameLayout implements View.OnClickListener {

    public final LinearLayout become_car_ll;
    public final BanmaTextView all_car_check;
    public Context mContext;

    public PCBecomeCarOwnerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View.inflate(context, R.layout.pc_become_car_owner, this);
        become_car_ll = (LinearLayout) findViewById(R.id.become_car_ll);
        all_car_check = (BanmaTextView) findViewById(R.id.all_car_check);
        become_car_ll.setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
    }

    /**
     * A value of -100 hides the row, and 1, 0 and 2 show it; any other value leaves visibility and
     * text unchanged. Example: isChecking 2 with three pending checks gets the "pc_bindcar_more"
     * style, the green tint when the relation is empty, and the format string filled with 3.
     */
    public void setBindCarVisibility() {
        int isChecking = PCHelper.isCarChecking();
        all_car_check.getDecorator().setStyleType(isChecking == 1 || isChecking == -100 ? "pc_car_main" : "pc_bindcar_more");
        if (isChecking == -100) {
            become_car_ll.setVisibility(GONE);
        } else if (isChecking == 1 || isChecking == 0 || isChecking == 2) {
            // The colour change is skipped for 1, which shares the "pc_car_main" style with -100.
            if (isChecking != 1) {
                setAllCheckColor();
            }
            become_car_ll.setVisibility(VISIBLE);
            int size = PCHelper.getCheckStatusSize();
            if (size > 0) {
                all_car_check.setText(String.format("%d辆绑车认证未完成", size));
            } else {
                all_car_check.setText(R.string.check_all);
            }
        }
    }

    /**
     * The tint applies only when UserRelationManager reports an empty or null relation; otherwise
     * the current colour stays.
     */
    public final void setAllCheckColor() {
        if (TextUtils.isEmpty(UserRelationManager.getRelation())) {
            all_car_check.setTextColor(mContext.getResources().getColor(R.color.green_primary));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            VinRequestHelper vinRequestHelper = new VinRequestHelper();
            // UIUtils.getContext must return an Activity here, because the result is cast before
            // the request is made.
            vinRequestHelper.requestVinList((Activity) UIUtils.getContext(), true, false, new VinRequestHelper.VinRequestListener() {
                @Override
                public void onSuccess(String checkStatus) {
                    // Only statuses "5" and "7" open the bind screen; any other status ends
                    // without navigation.
                    if (checkStatus.equals("5") ||
                            checkStatus.equals("7")) {
                        mContext.startActivity(new Intent(mContext, BindCarMainActivity.class));
                    }
                }

                @Override
                public void onFailed() {
                    UIUtils.shortToast(R.string.network_disconnected);
                }
            });
        } else if (v.getId() == R.id.become_car_ll) {
            Intent intent = new Intent(mContext, MyCarListActivity.class);
            // The car list is started through PCHelper with request code 258, so a result can be
            // returned under that code.
            PCHelper.startActivityForResult(mContext, intent, 258);
        }
    }
}
