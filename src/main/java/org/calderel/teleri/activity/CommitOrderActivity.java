/*
 * Confirms and submits a maintenance reservation. initData reads the store, vehicle, time, item
 * and activity details from the launching intent, shows them, and requests the user's most recent
 * contact name and phone to prefill. The contact and phone rows open child activities whose
 * results replace linkman and phone through onActivityResult. Commit checks both are non-blank,
 * builds the createMaintenanceOrder URL from the intent values and the current contact, and posts
 * it with a loading dialog. applyRecentUserInfo fills the contact fields from a
 * RecentOrderInofBean. onReservationSuccess opens the success screen with an order id.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.ActivityNameAdapter;
import org.calderel.teleri.adapter.ItemRowAdapter;
import org.calderel.teleri.bean.RecentOrderInofBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.CustomToast;
import org.calderel.teleri.widget.ListViewUsedInScrollView;

public class CommitOrderActivity extends BaseActivity {
    TextView phoneText;
    private Button commitButton;
    private RelativeLayout phoneLayout;
    private TextView linkmanText;
    private RelativeLayout contactLayout;
    private TextView storeNameText;
    private TextView vehicleTypeText;
    private TextView reservationTimeText;
    private ImageView backButton;
    /**
     * Contact name shown in linkmanText. It comes from the recent-order lookup or from
     * ModifyLinkmanActivity and is required for commit.
     */
    private String linkman;
    /**
     * Starts as the session's mobile number. The recent-order lookup and ModifyPhoneOrderActivity
     * can overwrite it; it is required for commit.
     */
    String phone;
    private String userId;
    private String storeName;
    private String vehicleType;
    private String selectedTime;
    private String poiId;
    private String reservationDate;
    private String period;
    private String mileage;
    private ArrayList<String> maintainItems;
    private ArrayList<String>  activityIds;
    private ArrayList<String>  activityNames;
    /**
     * This array and activityIdsArray are built once, on the first buildOrderUrl call, and reused
     * on later commits.
     */
    private JSONArray maintenanceItemsArray;
    private JSONArray activityIdsArray;
    private JSONObject userInfoParams;
    private JSONObject orderParams;
    private JSONObject createOrderParams;
    private ListViewUsedInScrollView itemListView;
    private ListViewUsedInScrollView activityListView;
    LoadingDialog loadingDialog4;

    // splits the items into rows of three, the last row holding the rest
    private ArrayList<String[]> groupItems(ArrayList<String> ls) {
        if (ls != null) {
            ArrayList<String[]> al = new ArrayList<String[]>();
            // For example, 7 items give rows [0,1,2] at i=2 and [3,4,5] at i=5. toAdd is then 1,
            // adding a last row [6]. A null list returns null; an empty list returns an empty
            // list.
            for (int i = 0; i < ls.size(); i ++) {
                if (i % 3 == 2) {
                    al.add(new String[]{ls.get(i-2), ls.get(i-1), ls.get(i)});
                }
            }
            int toAdd = ls.size() % 3;
            if (toAdd != 0) {
                String[] result = new String[toAdd];
                for (int i = 0; i < toAdd; i ++) {
                    result[i] = ls.get(ls.size() - toAdd + i); 
                }
                al.add(result);
            }
            return al;
        } else {
            return null;
        }
    }
    
    /**
     * Sent without the loading dialog. The result reaches a RecentUserInfoCallback holding this
     * activity.
     */
    private void requestRecentUserInfo(String url) {
        HttpPostTask httpPostTask = new HttpPostTask("httpsPost", new RecentUserInfoCallback(this));
        httpPostTask.execute(url);
    } 
    
    /**
     * Shows the blocking dialog before posting. The result goes to a ReservationCallback holding
     * this activity.
     */
    private void submitReservation(String url) {
        loadingDialog4.show();
        // the query carries the user token, so only the request path is logged
        String loggedUrl = url != null && url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url;
        Logger.d("requestReservedOrder_url: " + loggedUrl);
        HttpPostTask httpPostTask = new HttpPostTask("httpsPost", new ReservationCallback(this));
        httpPostTask.execute(url);
    }

    private void fetchRecentUserInfo() {
        // Stores true under "is_first_maintain" with the user id. onReservationSuccess later
        // writes false under the same key.
        PreferenceUtil.save("is_first_maintain", String.valueOf(UserSession.getInstance().getUser_id()), true);
        // Gives phone a default from the session before the lookup, which may overwrite it.
        phone = UserSession.getInstance().getMobile();
        String url = buildUserInfoUrl();
        requestRecentUserInfo(url);
    }

    /**
     * Reuses userInfoParams across calls. Without a session instance the URL carries only what the
     * object already holds, an empty object on first use.
     */
    private String buildUserInfoUrl() {
          if (userInfoParams == null) {
            userInfoParams = new JSONObject();
        }
        if (UserSession.getInstance() != null) {
            try {
                userInfoParams.put("token", UserSession.getInstance().getToken());
                userInfoParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
                userInfoParams.put("vin", UserSession.getInstance().getVin());
            } catch (JSONException e) {
                e.printStackTrace();
            } 
        }
        return "https://mp.carservice.example/app-mp/as/1.0/getRecentOrderUserInfo?" + "data=" + userInfoParams.toString();
    }
    
    /**
     * maintainItems must be non-null here, because its size is read on the first call. Item names
     * are URL-encoded one by one as UTF-8, so "oil change" is sent as "oil+change", while activity
     * ids are sent as they are. Activity ids are optional and give an empty array when absent.
     */
    private String buildOrderUrl() {
        if (orderParams == null) {
            orderParams = new JSONObject();
            createOrderParams = new JSONObject();
            maintenanceItemsArray = new JSONArray();
            for(int i = 0; i < maintainItems.size(); i ++) {
                try {
                    String encodeRet = URLEncoder.encode(maintainItems.get(i), "UTF-8");
                    maintenanceItemsArray.put(i, encodeRet);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            activityIdsArray = new JSONArray();
            if(activityIds != null && activityIds.size() > 0) {
                for(int i = 0; i < activityIds.size(); i ++) {
                    try {
                        activityIdsArray.put(i, activityIds.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // These keys are rewritten on every call, so a second commit carries the current linkman,
        // phone and timestamp. The item arrays stay as first built.
        if (UserSession.getInstance() != null) {
            try {
                createOrderParams.put("poi_id", poiId);
                createOrderParams.put("mileage", mileage);
                // The contact name is URL-encoded like the item names; the phone is not.
                String encodeRet = URLEncoder.encode(linkman, "UTF-8");
                createOrderParams.put("name", encodeRet);
                createOrderParams.put("period",period);
                createOrderParams.put("reservation_date", reservationDate);
                createOrderParams.put("reservation_type", "1");
                createOrderParams.put("tel", phone);
                createOrderParams.put("join_activities", activityIdsArray);
                createOrderParams.put("maintenance_item_names", maintenanceItemsArray);
                orderParams.put("token", UserSession.getInstance().getToken());
                orderParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
                orderParams.put("vin", UserSession.getInstance().getVin());
                orderParams.put("create_order", createOrderParams);    
            } catch (JSONException e) {
                e.printStackTrace();
                
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "https://mp.carservice.example/app-mp/as/1.0/createMaintenanceOrder?" + "data=" + orderParams.toString();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_commit_order);
        // Opening this screen always stores false for "is_need_to_add_item" in the "config"
        // preferences.
        PreferenceUtil.put("config", "is_need_to_add_item", false);
        backButton = (ImageView) findViewById(R.id.imv_back);
        commitButton = (Button) findViewById(R.id.btn_commit);
        contactLayout = (RelativeLayout) findViewById(R.id.rl_contact);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        linkmanText = (TextView) findViewById(R.id.tv_modify_linkman);
        phoneText = (TextView) findViewById(R.id.tv_modify_phone);
        storeNameText = (TextView) findViewById(R.id.tv_store_name);
        vehicleTypeText = (TextView) findViewById(R.id.tv_vehicle_type);

        reservationTimeText = (TextView) findViewById(R.id.tv_reservation_time);
        activityListView = (ListViewUsedInScrollView) findViewById(R.id.lv_activity_name);
        itemListView = (ListViewUsedInScrollView) findViewById(R.id.lv_reservation_item);
        // Applies the shared typeface to the five detail texts.
        ViewUtils.setTypefaces(linkmanText, phoneText, storeNameText, vehicleTypeText, reservationTimeText);

        
        loadingDialog4 = LoadingDialog.create(this, false);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            // Request code 1 edits the phone and 0 edits the contact. onActivityResult, however,
            // switches on the result code.
            case R.id.rl_phone:
                Intent phoneIntent = new Intent(this, ModifyPhoneOrderActivity.class);
                phoneIntent.putExtra("phone", phone);
                startActivityForResult(phoneIntent, 1);
                break;
            case R.id.rl_contact:
                Intent linkmanIntent = new Intent(this, ModifyLinkmanActivity.class);
                linkmanIntent.putExtra("linkman", linkman);
                startActivityForResult(linkmanIntent, 0);
                break;
            case R.id.btn_commit:
                // The contact is checked before the phone, so when both are blank only the contact
                // prompt appears.
                if (linkman != null && linkman.trim().length() > 0) {
                    if (phone != null && phone.trim().length() > 0) {
                        String url = buildOrderUrl();
                        submitReservation(url);
                    } else {
                        CustomToast.show(R.string.input_phone_number_please, 2);
                    }
                } else {
                    CustomToast.show(R.string.input_contact, 2);
                }
                break;
            default:
                break;
        }
    }
   
    /**
     * Clears the first-maintain flag for this user, then opens ReservationSuccessActivity from the
     * application context with the order id.
     */
    protected void onReservationSuccess(String orderId) {
        PreferenceUtil.put("is_first_maintain", userId, false);
        Intent intent = new Intent(getApplicationContext(), ReservationSuccessActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * A null anywhere along result.data.recent_order_userinfo throws and is caught. If it fails on
     * the first field, linkman, phone and both texts keep their earlier values.
     */
    protected void applyRecentUserInfo(RecentOrderInofBean result) {
        try {
            linkman = result.data.recent_order_userinfo.name;
            phone = result.data.recent_order_userinfo.tel;
            linkmanText.setText(linkman);
            phoneText.setText(phone);
        } catch (NullPointerException e) {
            e.printStackTrace(); 
        } 
    }

    /**
     * Reads the reservation details from intent extras and fills the summary texts. A missing
     * arrival time shows as an empty string.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        storeName = intent.getStringExtra("storeName");
        vehicleType = intent.getStringExtra("mVehicleType");
        selectedTime = intent.getStringExtra("mStrSelectedTime");
        poiId = intent.getStringExtra("poi_id");
        reservationDate = intent.getStringExtra("reservation_date");
        period = intent.getStringExtra("period");
        mileage = intent.getStringExtra("mileage");
        maintainItems = intent.getStringArrayListExtra("maintainItems");
        activityIds = intent.getStringArrayListExtra("activityIds");
        activityNames = intent.getStringArrayListExtra("activityNames");
        storeNameText.setText(this.getString(R.string.store_reservation) + ":" + storeName);
        vehicleTypeText.setText(this.getString(R.string.car_reservation) + ":" + vehicleType);
        if (selectedTime == null) {
            selectedTime = "";
        }
        reservationTimeText.setText(this.getString(R.string.time_of_arrive) + ":" + selectedTime);
        userId = String.valueOf(UserSession.getInstance().getUser_id());

        // Maintenance items are shown three per row through ItemRowAdapter. Each list gets an
        // adapter only when it has entries.
        ArrayList<String[]> itemBox = groupItems(maintainItems);
        if (itemBox != null && itemBox.size() > 0) {
            ItemRowAdapter adapter = new ItemRowAdapter(itemBox);
            itemListView.setAdapter(adapter);
        }
        if (activityNames != null && activityNames.size() > 0) {
            ActivityNameAdapter adapter = new ActivityNameAdapter(activityNames);
            activityListView.setAdapter(adapter);
        }
        // The recent-contact lookup starts last, after the summary views are filled.
        fetchRecentUserInfo();
    }
    
    // result code 0 returns the linkman, 1 the phone number
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // A child activity that returns no Intent changes nothing.
         if (data == null) {
             return;
         }
         switch (resultCode) {
            case 1:
                 // A null phone clears the text and leaves phone null, so commit will ask for a
                 // number.
                 phone = data.getStringExtra("phone");
                 
                 if (phone == null) {
                     phoneText.setText("");
                 } else {
                     phoneText.setText(phone);
                 }
                 break;
            case 0:
                 linkman = data.getStringExtra("linkman");
                 if (linkman == null) {
                     linkmanText.setText("");
                 } else {
                     linkmanText.setText(linkman);
                     // Passes the new linkman and the current phone to PreferenceUtil under
                     // "default_linkman".
                     PreferenceUtil.put("default_linkman", linkman, phone);
                 }
                 break;
             default:
                 break;
         }
     }
    

}
