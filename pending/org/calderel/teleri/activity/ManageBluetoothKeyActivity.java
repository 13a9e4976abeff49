/*
 * Shows a screen that either grants a new Bluetooth vehicle key to a phone number or shows an
 * existing key and acts on it. onCreate picks the mode from the "bluetooth_key" and
 * "bluetooth_action_type" extras. Form values (phone, start and end time, privilege label) are
 * read back from their TextViews, turned into numbers and put in a JSONObject. One of the inner
 * AsyncTask classes then appends that JSON text to a server URL. A grant must first pass
 * confirmGrant's checks and a confirmation dialog, and grantKeyWithCode sends it with an auth
 * code. Each task shows the shared loading dialog before running, dismisses it when the reply
 * arrives, and on success sets RESULT_OK and finishes.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.BluetoothKeyBean;
import org.calderel.teleri.bean.Err_resp;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.bean.VehicleInfoBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.dialog.LogoutDialog;
import org.calderel.teleri.dialog.PinDialog;
import org.calderel.teleri.dialog.SetPinDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.PickerView;

/**
 * The activity is its own click listener, so every view registered in bindListeners goes through
 * the single onClick switch on view id.
 */
public class ManageBluetoothKeyActivity
  extends Activity
  implements View.OnClickListener
{
  /**
   * Spacer that is shown normally and set GONE when the invalid-phone hint appears, so the hint
   * takes its place; the phone_clear case in onClick shows it again.
   */
  View topMargin;
  private ImageView phoneContactImage;
  private Button backButton;
  private RelativeLayout phoneContactLayout;
  private LinearLayout validityLayout;
  private LinearLayout authorityLayout;
  private LinearLayout unlockLayout;
  private Button authButton;
  private Button unlockButton;
  private Button deleteButton;
  private Button disableButton;
  TextView endTimeText;
  private LinearLayout userLayout;
  EditText phoneEdit;
  ImageView phoneClearButton;
  private TextView startTimeText;
  private TextView startLabel;
  private TextView permissionsText;
  /**
   * Picker selections are kept as zero-padded two-digit strings to match the list entries, e.g.
   * day 5 is stored as "05".
   */
  String selectedDay;
  String selectedHour;
  String selectedMinute;
  private TextView numberText;
  private TextView usernameText;
  TextView privilegeText;
  private TextView titleText;
  private TextView validityText;
  TextView inputPhoneHint;
  RelativeLayout errorLayout;
  /**
   * Both popups are rebuilt each time they open; these fields hold only the most recent instance.
   */
  PopupWindow legalDatePopup;
  PopupWindow authorityPopup;
  private ImageView legalDateImage;
  private ImageView authorityImage;
  private TextView modifyButton;
  private ImageView statusImage;
  /**
   * Read from the "myblueauthcount" extra when present, otherwise left at 0.
   */
  private int authCount;
  /**
   * Numbers passed in the "phonelist" extra; confirmGrant rejects a phone equal to any entry. It
   * is null when the extra is absent, and then that check is skipped.
   */
  private ArrayList<String> phoneList;
  private Vibrator vibrator;
  /**
   * Year holds the full number as text, and month the zero-padded value from 01 to 12.
   */
  String selectedYear;
  String selectedMonth;
  /**
   * Existing key from the "bluetooth_key" extra. Null means new-grant mode, and modifyBluetoothKey
   * then leaves key_reference out of its request.
   */
  ListBluetoothKeyData keyData;
  /**
   * Created on the first showPinDialog call and reused afterwards; GrantKeyTask dismisses it on
   * success and on error code 14733.
   */
  PinDialog pinDialog;
  /**
   * Increased by one on each requestRandomCode call and never reset inside this activity.
   */
  int authRequestCount;
  /**
   * -1 means no pending choice; applyAuthSelection sets it back to -1 after applying a choice.
   */
  int pendingAuthType = -1;
  private LoadingDialog loadingDialog;
  /**
   * True until the authority popup has opened once; that first opening forces full authority as
   * the marked choice.
   */
  private boolean firstAuthPopup = true;
  private boolean fromItemClick = false;
  /**
   * Key into the authority popup's map (0 full, 1 minimum), used to mark the current choice as
   * pressed when the popup reopens.
   */
  int authPrivilegeSelected;
  /**
   * Epoch milliseconds for the range check. An endMillis of 0 means not yet set and -1 means the
   * end is "always", and the check runs only when endMillis is positive; startMillis is set at the
   * end of onCreate.
   */
  long endMillis = 0L;
  long startMillis = 0L;
  
  /**
   * Formats to the minute in the default time zone, using the same pattern parseTime reads, so a
   * shown value parses back to the same minute with seconds and milliseconds dropped.
   */
  private String formatTime(long currentTimeMillis)
  {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
      new Date(currentTimeMillis));
  }
  
  /**
   * Maps a stored key_privilege number to its label: 0 full, 1 half, 2 minimum. Any other value
   * leaves the current text as it is.
   */
  private void showAuthType(int type)
  {
    if (type == 0) {
      privilegeText.setText(R.string.full_auth_type);
    } else if (type == 1) {
      privilegeText.setText(R.string.half_auth_type);
    } else if (type == 2) {
      privilegeText.setText(R.string.min_auth_type);
    }
  }
  
  // Applies the choice made in the authority popup; index 1 is the minimum type, index 2 the half type
  private void applyAuthSelection(PopupWindow window)
  {
    if (pendingAuthType == 0) {
      privilegeText.setText(R.string.full_auth_type);
    } else if (pendingAuthType == 1) {
      privilegeText.setText(R.string.min_auth_type);
    } else if (pendingAuthType == 2) {
      privilegeText.setText(R.string.half_auth_type);
    }
    // The popup is dismissed and the pending value reset even when pendingAuthType is -1 or
    // unknown, so the label then stays unchanged.
    window.dismiss();
    pendingAuthType = -1;
  }
  
  /**
   * Builds a title-less dialog that cannot be cancelled from dialog_auth_buletooth_ensure. The two
   * buttons get listener objects holding the dialog and the callback, and this method never
   * dismisses the dialog itself. Because setCancelable(false), back and outside taps do not close
   * it.
   */
  private void showConfirmDialog(String titleText, String confirmButton, final AuthCallback callback)
  {
    final Dialog ensuredialog = new Dialog(this);
    // An empty BitmapDrawable replaces the window's default background so that only the inflated
    // layout draws.
    ensuredialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
    // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView is called below.
    ensuredialog.requestWindowFeature(1);
    View view = LayoutInflater.from(this).inflate(
      R.layout.dialog_auth_buletooth_ensure, null);
    TextView title = (TextView)view.findViewById(R.id.tv_title);
    title.setText(R.string.dialog_title);
    TextView info = (TextView)view.findViewById(R.id.tv_info);
    info.setText(titleText);
    Button cancel = (Button)view.findViewById(R.id.bt_cancel_bt);
    cancel.setText(R.string.cancel);
    cancel.setOnClickListener(new ConfirmCancelListener(this, ensuredialog, callback));
    Button ok = (Button)view.findViewById(R.id.bt_open_bt);
    ok.setText(confirmButton);
    ok.setOnClickListener(new ConfirmOkListener(this, ensuredialog, callback));
    
    ensuredialog.setContentView(view);
    ensuredialog.setCancelable(false);
    ensuredialog.show();
  }
  
  /**
   * Builds a bottom popup with five picker columns and two checkboxes for a forever or limited
   * end, seeded from the current end-time text. Each picker writes its selection through a
   * listener object holding this activity and both checkboxes, and OK and cancel go to their own
   * listener objects.
   */
  private void showLegalDatePicker(boolean fromClick)
  {
    View legalDate_view = LayoutInflater.from(this).inflate(
      R.layout.popup_legal_date, null);
    final PickerView year_pv = (PickerView)legalDate_view.findViewById(R.id.year);
    PickerView month_pv = (PickerView)legalDate_view.findViewById(R.id.month);
    final PickerView day_pv = (PickerView)legalDate_view.findViewById(R.id.day);
    PickerView hour_pv = (PickerView)legalDate_view.findViewById(R.id.hour);
    PickerView minute_pv = (PickerView)legalDate_view.findViewById(R.id.minute);
    final CheckBox shiyong_cb = (CheckBox)legalDate_view.findViewById(R.id.forever_img);
    final CheckBox zhizhi_cb = (CheckBox)legalDate_view.findViewById(R.id.really_img);
    // The forever box is checked only when the end text is exactly the "always" string; any other
    // text, including empty, checks the limited box instead.
    if (this.endTimeText.getText().toString().equals(getResources().getString(R.string.always)))
    {
      shiyong_cb.setChecked(true);
      zhizhi_cb.setChecked(false);
    }
    else
    {
      shiyong_cb.setChecked(false);
      zhizhi_cb.setChecked(true);
    }
    shiyong_cb.setOnClickListener(new ForeverCheckListener(this, shiyong_cb, zhizhi_cb));
    zhizhi_cb.setOnClickListener(new LimitedCheckListener(this, shiyong_cb, zhizhi_cb));
    final List<String> yearList = new ArrayList();
    List<String> monthList = new ArrayList();
    final List<String> dayList = new ArrayList();
    List<String> hourList = new ArrayList();
    List<String> minuteList = new ArrayList();
    
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    this.legalDatePopup = new PopupWindow(legalDate_view, -1, -2);
    
    // The calendar starts at the current time and moves to the shown end time only when that text
    // is neither empty nor "always", so those cases open the pickers on now.
    Calendar calendar = Calendar.getInstance();
    
    String user_end_time = this.endTimeText.getText().toString().trim();
    if ((!TextUtils.isEmpty(user_end_time)) && 
      (!getResources().getString(R.string.always).equals(user_end_time))) {
      calendar.setTimeInMillis(parseTime(user_end_time));
    }
    // calendar.get(1) is YEAR. The list runs from 1990 to year+9 inclusive, so for a year Y it
    // holds Y+10-1990 entries, and Y itself is among them whenever Y is at least 1990.
    int currentYear = calendar.get(1);
    for (int i = 1990; i < currentYear + 10; i++) {
      yearList.add(new StringBuilder(String.valueOf(i)).toString());
    }
    this.selectedYear = new StringBuilder(String.valueOf(currentYear)).toString();
    year_pv.setData(yearList);
    year_pv.setSelected(this.selectedYear);
    for (int i = 1; i <= 12; i++) {
      if (i < 10) {
        monthList.add("0" + i);
      } else {
        monthList.add(String.valueOf(i));
      }
    }
    // get(2) is MONTH, which counts from zero, hence the +1; March gives 2+1=3, padded to "03" to
    // match the list.
    int currentMonth = calendar.get(2) + 1;
    if (currentMonth < 10) {
      this.selectedMonth = ("0" + currentMonth);
    } else {
      this.selectedMonth = ("" + currentMonth);
    }
    month_pv.setData(monthList);
    month_pv.setSelected(this.selectedMonth);
    
    // 5 is DAY_OF_MONTH, and getActualMaximum gives the length of the calendar's month, e.g. 30
    // for April. The day list first fits only that month.
    int maxday = calendar.getActualMaximum(5);
    for (int i = 1; i <= maxday; i++) {
      if (i < 10) {
        dayList.add("0" + i);
      } else {
        dayList.add(String.valueOf(i));
      }
    }
    day_pv.setData(dayList);
    
    int currentDay = calendar.get(5);
    if (currentDay < 10) {
      this.selectedDay = ("0" + currentDay);
    } else {
      this.selectedDay = ("" + currentDay);
    }
    day_pv.setSelected(this.selectedDay);
    for (int i = 0; i < 24; i++) {
      if (i < 10) {
        hourList.add("0" + i);
      } else {
        hourList.add(String.valueOf(i));
      }
    }
    // 11 is HOUR_OF_DAY (0 to 23), matching the 24 entries built above; 12 below is MINUTE.
    int currentHour = calendar.get(11);
    if (currentHour < 10) {
      this.selectedHour = ("0" + currentHour);
    } else {
      this.selectedHour = ("" + currentHour);
    }
    hour_pv.setData(hourList);
    hour_pv.setSelected(this.selectedHour);
    for (int i = 0; i <= 59; i++) {
      if (i < 10) {
        minuteList.add("0" + i);
      } else {
        minuteList.add(String.valueOf(i));
      }
    }
    int currentMinute = calendar.get(12);
    if (currentMinute < 10) {
      this.selectedMinute = ("0" + currentMinute);
    } else {
      this.selectedMinute = ("" + currentMinute);
    }
    minute_pv.setData(minuteList);
    minute_pv.setSelected(this.selectedMinute);
    
    // The year and month listeners also receive dayList and day_pv, the day column; every listener
    // receives both checkboxes.
    year_pv.setOnSelectListener(new YearSelectListener(this, shiyong_cb, zhizhi_cb, dayList, day_pv));
    month_pv.setOnSelectListener(new MonthSelectListener(this, shiyong_cb, zhizhi_cb, dayList, day_pv));
    day_pv.setOnSelectListener(new DaySelectListener(this, shiyong_cb, zhizhi_cb));
    hour_pv.setOnSelectListener(new HourSelectListener(this, shiyong_cb, zhizhi_cb));
    minute_pv.setOnSelectListener(new MinuteSelectListener(this, shiyong_cb, zhizhi_cb));
    
    this.legalDatePopup.setFocusable(true);
    // 16777215 is 0x00FFFFFF, white with zero alpha, giving a transparent popup background.
    ColorDrawable dw = new ColorDrawable(16777215);
    this.legalDatePopup.setBackgroundDrawable(dw);
    
    this.legalDatePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
    // 80 is Gravity.BOTTOM; authorityImage only supplies the window token, so the popup sits at
    // the bottom edge with no offset.
    this.legalDatePopup.showAtLocation(this.authorityImage, 80, 0, 0);
    this.legalDatePopup.setOnDismissListener(new DatePopupDismissListener(this));
    // Dims the activity to 0.6 opacity behind the popup; nothing in this method restores it.
    setWindowAlpha(0.6F);
    
    TextView ok_button = (TextView)legalDate_view.findViewById(R.id.ok_button);
    // The OK listener gets both checkboxes so it can tell which end mode is checked.
    ok_button.setOnClickListener(new DatePopupOkListener(this, zhizhi_cb, shiyong_cb));
    
    TextView cancel_button = (TextView)legalDate_view.findViewById(R.id.cancel_button);
    cancel_button.setOnClickListener(new DatePopupCancelListener(this));
  }
  
  /**
   * Inverse of formatTime, with the same pattern and default time zone; text such as "yyyy-MM-dd
   * 08:30" yields that day's 08:30:00.000 local time as epoch milliseconds. Callers test for the
   * "always" label before calling.
   */
  private long parseTime(String time)
  {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Date date = null;
    try
    {
      date = sdf.parse(time);
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return date.getTime();
  }
  
  /**
   * Binds every view field. It must run after setContentView and before bindListeners or any
   * method that reads these fields.
   */
  private void initViews()
  {
    this.titleText = ((TextView)findViewById(R.id.title_text));
    this.authorityImage = ((ImageView)findViewById(R.id.authority));
    this.legalDateImage = ((ImageView)findViewById(R.id.legal_date));
    this.topMargin = findViewById(R.id.top_margin);
    this.backButton = ((Button)findViewById(R.id.back));
    this.unlockButton = ((Button)findViewById(R.id.bt_unlock));
    this.deleteButton = ((Button)findViewById(R.id.bt_delete));
    this.disableButton = ((Button)findViewById(R.id.bt_disable));
    this.phoneContactLayout = 
    
      ((RelativeLayout)findViewById(R.id.rl_phone_contact));
    this.validityLayout = ((LinearLayout)findViewById(R.id.ll_validity));
    this.authorityLayout = ((LinearLayout)findViewById(R.id.ll_authority));
    this.unlockLayout = ((LinearLayout)findViewById(R.id.ll_unlock));
    this.statusImage = ((ImageView)findViewById(R.id.iv_status));
    this.phoneContactImage = ((ImageView)findViewById(R.id.phone_contact_image_view));
    this.userLayout = ((LinearLayout)findViewById(R.id.ll_user));
    this.errorLayout = ((RelativeLayout)findViewById(R.id.error_relayout));
    this.modifyButton = 
      ((TextView)findViewById(R.id.modify_bluetooth_key));
    this.inputPhoneHint = 
      ((TextView)findViewById(R.id.input_phone));
    this.phoneEdit = ((EditText)findViewById(R.id.et_phone_number));
    this.startTimeText = ((TextView)findViewById(R.id.tv_start_time));
    this.startLabel = ((TextView)findViewById(R.id.tv_start));
    this.authButton = ((Button)findViewById(R.id.bt_auth));
    this.numberText = ((TextView)findViewById(R.id.tv_number));
    this.usernameText = ((TextView)findViewById(R.id.tv_username));
    this.privilegeText = ((TextView)findViewById(R.id.tv_key_privilege));
    this.endTimeText = ((TextView)findViewById(R.id.tv_end_time));
    this.validityText = ((TextView)findViewById(R.id.validity));
    this.permissionsText = ((TextView)findViewById(R.id.permissions));
    this.phoneClearButton = 
      ((ImageView)findViewById(R.id.phone_clear));
    
    // 86400000 ms is 24*60*60*1000, so a new grant defaults to a window from now to exactly one
    // day later, both cut to the minute by formatTime.
    long systemTime = System.currentTimeMillis();
    this.startTimeText.setText(formatTime(systemTime));
    this.endTimeText.setText(formatTime(systemTime + 86400000L));
    ViewUtils.applyStyle(this.phoneEdit, this.startTimeText, this.endTimeText, this.numberText, this.usernameText);
  }
  
  /**
   * Shows loading, then sends a request whose data parameter is the JSON text appended to the URL
   * as it is. The PIN is not put in the request; it only goes to RandomCodeCallback together with
   * this activity.
   */
  final void requestRandomCode(String pin)
  {
    showLoading();
    this.authRequestCount += 1;
    JSONObject paramJson = new JSONObject();
    try
    {
      paramJson.put("timestamp", System.currentTimeMillis());
      paramJson.put("uuid", ZXQApplication.uuid);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    String url = "https://api.vehicle.example/app-mp/user/1.0/randomCode?data=" + paramJson.toString();
    Logger.log("randomCode_url:" + url);
    HttpPostTask task = new HttpPostTask("httpsPost", new RandomCodeCallback(this, pin));
    task.execute(new String[] { url });
  }
  
  /**
   * Needs initViews to have filled every field; the phone field gets a text watcher and a focus
   * listener in addition to the click listeners.
   */
  private void bindListeners()
  {
    this.backButton.setOnClickListener(this);
    this.phoneContactLayout.setOnClickListener(this);
    this.validityLayout.setOnClickListener(this);
    this.authorityLayout.setOnClickListener(this);
    this.authButton.setOnClickListener(this);
    this.unlockButton.setOnClickListener(this);
    this.deleteButton.setOnClickListener(this);
    this.disableButton.setOnClickListener(this);
    this.phoneContactImage.setOnClickListener(this);
    this.modifyButton.setOnClickListener(this);
    this.phoneClearButton.setOnClickListener(this);
    this.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    this.phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
  }
  
  /**
   * Builds an update request from the form: spaces are removed from the phone, the privilege label
   * becomes 0, 1 or 2 (-1 if no label matches), and an "always" end becomes -1.
   */
  private void modifyBluetoothKey()
  {
    JSONObject dataJson = new JSONObject();
    
    String token = UserSession.getUserInfo().getToken();
    long timestamp = System.currentTimeMillis();
    String vin = UserSession.getUserInfo().getVin();
    String phone = this.phoneEdit.getText().toString();
    String startTime = this.startTimeText.getText().toString();
    String endTime = this.endTimeText.getText().toString();
    String auth_privilege = this.privilegeText.getText().toString();
    int keyPrivilege = -1;
    if (auth_privilege.equals(getResources().getString(R.string.full_auth_type))) {
      keyPrivilege = 0;
    } else if (auth_privilege.equals(getResources().getString(R.string.half_auth_type))) {
      keyPrivilege = 1;
    } else if (auth_privilege.equals(getResources().getString(R.string.min_auth_type))) {
      keyPrivilege = 2;
    }
    // Only spaces are removed, e.g. "123 456" becomes "123456"; dashes stay.
    String mobile = phone.replace(" ", "");
    
    long startTimeLong = parseTime(startTime);
    long end_time;
    if (getResources().getString(R.string.always).equals(endTime)) {
      end_time = -1L;
    } else {
      end_time = parseTime(endTime);
    }
    // The check reads the endMillis and startMillis fields, not the values parsed just above. It
    // blocks only when endMillis is positive and not after startMillis, so values of 0 or -1 pass.
    if ((this.endMillis > 0L) && (this.endMillis <= this.startMillis))
    {
      ToastUtil.show(this, R.string.bluetooth_date_toast);
    }
    else
    {
      try
      {
        dataJson.put("token", token);
        dataJson.put("timestamp", timestamp);
        dataJson.put("vin", vin);
        dataJson.put("mobile", mobile);
        dataJson.put("key_start_time", startTimeLong);
        dataJson.put("key_end_time", end_time);
        dataJson.put("key_privilege", keyPrivilege);
        // key_reference from keyData is sent only when the screen was opened with an existing key.
        if (this.keyData != null) {
          dataJson.put("key_reference", this.keyData.getKey_reference());
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      // ModifyPhoneTask appends the JSON text to this URL, which ends in "?data=", on its
      // background thread.
      new ModifyPhoneTask(dataJson).execute(new String[] { "https://api.vehicle.example/app-mp/user/1.0/updateBluetoothKey?data=" });
    }
  }
  
  /**
   * Opens a bottom popup listing full and minimum authority, and marks the current choice as
   * pressed and not clickable so it cannot be picked again.
   */
  private void showAuthorityPopup()
  {
    View authView = LayoutInflater.from(this).inflate(
      R.layout.popup_authority, null);
    this.authorityPopup = new PopupWindow(authView, -1, -2);
    this.authorityPopup.setFocusable(true);
    // -1 is 0xFFFFFFFF, opaque white, unlike the transparent background of the date popup.
    ColorDrawable dw = new ColorDrawable(-1);
    this.authorityPopup.setBackgroundDrawable(dw);
    this.authorityPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
    this.authorityPopup.showAtLocation(this.authorityImage, 80, 0, 0);
    this.authorityPopup.setOnDismissListener(new AuthorityPopupDismissListener(this));
    setWindowAlpha(0.7F);
    TextView fullauth_tv = (TextView)authView.findViewById(R.id.tv_full_auth);
    
    TextView minauth_tv = (TextView)authView.findViewById(R.id.tv_min_auth);
    // Only indexes 0 (full) and 1 (minimum) are mapped; authPrivilegeSelected must be one of them
    // or the lookup below returns null.
    Map<Integer, TextView> tvMap = new HashMap();
    tvMap.put(Integer.valueOf(0), fullauth_tv);
    tvMap.put(Integer.valueOf(1), minauth_tv);
    // On the first opening full authority is marked and recorded as 0; later openings mark
    // whatever authPrivilegeSelected holds.
    if (this.firstAuthPopup)
    {
      fullauth_tv.setClickable(false);
      fullauth_tv.setPressed(true);
      this.authPrivilegeSelected = 0;
      this.firstAuthPopup = false;
    }
    else
    {
      TextView tv = (TextView)tvMap.get(Integer.valueOf(this.authPrivilegeSelected));
      tv.setClickable(false);
      tv.setPressed(true);
    }
    fullauth_tv.setOnClickListener(new FullAuthClickListener(this, fullauth_tv, minauth_tv));
    minauth_tv.setOnClickListener(new MinAuthClickListener(this, fullauth_tv, minauth_tv));
    Button cancel_author = (Button)authView.findViewById(R.id.cancel_authority);
    // The cancel button gets its own listener; applying a choice goes through the full and minimum
    // click listeners.
    cancel_author.setOnClickListener(new AuthorityCancelListener(this));
  }
  
  /**
   * Checks the grant form in order and stops at the first failure: own number, number already
   * granted, empty phone or unknown privilege, bad mobile format, then an end not after the start.
   * Only when every check passes is the confirmation dialog shown with GrantConfirmCallback; no
   * request is sent here.
   */
  private void confirmGrant()
  {
    int keyPrivilege = -1;
    
    String phone = this.phoneEdit.getText().toString();
    String startTime = this.startTimeText.getText().toString();
    String endTime = this.endTimeText.getText().toString();
    String auth_privilege = this.privilegeText.getText().toString();
    // Compares the raw text, so a number typed with spaces does not equal the stored mobile.
    if (phone.equals(UserSession.getUserInfo().getMobile()))
    {
      ToastUtil.show(this, R.string.error_car_no_authorization);
    }
    else
    {
      // Scans phoneList in order; a match shows the already-granted toast and returns before
      // endMillis is touched.
      if (this.phoneList != null) {
        for (int i = 0; i < this.phoneList.size(); i++) {
          if (phone.equals(this.phoneList.get(i)))
          {
            ToastUtil.show(this, R.string.areadly_status);
            return;
          }
        }
      }
      if (auth_privilege
        .equals(getResources().getString(R.string.full_auth_type))) {
        keyPrivilege = 0;
      } else if (auth_privilege
        .equals(getResources().getString(R.string.half_auth_type))) {
        keyPrivilege = 1;
      } else if (auth_privilege
        .equals(getResources().getString(R.string.min_auth_type))) {
        keyPrivilege = 2;
      }
      // endMillis is refreshed from the shown end text on every attempt, -1 for "always" and
      // otherwise its epoch milliseconds, and the range check below reads this value.
      if (!getResources().getString(R.string.always).equals(this.endTimeText.getText().toString().trim())) {
        this.endMillis = parseTime(this.endTimeText.getText().toString().trim());
      } else {
        this.endMillis = -1L;
      }
      if ((TextUtils.isEmpty(phone)) || (keyPrivilege == -1))
      {
        ToastUtil.show(this, R.string.empty_info);
      }
      else if (!ViewUtils.isMobileNumber(phone))
      {
        // 0 is VISIBLE and 8 is GONE: the hint replaces the top spacer, and both the row and the
        // field take the highlight color until phone_clear resets them.
        this.inputPhoneHint.setVisibility(0);
        this.topMargin.setVisibility(8);
        this.errorLayout.setBackgroundColor(getResources().getColor(
          R.color.edt_hightlight));
        this.phoneEdit.setBackgroundColor(getResources().getColor(
          R.color.edt_hightlight));
      }
      else if ((this.endMillis > 0L) && (this.endMillis <= this.startMillis))
      {
        ToastUtil.show(this, R.string.bluetooth_date_toast);
      }
      else
      {
        String phoneNumber = this.phoneEdit.getText().toString()
          .trim();
        String authPrivilege = this.privilegeText.getText()
          .toString().trim();
        // The notice string takes the trimmed phone and the privilege label as its two format
        // arguments.
        String bodyStr = String.format(
          getResources().getString(
          R.string.bluetooth_notice_user), new Object[] {
          phoneNumber, authPrivilege });
        showConfirmDialog(bodyStr, getResources().getString(
          R.string.ok), new GrantConfirmCallback(this));
      }
    }
  }
  
  /**
   * Names the key holder by numberText, falling back to usernameText when that is empty, and asks
   * for confirmation with UnlockConfirmCallback.
   */
  private void showUnlockConfirm()
  {
    String phoneNumber = this.numberText.getText().toString().trim();
    if (TextUtils.isEmpty(phoneNumber)) {
      phoneNumber = this.usernameText.getText().toString().trim();
    }
    String bodyStr = String.format(
      getResources().getString(
      R.string.bluetooth_issure_qiyong), new Object[] { phoneNumber });
    showConfirmDialog(bodyStr, getResources().getString(
      R.string.bluetooth_unlock), new UnlockConfirmCallback(this));
  }
  
  /**
   * Same holder lookup as showUnlockConfirm, with the delete prompt and DeleteConfirmCallback.
   */
  private void showDeleteConfirm()
  {
    String phoneNumber = this.numberText.getText().toString().trim();
    if (TextUtils.isEmpty(phoneNumber)) {
      phoneNumber = this.usernameText.getText().toString().trim();
    }
    String bodyStr = String.format(
      getResources().getString(
      R.string.bluetooth_issure_delete), new Object[] { phoneNumber });
    showConfirmDialog(bodyStr, getResources().getString(
      R.string.bluetooth_delete), new DeleteConfirmCallback(this));
  }
  
  /**
   * Same holder lookup, with the disable prompt and DisableConfirmCallback.
   */
  private void showDisableConfirm()
  {
    String phoneNumber = this.numberText.getText().toString().trim();
    if (TextUtils.isEmpty(phoneNumber)) {
      phoneNumber = this.usernameText.getText().toString().trim();
    }
    String bodyStr = String.format(
      getResources().getString(
      R.string.bluetooth_issure_jinyong), new Object[] { phoneNumber });
    showConfirmDialog(bodyStr, getResources().getString(
      R.string.bluetooth_disable), new DisableConfirmCallback(this));
  }
  
  /**
   * The first call only creates the dialog and attaches PinDialogShowListener; show() is called
   * here only on later calls, which reuse the cached instance.
   */
  final void showPinDialog()
  {
    if (this.pinDialog == null)
    {
      this.pinDialog = PinDialog.create(this, new PinInputListener(this));
      
      this.pinDialog.setOnShowListener(new PinDialogShowListener(this));
    }
    else
    {
      this.pinDialog.show();
    }
  }
  
  /**
   * The cancel view is set GONE, leaving confirm as the only button; each call creates a new
   * dialog.
   */
  private void showSetPinDialog()
  {
    SetPinDialog setPinDialog = SetPinDialog.create(this, new SetPinClickListener(this));
    
    setPinDialog.getTitleView().setText(getResources().getString(R.string.go_set_pin));
    setPinDialog.getConfirmView().setText(getResources().getString(R.string.go_set_pin_code));
    setPinDialog.getContentView().setText(getResources().getString(R.string.go_set_pin_content));
    setPinDialog.getCancelView().setVisibility(8);
  }
  
  /**
   * Greys every detail text with one color, swaps the contact icon for its disabled version, and
   * disables the contact, validity and authority rows. Disabled views do not deliver clicks, so
   * onClick never sees them.
   */
  private void setDisabledStyle()
  {
    this.numberText.setTextColor(getResources().getColor(
      R.color.bule_jinyong_item));
    this.usernameText.setTextColor(getResources().getColor(
      R.color.bule_jinyong_item));
    this.privilegeText.setTextColor(getResources().getColor(
      R.color.bule_jinyong_item));
    this.endTimeText.setTextColor(getResources().getColor(
      R.color.bule_jinyong_item));
    this.validityText.setTextColor(getResources().getColor(
      R.color.bule_jinyong_item));
    this.permissionsText.setTextColor(getResources().getColor(
      R.color.bule_jinyong_item));
    this.startLabel.setTextColor(getResources().getColor(
      R.color.bule_jinyong_item));
    this.startTimeText.setTextColor(getResources().getColor(
      R.color.bule_jinyong_item));
    this.phoneContactImage
      .setImageResource(R.drawable.smart_key_icon_tongxunlu_dis);
    this.authorityImage
      .setImageResource(R.drawable.smart_key_icon_front_press);
    this.legalDateImage
      .setImageResource(R.drawable.smart_key_icon_front_press);
    this.phoneContactLayout.setEnabled(false);
    this.validityLayout.setEnabled(false);
    this.authorityLayout.setEnabled(false);
    this.phoneContactImage.setEnabled(false);
  }
  
  /**
   * Reuses the existing dialog and shows it only when hidden, so repeated calls do not stack
   * dialogs.
   */
  public void showLoading()
  {
    if (this.loadingDialog == null) {
      this.loadingDialog = LoadingDialog.create(this, false);
    }
    if (!this.loadingDialog.isShowing()) {
      this.loadingDialog.show();
    }
  }
  
  /**
   * 1.0 is fully opaque; the popups pass 0.6 or 0.7 to dim the screen behind them.
   */
  public void setWindowAlpha(float alpha)
  {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = alpha;
    
    getWindow().setAttributes(lp);
  }
  
  /**
   * Builds the same fields as modifyBluetoothKey plus auth_code and an auth_type of 0, and starts
   * GrantKeyTask without a date check. The end time is -1 when the end label is "always".
   */
  public void grantKeyWithCode(String code)
  {
    JSONObject dataJson = new JSONObject();
    
    String token = UserSession.getUserInfo().getToken();
    long timestamp = System.currentTimeMillis();
    String vin = UserSession.getUserInfo().getVin();
    String phone = this.phoneEdit.getText().toString();
    String startTime = this.startTimeText.getText().toString();
    String endTime = this.endTimeText.getText().toString();
    String auth_privilege = this.privilegeText.getText().toString();
    int keyPrivilege = -1;
    if (auth_privilege.equals(getResources().getString(R.string.full_auth_type))) {
      keyPrivilege = 0;
    } else if (auth_privilege.equals(getResources().getString(R.string.half_auth_type))) {
      keyPrivilege = 1;
    } else if (auth_privilege.equals(getResources().getString(R.string.min_auth_type))) {
      keyPrivilege = 2;
    }
    String mobile = phone.replace(" ", "");
    
    long startTimeLong = parseTime(startTime);
    long end_time;
    if (getResources().getString(R.string.always).equals(endTime)) {
      end_time = -1L;
    } else {
      end_time = parseTime(endTime);
    }
    try
    {
      dataJson.put("token", token);
      dataJson.put("timestamp", timestamp);
      dataJson.put("vin", vin);
      dataJson.put("mobile", mobile);
      dataJson.put("key_start_time", startTimeLong);
      dataJson.put("key_end_time", end_time);
      dataJson.put("key_privilege", keyPrivilege);
      dataJson.put("auth_code", code);
      dataJson.put("auth_type", 0);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    new GrantKeyTask(dataJson).execute(new String[] { "https://api.vehicle.example/app-mp/user/1.0/grantBluetoothKey?data=" });
  }
  
  // True when the touch falls outside the given EditText
  public boolean isTouchOutsideEditText(View v, MotionEvent event)
  {
    boolean isInsideEditText = false;
    // Only a focused EditText counts; a null focus or any other view returns false, so the
    // keyboard is left alone.
    if ((v != null) && ((v instanceof EditText)))
    {
      int[] location = new int[2];
      v.getLocationInWindow(location);
      int x = location[0];
      int y = location[1];
      // z and width are the bottom and right edges in window coordinates. The comparisons are
      // strict, so a touch exactly on an edge counts as outside.
      int z = v.getHeight() + y;
      int width = v.getWidth() + x;
      if ((!(event.getX() > x)) || (!(event.getX() < width)) || 
        (!(event.getY() > y)) || (!(event.getY() < z))) {
        isInsideEditText = true;
      }
    }
    return isInsideEditText;
  }
  
  /**
   * Nulls the field after dismissing so the next showLoading builds a fresh dialog; a dialog that
   * exists but is hidden is kept.
   */
  public void dismissLoading()
  {
    if ((this.loadingDialog != null) && 
      (this.loadingDialog.isShowing()))
    {
      this.loadingDialog.dismiss();
      this.loadingDialog = null;
    }
  }
  
  // Hides the soft keyboard when the user touches outside the focused input
  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    boolean flag;
    // 0 is ACTION_DOWN, so only the start of a gesture is checked and dragging out of the field
    // does not hide the keyboard.
    if (event.getAction() == 0)
    {
      View v = getCurrentFocus();
      if (isTouchOutsideEditText(v, event))
      {
        // "input_method" is Context.INPUT_METHOD_SERVICE; v cannot be null here because
        // isTouchOutsideEditText returns false for null.
        InputMethodManager im = (InputMethodManager)getSystemService("input_method");
        if (im != null) {
          im.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
      }
      flag = super.dispatchTouchEvent(event);
    }
    else if (getWindow().superDispatchTouchEvent(event))
    {
      flag = true;
    }
    else
    {
      flag = onTouchEvent(event);
    }
    return flag;
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is RESULT_OK, and request code 1 matches the contact picker started from onClick.
    if ((resultCode == -1) && (requestCode == 1) && 
      (data != null))
    {
      String phone = data.getExtras().get("phone_number").toString();
      
      // Spaces and dashes are removed and the result is cut to 11 characters, so a 13-digit
      // cleaned string keeps its first 11; the cursor is then placed at the end.
      phone = phone.trim().replaceAll(" ", "")
        .replaceAll("-", "");
      if (phone.length() > 11) {
        phone = phone.substring(0, 11);
      }
      this.phoneEdit.setText(phone);
      this.phoneEdit.setSelection(phone.length());
    }
  }
  
  @Override
  public void onBackPressed()
  {
    // When the "bluetooth_key" extra is present the screen just closes; a new grant first asks for
    // confirmation with CancelGrantCallback.
    if (getIntent().getExtras().containsKey("bluetooth_key")) {
      finish();
    } else {
      showConfirmDialog(getResources().getString(R.string.bluetooth_is_cancel), getResources().getString(R.string.ok), new CancelGrantCallback(this));
    }
  }
  
  @Override
  public void onClick(View v)
  {
    // Dispatches on view id; rows disabled by setDisabledStyle or onCreate never reach here.
    switch (v.getId())
    {
    case R.id.back: 
      onBackPressed();
      break;
    case R.id.phone_contact_image_view: 
      Intent intent = new Intent(this, BluetoothContactActivity.class);
      startActivityForResult(intent, 1);
      break;
    case R.id.modify_bluetooth_key: 
      modifyBluetoothKey();
      break;
    case R.id.phone_clear: 
      this.inputPhoneHint.setVisibility(8);
      this.topMargin.setVisibility(0);
      this.phoneEdit.setText("");
      this.phoneEdit.setBackgroundColor(getResources().getColor(
        R.color.white));
      this.errorLayout.setBackgroundColor(getResources().getColor(
        R.color.white));
      break;
    case R.id.ll_validity: 
      // fromItemClick from the launch extras is passed on to the picker.
      showLegalDatePicker(this.fromItemClick);
      
      break;
    case R.id.ll_authority: 
      showAuthorityPopup();
      
      break;
    case R.id.bt_auth: 
      confirmGrant();
      
      break;
    case R.id.bt_disable: 
      showDisableConfirm();
      
      break;
    case R.id.bt_unlock: 
      showUnlockConfirm();
      
      break;
    case R.id.bt_delete: 
      showDeleteConfirm();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Order matters: the no-title feature comes before setContentView, views are bound before
    // listeners, and startMillis is parsed only after the mode branches may have replaced the
    // start text.
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    setContentView(R.layout.activity_manage_bluetooth_key);
    initViews();
    bindListeners();
    
    Bundle bundle = getIntent().getExtras();
    // The action type extra must be present. Type 0 keeps the new-grant form, while 1, 2 and 3
    // switch to layouts for an existing key.
    int type = ((Integer)bundle.get("bluetooth_action_type")).intValue();
    if (bundle.containsKey("myblueauthcount")) {
      this.authCount = bundle.getInt("myblueauthcount");
    }
    if (bundle.containsKey("phonelist")) {
      this.phoneList = bundle.getStringArrayList("phonelist");
    }
    if (bundle.containsKey("isItemClick")) {
      this.fromItemClick = bundle.getBoolean("isItemClick");
    }
    // Null when the extra is absent, which keeps the new-grant defaults from initViews.
    this.keyData = ((ListBluetoothKeyData)bundle.get("bluetooth_key"));
    if (this.keyData != null)
    {
      this.titleText.setText(R.string.auth_detail);
      // Status 6 only sets its icon; the type-specific layout sits in the else branch, so with
      // status 6 the fields keep their defaults.
      if (this.keyData.getStatus() == 6)
      {
        this.statusImage.setImageResource(R.drawable.smart_key_icon_s_yishixiao);
      }
      else
      {
        // For other statuses an enabled key gets one icon; a key that is not enabled gets one of
        // two icons, depending on status 3, and is greyed out.
        if (this.keyData.getEnable())
        {
          this.statusImage.setImageResource(R.drawable.smart_key_icon_s_qiyongzhong);
        }
        else if (this.keyData.getStatus() == 3)
        {
          this.statusImage
            .setImageResource(R.drawable.smart_key_icon_s_jinyong);
          
          setDisabledStyle();
        }
        else if (this.keyData.getStatus() != 3)
        {
          this.statusImage
            .setImageResource(R.drawable.smart_key_icon_s_jinyongzhong);
          
          setDisabledStyle();
        }
        if (type != 0) {
          // Type 1 shows read-only details with the unlock actions; the holder shows the real
          // name, or the mobile with the number row hidden when the name is empty.
          if (type == 1)
          {
            this.phoneEdit.setVisibility(8);
            this.userLayout.setVisibility(0);
            this.usernameText.setVisibility(0);
            this.usernameText.setText(this.keyData.getReal_name());
            if (TextUtils.isEmpty(this.keyData.getReal_name()))
            {
              this.usernameText.setText(this.keyData.getMobile());
              this.numberText.setVisibility(8);
            }
            if (this.keyData.getStatus() == 3)
            {
              this.statusImage
                .setImageResource(R.drawable.smart_key_icon_s_jinyong);
            }
            else if (this.keyData.getStatus() != 3)
            {
              this.statusImage
                .setImageResource(R.drawable.smart_key_icon_s_jinyongzhong);
              
              setDisabledStyle();
            }
            this.startTimeText.setText(formatTime(this.keyData
              .getKey_start_time()));
            this.endTimeText.setText(formatTime(this.keyData
              .getKey_end_time()));
            showAuthType(this.keyData.getKey_privilege());
            this.authButton.setVisibility(8);
            this.unlockLayout.setVisibility(0);
            this.phoneContactLayout.setEnabled(false);
            this.validityLayout.setEnabled(false);
            this.authorityLayout.setEnabled(false);
          }
          else if (type == 3)
          {
            this.phoneEdit.setVisibility(8);
            this.userLayout.setVisibility(0);
            this.usernameText.setVisibility(0);
            this.usernameText.setText(this.keyData.getReal_name());
            if (TextUtils.isEmpty(this.keyData.getReal_name()))
            {
              this.usernameText.setText(this.keyData.getMobile());
              this.numberText.setVisibility(8);
            }
            this.statusImage
              .setImageResource(R.drawable.smart_key_icon_s_jinyongzhong);
            
            setDisabledStyle();
            this.startTimeText.setText(formatTime(this.keyData
              .getKey_start_time()));
            this.endTimeText.setText(formatTime(this.keyData
              .getKey_end_time()));
            showAuthType(this.keyData.getKey_privilege());
            this.authButton.setVisibility(8);
            this.disableButton
              .setBackgroundColor(getResources().getColor(
              R.color.bule_jinyong_item));
            this.disableButton.setText(R.string.bluetooth_disableing);
            this.disableButton.setVisibility(0);
            this.disableButton.setEnabled(false);
            this.phoneContactLayout.setEnabled(false);
            this.validityLayout.setEnabled(false);
            this.authorityLayout.setEnabled(false);
          }
          else if (type == 2)
          {
            this.phoneEdit.setVisibility(8);
            this.userLayout.setVisibility(0);
            
            this.usernameText.setText(TextUtils.isEmpty(this.keyData
              .getReal_name()) ? this.keyData.getUser_name() : 
              this.keyData.getReal_name());
            
            this.numberText.setText(this.keyData.getMobile());
            this.statusImage
              .setImageResource(R.drawable.smart_key_icon_s_qiyongzhong);
            
            this.startTimeText.setText(formatTime(this.keyData
              .getKey_start_time()));
            // A nonzero start with an end of 0 is shown as "always"; an end of 0 with a start of 0
            // is formatted as a time instead.
            if ((this.keyData.getKey_start_time() != 0L) && 
              (this.keyData.getKey_end_time() == 0L)) {
              this.endTimeText.setText(R.string.always);
            } else {
              this.endTimeText.setText(formatTime(this.keyData
                .getKey_end_time()));
            }
            showAuthType(this.keyData.getKey_privilege());
            this.authButton.setVisibility(8);
            this.disableButton.setVisibility(0);
            this.modifyButton.setVisibility(0);
            this.phoneContactLayout.setEnabled(false);
          }
        }
      }
    }
    // Stores the final start time for the range checks; for a new grant this is the current time
    // set in initViews.
    String startTime = this.startTimeText.getText().toString();
    if (!TextUtils.isEmpty(startTime)) {
      this.startMillis = parseTime(startTime);
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.loadingDialog != null) {
      this.loadingDialog.dismiss();
      this.loadingDialog = null;
    }
  }
  
  /**
   * Raw AsyncTask: execute passes a String[] whose first element is the URL prefix. The JSON body
   * is appended on the background thread, and the reply is handled on the UI thread.
   */
  class EnableKeyTask
    extends AsyncTask
  {
    private JSONObject requestBody;
    
    public EnableKeyTask(JSONObject requestBody)
    {
      this.requestBody = requestBody;
    }
    
    /**
     * The whole request, including the JSON data, travels in the URL string built here.
     */
    protected String sendRequest(String... params)
    {
      HttpRequest http = new HttpRequest(params[0] + this.requestBody.toString());
      String response = http.getResponse();
      
      Log.d("ManageBluetoothKeyActivity", "request:" + params[0]);
      
      return response;
    }
    
    /**
     * Parses the reply with Gson; an err_resp means failure and its absence means success. Code
     * 14101 goes to the session-expired handler, other codes go to ErrorHandler, and a null reply
     * is reported as "500".
     */
    protected void handleResponse(String response)
    {
      super.onPostExecute(response);
      Log.d("ManageBluetoothKeyActivity", "response:" + response);
      ManageBluetoothKeyActivity.this.dismissLoading();
      if (response != null)
      {
        Gson gson = new Gson();
        BluetoothKeyBean bean = gson.fromJson(response, BluetoothKeyBean.class);
        if (bean.getErr_resp() != null)
        {
          Err_resp err = bean.getErr_resp();
          if ("14101".equals(err.getCode()))
          {
            ViewUtils.handleSessionExpired();
          }
          else
          {
            ErrorHandler.showError(err.getCode());
            
            return;
          }
        }
        else
        {
          ToastUtil.show(ManageBluetoothKeyActivity.this, R.string.enable_seccuss);
          
          // -1 is RESULT_OK, reported to the launching screen before finishing.
          ManageBluetoothKeyActivity.this.setResult(-1);
          ManageBluetoothKeyActivity.this.finish();
        }
      }
      else
      {
        ErrorHandler.showError("500");
      }
    }
    
    @Override
    protected Object doInBackground(Object... params)
    {
      // The cast works because execute was given a String[], which arrives here unchanged as
      // params.
      return sendRequest((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
      handleResponse((String)result);
    }
    
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      // Loading is shown on the UI thread before the background request starts.
      ManageBluetoothKeyActivity.this.showLoading();
    }
  }
  
  /**
   * Same request and reply flow as EnableKeyTask, with the disable success message.
   */
  class DisableKeyTask
    extends AsyncTask
  {
    private JSONObject requestBody;
    
    public DisableKeyTask(JSONObject requestBody)
    {
      this.requestBody = requestBody;
    }
    
    protected String sendRequest(String... params)
    {
      HttpRequest http = new HttpRequest(params[0] + this.requestBody.toString());
      String response = http.getResponse();
      
      Log.d("ManageBluetoothKeyActivity", "request:" + params[0]);
      
      return response;
    }
    
    protected void handleResponse(String response)
    {
      super.onPostExecute(response);
      Log.d("ManageBluetoothKeyActivity", "response:" + response);
      
      ManageBluetoothKeyActivity.this.dismissLoading();
      if (response != null)
      {
        Gson gson = new Gson();
        BluetoothKeyBean bean = gson.fromJson(response, BluetoothKeyBean.class);
        if (bean.getErr_resp() != null)
        {
          Err_resp err = bean.getErr_resp();
          if ("14101".equals(err.getCode()))
          {
            ViewUtils.handleSessionExpired();
          }
          else
          {
            ErrorHandler.showError(err.getCode());
            
            return;
          }
        }
        else
        {
          ToastUtil.show(ManageBluetoothKeyActivity.this, R.string.disable_seccuss);
          
          ManageBluetoothKeyActivity.this.setResult(-1);
          ManageBluetoothKeyActivity.this.finish();
        }
      }
      else
      {
        ErrorHandler.showError("500");
      }
    }
    
    @Override
    protected Object doInBackground(Object... params)
    {
      return sendRequest((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
      handleResponse((String)result);
    }
    
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      ManageBluetoothKeyActivity.this.showLoading();
    }
  }
  
  /**
   * Sends the grant built by grantKeyWithCode and handles two error codes besides the common ones.
   */
  class GrantKeyTask
    extends AsyncTask
  {
    private JSONObject requestBody;
    
    public GrantKeyTask(JSONObject requestBody)
    {
      this.requestBody = requestBody;
    }
    
    protected String sendRequest(String... params)
    {
      HttpRequest http = new HttpRequest(params[0] + this.requestBody.toString());
      String response = http.getResponse();
      
      Log.d("ManageBluetoothKeyActivity", "request:" + params[0]);
      
      return response;
    }
    
    protected void handleResponse(String response)
    {
      super.onPostExecute(response);
      Log.d("ManageBluetoothKeyActivity", "response:" + response);
      ManageBluetoothKeyActivity.this.dismissLoading();
      if (response != null)
      {
        Gson gson = new Gson();
        BluetoothKeyBean bean = gson.fromJson(response, BluetoothKeyBean.class);
        
        Err_resp err_resp = bean.getErr_resp();
        if (bean.getErr_resp() != null)
        {
          Err_resp err = bean.getErr_resp();
          if ("14101".equals(err.getCode()))
          {
            ViewUtils.handleSessionExpired();
            return;
          }
          String code;
          // On 14733 the PIN dialog closes, the phone vibrates and the logout dialog appears. The
          // current time is then stored through PreferenceUtil under "pin", with a key made of the
          // vin followed by pin_error_save_time.
          if ("14733".equals(code = err_resp.getCode()))
          {
            ManageBluetoothKeyActivity.this.pinDialog.dismiss();
            if (ManageBluetoothKeyActivity.this.vibrator == null) {
              // The vibrator is taken once from the application context and kept on the activity.
              ManageBluetoothKeyActivity.this.vibrator = ((Vibrator)AppContext.getContext().getSystemService("vibrator"));
            }
            // The pattern waits 100 ms, vibrates 400, waits 100 and vibrates 400; a repeat index
            // of -1 plays it once.
            long[] pattern = { 100L, 400L, 100L, 400L };
            ManageBluetoothKeyActivity.this.vibrator.vibrate(pattern, -1);
            
            LogoutDialog.show(ManageBluetoothKeyActivity.this);
            
            PreferenceUtil.put(
              "pin", 
              UserSession.getUserInfo().getVin() + "pin_error_save_time", 
              Long.valueOf(System.currentTimeMillis()));
          }
          else if ("14732".equals(code))
          {
            if (ManageBluetoothKeyActivity.this.vibrator == null) {
              ManageBluetoothKeyActivity.this.vibrator = ((Vibrator)AppContext.getContext().getSystemService("vibrator"));
            }
            long[] pattern = { 100L, 400L, 100L, 400L };
            ManageBluetoothKeyActivity.this.vibrator.vibrate(pattern, -1);
            
            ErrorHandler.showError(code);
            
            AppContext.getHandler().postDelayed(new PinErrorRunnable(
              this), 10L);
          }
          else if (!ToastUtil.handleErrorCode(code))
          {
            ErrorHandler.showError(code);
          }
        }
        else
        {
          // Success closes the PIN dialog before finishing, so pinDialog must already have been
          // created by showPinDialog.
          ManageBluetoothKeyActivity.this.pinDialog.dismiss();
          
          ToastUtil.show(ManageBluetoothKeyActivity.this, R.string.auth_seccuss);
          
          ManageBluetoothKeyActivity.this.setResult(-1);
          ManageBluetoothKeyActivity.this.finish();
        }
      }
      else
      {
        ErrorHandler.showError("500");
      }
    }
    
    @Override
    protected Object doInBackground(Object... params)
    {
      return sendRequest((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
      handleResponse((String)result);
    }
    
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      ManageBluetoothKeyActivity.this.showLoading();
    }
  }
  
  /**
   * Sends the update built by modifyBluetoothKey with the same reply handling as the other key
   * tasks, but does not log the response.
   */
  class ModifyPhoneTask
    extends AsyncTask
  {
    private JSONObject requestBody;
    
    public ModifyPhoneTask(JSONObject requestBody)
    {
      this.requestBody = requestBody;
    }
    
    protected String sendRequest(String... params)
    {
      HttpRequest http = new HttpRequest(params[0] + this.requestBody.toString());
      String response = http.getResponse();
      
      Log.d("ManageBluetoothKeyActivity", "request:" + params[0]);
      
      return response;
    }
    
    protected void handleResponse(String response)
    {
      super.onPostExecute(response);
      ManageBluetoothKeyActivity.this.dismissLoading();
      if (response != null)
      {
        Gson gson = new Gson();
        BluetoothKeyBean bean = gson.fromJson(response, BluetoothKeyBean.class);
        if (bean.getErr_resp() != null)
        {
          Err_resp err = bean.getErr_resp();
          if ("14101".equals(err.getCode()))
          {
            ViewUtils.handleSessionExpired();
          }
          else
          {
            ErrorHandler.showError(err.getCode());
            
            return;
          }
        }
        else
        {
          ToastUtil.show(ManageBluetoothKeyActivity.this, R.string.modify_phone_number_success);
          
          ManageBluetoothKeyActivity.this.setResult(-1);
          ManageBluetoothKeyActivity.this.finish();
        }
      }
      else
      {
        ErrorHandler.showError("500");
      }
    }
    
    @Override
    protected Object doInBackground(Object... params)
    {
      return sendRequest((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
      handleResponse((String)result);
    }
    
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      ManageBluetoothKeyActivity.this.showLoading();
    }
  }
  
  /**
   * Outcome hooks for showConfirmDialog; its button listeners receive the instance.
   */
  public static abstract interface AuthCallback
  {
    public abstract void onConfirm();
    
    public abstract void onCancel();
  }
  
  /**
   * Fetches vehicle info to choose between asking for the existing PIN and asking the user to set
   * one.
   */
  class VehicleInfoTask
    extends AsyncTask
  {
    private String url;
    private String token;
    private String timestamp;
    private String vin;
    
    VehicleInfoTask(String token, String timestamp, String vin)
    {
      this.token = token;
      this.timestamp = timestamp;
      this.vin = vin;
      this.url = null;
    }
    
    /**
     * Ignores params and uses the url built in onPreExecute, which runs on the UI thread before
     * doInBackground.
     */
    protected String sendRequest(String... params)
    {
      HttpRequest http = new HttpRequest(this.url);
      String response = http.getResponse();
      
      return response;
    }
    
    protected void handleResponse(String response)
    {
      super.onPostExecute(response);
      ManageBluetoothKeyActivity.this.dismissLoading();
      if (response != null) {
        try
        {
          VehicleInfoBean vehicle = (VehicleInfoBean)JSON.parseObject(response, VehicleInfoBean.class);
          // Parsed with fastjson; if data is missing only the loading dialog closes. A true
          // if_have_pin is copied into the session user before the PIN dialog opens, and false
          // leads to the set-PIN dialog.
          if (vehicle.data != null) {
            if (vehicle.data.if_have_pin)
            {
              UserInfoBean user = UserSession.getUserInfo();
              user.setIf_have_pin(true);
              UserSession.setUserInfo(user);
              
              ManageBluetoothKeyActivity.this.showPinDialog();
            }
            else
            {
              ManageBluetoothKeyActivity.this.showSetPinDialog();
            }
          }
        }
        catch (Exception e)
        {
          // Any exception from parsing or from opening the dialogs is only logged.
          Log.e("ManageBluetoothKeyActivity", e.toString());
        }
      }
      else
      {
        AppContext.showToast(R.string.request_server_error);
      }
    }
    
    @Override
    protected Object doInBackground(Object... params)
    {
      return sendRequest((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
      handleResponse((String)result);
    }
    
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      
      // The values are joined into the JSON text directly, with the timestamp quoted as a string.
      this.url = ("https://api.vehicle.example/app-mp/user/1.0/findVehicleInfo?data={\"token\":\"" + this.token + "\",\"timestamp\":\"" + this.timestamp + "\",\"vin\":\"" + this.vin + "\"}");
    }
  }
  
  /**
   * Same request and error handling as the other key tasks; success shows remove_seccuss, sets
   * RESULT_OK and finishes.
   */
  class RemoveKeyTask
    extends AsyncTask
  {
    private JSONObject requestBody;
    
    public RemoveKeyTask(JSONObject requestBody)
    {
      this.requestBody = requestBody;
    }
    
    protected String sendRequest(String... params)
    {
      HttpRequest http = new HttpRequest(params[0] + this.requestBody.toString());
      String response = http.getResponse();
      
      Log.d("ManageBluetoothKeyActivity", "request:" + params[0]);
      
      return response;
    }
    
    protected void handleResponse(String response)
    {
      super.onPostExecute(response);
      Log.d("ManageBluetoothKeyActivity", "response:" + response);
      
      ManageBluetoothKeyActivity.this.dismissLoading();
      if (response != null)
      {
        Gson gson = new Gson();
        BluetoothKeyBean bean = gson.fromJson(response, BluetoothKeyBean.class);
        if (bean.getErr_resp() != null)
        {
          Err_resp err = bean.getErr_resp();
          if ("14101".equals(err.getCode()))
          {
            ViewUtils.handleSessionExpired();
          }
          else
          {
            ErrorHandler.showError(err.getCode());
            
            return;
          }
        }
        else
        {
          ToastUtil.show(ManageBluetoothKeyActivity.this, R.string.remove_seccuss);
          
          ManageBluetoothKeyActivity.this.setResult(-1);
          ManageBluetoothKeyActivity.this.finish();
        }
      }
      else
      {
        ErrorHandler.showError("500");
      }
    }
    
    @Override
    protected Object doInBackground(Object... params)
    {
      return sendRequest((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
      handleResponse((String)result);
    }
    
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      ManageBluetoothKeyActivity.this.showLoading();
    }
  }
}
