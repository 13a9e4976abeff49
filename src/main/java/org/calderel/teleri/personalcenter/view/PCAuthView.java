/*
 * Shows the user's Bluetooth authorizations in the personal center: either a horizontal row of
 * AuthListAdapter cards ending in a footer or, when there are none, an add container. setData
 * picks the state and builds a fresh adapter each time, and refresh marks one record disabled in
 * the list the adapter binds after a key is deleted. The add footer and the add container both
 * start ManageBluetoothKeyActivity with action type 0 and request code 4145; the container checks
 * isBindSuccess at tap time to choose between that and BindCarSuccessActivity.
 */
package org.calderel.teleri.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.authmanager.ManageBluetoothKeyActivity;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.bindcar.BindCarSuccessActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.widget.itemdecoration.DividerItemDecoration;

public class PCAuthView extends FrameLayout implements View.OnClickListener {

    public Context mContext;

    public RecyclerView mRecyclerView;
    public AuthListAdapter mAdapter;

    public View add_auth_container;
    
    /**
     * False unless set from outside; while false, tapping the add container opens
     * BindCarSuccessActivity instead of the key manager.
     */
    public boolean isBindSuccess;
    /**
     * Tracks whether the last setData had records; it starts true and is not read in this class.
     */
    public boolean hadAuthDevice = true;
    public List<BluetoothAuthData> mData;


    /**
     * Inflates pc_auth into this view and gives the RecyclerView a horizontal LinearLayoutManager
     * with a transparent 6.7 dp divider, so cards are separated by empty space. The RecyclerView
     * id comes from the org.calderel.teleri.mc R class, not this module's.
     */
    public PCAuthView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.mContext = paramContext;
        inflate(paramContext, R.layout.pc_auth, this);
        add_auth_container = findViewById(R.id.add_auth_container);
        mRecyclerView = (RecyclerView) findViewById(org.calderel.teleri.mc.R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext);
        itemDecoration.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemDecoration.setDividerColor(Color.TRANSPARENT);
        int sapce = DisplayUtil.dip2px(6.7);
        itemDecoration.setDividerSpace(sapce);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Marks the first record whose key_reference equals deleteKeyReference as not enabled and
     * redraws every card; 0 or no data does nothing. A status-2 record, for example, then shows
     * the prohibit background with the prohibiting icon, and a tap opens the manager with action
     * type 3.
     */
    public void refresh(long deleteKeyReference){
        if(deleteKeyReference == 0 || mData == null){
            return;
        }
        for(BluetoothAuthData blueToothKeyEntity:mData){
            if(blueToothKeyEntity.getKey_reference() == deleteKeyReference){
                blueToothKeyEntity.setIs_enable(false);
                break;
            }
        }

        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
    
    public void setData(final List<BluetoothAuthData> data) {
        // The empty branch leaves mData and mAdapter as they were.
        if (AppUtils.isEmpty(data)) {
            hadAuthDevice = false;
            add_auth_container.setVisibility(VISIBLE);
            add_auth_container.setOnClickListener(this);
            mRecyclerView.setVisibility(GONE);
        } else {
            mData = data;
            hadAuthDevice = true;
            add_auth_container.setVisibility(GONE);
            mRecyclerView.setVisibility(VISIBLE);
            mAdapter = new AuthListAdapter(mContext, data);

            View footerView = null;
            // At 8 or more records the adapter binds only the first eight and the footer is the
            // disable item with no listener; below 8 it is the add item. Ten records, for example,
            // give 8 cards and the disable footer.
            if (data.size() >= 8) {
                footerView = LayoutInflater.from(mContext).inflate(R.layout.auth_list_disable_item, null);
            } else {
                footerView = LayoutInflater.from(mContext).inflate(R.layout.auth_list_add_item, null);
                
                footerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isFastDoubleClick(1500)) {
                            return;
                        }
                        //点击进入管理蓝牙列表页面
                        Framework.getDataRecord().ctrlClicked("person_account","my_app");
                        // Phones of every shown record except status 6 go into phone_list; since
                        // this footer exists only below eight records, getRealItemCount here
                        // equals data.size().
                        ArrayList<String> mobileList = new ArrayList<String>();
                        int dataSize = mAdapter.getRealItemCount();
                        for (int i = 0; i < dataSize; i++) {
                            if(data.get(i).getStatus() != 6){
                                mobileList.add(data.get(i).getMobile());
                            }
                        }
                        Intent grantIntent = new Intent(mContext, ManageBluetoothKeyActivity.class);
                        grantIntent.putExtra("bluetooth_action_type",0);
                        grantIntent.putExtra("click_type", "carItem");
                        grantIntent.putStringArrayListExtra("phone_list",  mobileList);
                        PCHelper.startActivityForResult(mContext, grantIntent, 4145);
                    }
                });
            }
            
            // Each call builds a new adapter with a newly inflated footer, attached before
            // setAdapter.
            mAdapter.addFooterView(footerView);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Relies on AppUtils.isEmpty treating null as empty to switch to the add container.
     */
    public void reset() {
        setData(null);
    }

    @Override
    public void onClick(View v) {
        // Uses the same 1500 ms AppUtils.isFastDoubleClick check as the add footer; only taps on
        // add_auth_container do anything.
        if (AppUtils.isFastDoubleClick(1500) ) {
            return;
        }
        if(v==add_auth_container){
            if(isBindSuccess) {
                // Records a my_app click tagged with type blueteeth_auth, then opens the key
                // manager with click_type add_auth_containter and, unlike the footer, no
                // phone_list.
                IDataRecordManager dataRecord = Framework.getDataRecord();
                IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
                builder.type("blueteeth_auth");
                dataRecord.ctrlClicked("person_account", "my_app", builder.build());
                Intent intentGrant = new Intent(mContext, ManageBluetoothKeyActivity.class);
                intentGrant.putExtra("click_type", "add_auth_containter");
                intentGrant.putExtra("bluetooth_action_type", 0);
                PCHelper.startActivityForResult(mContext, intentGrant, 4145);
            }else{
                Intent intent = new Intent(mContext, BindCarSuccessActivity.class);
                intent.putExtra("intent_from", "personal_center");
                mContext.startActivity(intent);
            }
        }
        
      
    }
}
