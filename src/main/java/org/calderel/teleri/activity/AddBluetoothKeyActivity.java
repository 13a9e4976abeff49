/*
 * Runs the screen for adding a Bluetooth key. The contact image opens BluetoothContactActivity and
 * the back button finishes the screen. The legal-date image opens a bottom popup with year, month,
 * day, hour and minute pickers. The authority image opens a second bottom popup. Both popups dim
 * the activity window to 0.7 alpha when shown. Choosing a year or month in the date popup rebuilds
 * the day list through fitDays, so it always matches the length of that month.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.authmanager.BluetoothContactActivity;
import org.calderel.teleri.widget.PickerView;

public class AddBluetoothKeyActivity extends Activity implements View.OnClickListener {

    private ImageView phoneContactView;
    private ImageView legalDateView;
    private ImageView authorityView;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_bluetooth_key);

        // Views are bound first, because bindListeners dereferences those fields.
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        phoneContactView = (ImageView) findViewById(R.id.phone_contact_image_view);
        authorityView = (ImageView) findViewById(R.id.authority);
        legalDateView = (ImageView) findViewById(R.id.legal_date);
        backButton = (Button) findViewById(R.id.back);
    }

    private void bindListeners() {
        phoneContactView.setOnClickListener(this);
        authorityView.setOnClickListener(this);
        legalDateView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void showLegalDatePopup() {
        // Inflated with no parent, so the root's layout params are dropped and the PopupWindow
        // below supplies the size.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_legal_date, null);
        List<String> years = new ArrayList<String>();
        List<String> months = new ArrayList<String>();
        List<String> days = new ArrayList<String>();
        List<String> hours = new ArrayList<String>();
        List<String> minutes = new ArrayList<String>();

        // Ten years, "2010" through "2019".
        for (int i = 0; i < 10; i++) {
            years.add(String.valueOf(2010 + i));
        }
        // Zero-padded "01" to "12"; fitDays parses them, so "09" becomes 9.
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(String.valueOf(i));
            }

        }
        // Days run 1 to 31 without padding; picking a year or month trims them to that month.
        for (int i = 1; i <= 31; i++) {
            days.add(String.valueOf(i));
        }
        // Hours run "00" to "23" and minutes "00" to "59".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(String.valueOf(i));
            }

        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(String.valueOf(i));
            }

        }

        PickerView yearPickerView = (PickerView) popupView.findViewById(R.id.year);
        PickerView monthPickerView = (PickerView) popupView.findViewById(R.id.month);
        PickerView dayPickerView = (PickerView) popupView.findViewById(R.id.day);
        PickerView hourPickerView = (PickerView) popupView.findViewById(R.id.hour);
        PickerView minutePickerView = (PickerView) popupView.findViewById(R.id.minute);
        yearPickerView.setData(years);
        monthPickerView.setData(months);
        dayPickerView.setData(days);
        hourPickerView.setData(hours);
        minutePickerView.setData(minutes);
        // One listener serves both pickers; it ignores the chosen text and lets fitDays read the
        // current selections from the pickers themselves.
        PickerView.onSelectListener monthDays = text -> fitDays(yearPickerView, monthPickerView, dayPickerView);
        yearPickerView.setOnSelectListener(monthDays);
        monthPickerView.setOnSelectListener(monthDays);

        PopupWindow pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with a background drawable set, lets a touch outside or the back key dismiss
        // the popup.
        pop.setFocusable(true);
        // fully transparent white
        pop.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        pop.setAnimationStyle(R.style.mypopwindow_anim_style);
        // authorityView only lends its window token; Gravity.BOTTOM with zero offsets pins the
        // popup to the bottom of the screen.
        pop.showAtLocation(authorityView, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupDismissListener(this));
        // Dims the activity behind the popup.
        setWindowAlpha(0.7f);

        TextView okButton = (TextView) popupView.findViewById(R.id.ok_button);
        // Both buttons receive the activity and the popup instance.
        okButton.setOnClickListener(new DateOkListener(this, pop));
        TextView cancleButton = (TextView) popupView.findViewById(R.id.cancel_button);
        cancleButton.setOnClickListener(new DateCancelListener(this, pop));

    }

    /**
     * Offers the days of the picked year and month (28 to 31); the picked day stays, or becomes the
     * month's last day when the month is shorter.
     */
    private void fitDays(PickerView yearPickerView, PickerView monthPickerView, PickerView dayPickerView) {
        Calendar calendar = Calendar.getInstance();
        // Clearing resets every field, so no time of day or other leftover value from getInstance
        // affects the month length.
        calendar.clear();
        // Calendar months start at zero, hence the minus one, e.g. "02" becomes 1 for February.
        calendar.set(Integer.parseInt(yearPickerView.mDataList.get(yearPickerView.mCurrentSelected)),
                Integer.parseInt(monthPickerView.mDataList.get(monthPickerView.mCurrentSelected)) - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // For example, with 2012 and "02" picked, last is 29, so a picked "31" becomes 29 and the
        // list runs 1 to 29.
        int day = Math.min(Integer.parseInt(dayPickerView.mDataList.get(dayPickerView.mCurrentSelected)), last);
        List<String> days = new ArrayList<String>();
        for (int i = 1; i <= last; i++) {
            days.add(String.valueOf(i));
        }
        dayPickerView.setData(days);
        // Day strings are unpadded, so String.valueOf(day) matches an entry in the new list
        // exactly.
        dayPickerView.setSelected(String.valueOf(day));
    }

    private void showAuthorityPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_authority, null);
        PopupWindow pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // Opaque white, unlike the fully transparent background of the date popup.
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pop.setAnimationStyle(R.style.mypopwindow_anim_style);
        pop.showAtLocation(authorityView, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new AuthorityDismissListener(this));
        setWindowAlpha(0.7f);
        Button cancleAuthority = (Button) popupView.findViewById(R.id.cancel_authority);
        cancleAuthority.setOnClickListener(new AuthorityCancelListener(this, pop));
    }

    /**
     * Alpha applies to the whole activity window, from 0 (invisible) to 1 (opaque); the attributes
     * must be set back for the change to take effect.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = alpha;
        getWindow().setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        // The switch keys on the view ids that bindListeners registered.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.phone_contact_image_view:
                startActivity(new Intent(AddBluetoothKeyActivity.this, BluetoothContactActivity.class));
                break;
            case R.id.legal_date:
                showLegalDatePopup();
                break;
            case R.id.authority:
                showAuthorityPopup();
                break;
        }
    }
}
