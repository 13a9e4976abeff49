/*
 * Lets the user edit a vehicle plate as a province abbreviation, a typed suffix and a plate
 * colour, then saves it to the server. onCreate builds the screen, wires listeners in initViews
 * and pre-fills the fields from the intent extras. The province and colour come from two bottom
 * popup pickers whose callbacks write mCurrentProvince and carNumberColor. On save, onClick checks
 * carNumSuffix with isCarNumValid; if it passes, updateCarLicence sends province plus suffix with
 * the colour and vin. SetCarNumberActivity$4 returns the result to the caller and finishes, and
 * SetCarNumberActivity$5 reports errors.
 */
package org.calderel.teleri.account;

import android.os.Bundle;
import android.view.Gravity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.dialog.SetCarColorWindow;
import org.calderel.teleri.model.request.user.UpdateCarLicenceNoRequest;
import org.calderel.teleri.dialog.SetCarNumberPlateWindow;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * 车牌号码页面
 */
public class SetCarNumberActivity extends SimpleBaseActivity{

    /**
     * This static join point description is built once by ajc$preClinit; onCreate passes it to
     * Factory.makeJP, so it must be set before the first onCreate.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public ImageView mImvArrow, colorArrow;

    public ClearEditText mEditText;

    /**
     * The province abbreviation that prefixes the saved plate. It starts as the location label's
     * layout text and is then replaced from oldNumber or by the province picker.
     */
    public String mCurrentProvince;

    public LinearLayout noEditLl;

    /**
     * 汉字显示框
     */
    public TextView mCarLocationTv;

    public TextView carNumColor;

    public TextView carNoError;
    /**
     * 车辆车牌号码颜色
     */
    public String carNumberColor;

    /**
     * Both popup windows are created on first use and then reused; onBackPressed dismisses
     * whichever is showing before leaving the screen.
     */
    public SetCarNumberPlateWindow mPopWindow;
    public SetCarColorWindow mColorPopWindow;

    public Button mBtn;

    /**
     * The trimmed, upper-cased text of the plate field, kept current by SetCarNumberActivity$1.
     */
    public String carNumSuffix;

    /**
     * 为空说明还没填车牌号
     */
    public String oldNumber;

    /**
     * Sent unchanged with every update request; it is null when the intent carries no "vin" extra.
     */
    public String vin;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetCarNumberActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("SetCarNumberActivity.java", SetCarNumberActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.SetCarNumberActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 82);
    }

    /**
     * These static accessors take the activity as their first argument; each access$...2 variant
     * assigns the field and returns the value it stored.
     */
    public static TextView access$000(SetCarNumberActivity activity) {
        return activity.carNoError;
    }

    public static LinearLayout access$100(SetCarNumberActivity activity) {
        return activity.noEditLl;
    }

    public static String access$1000(SetCarNumberActivity activity) {
        return activity.mCurrentProvince;
    }

    public static String access$1002(SetCarNumberActivity activity, String mCurrentProvince) {
        activity.mCurrentProvince = mCurrentProvince;
        return mCurrentProvince;
    }

    public static SetCarNumberPlateWindow access$1100(SetCarNumberActivity activity) {
        return activity.mPopWindow;
    }

    public static TextView access$1200(SetCarNumberActivity activity) {
        return activity.mCarLocationTv;
    }

    public static String access$200(SetCarNumberActivity activity) {
        return activity.carNumSuffix;
    }

    public static String access$202(SetCarNumberActivity activity, String carNumSuffix) {
        activity.carNumSuffix = carNumSuffix;
        return carNumSuffix;
    }

    public static Button access$300(SetCarNumberActivity activity) {
        return activity.mBtn;
    }

    public static boolean access$400(SetCarNumberActivity activity) {
        return activity.isCarNumValid();
    }

    public static SetCarColorWindow access$500(SetCarNumberActivity activity) {
        return activity.mColorPopWindow;
    }

    public static String access$602(SetCarNumberActivity activity, String carNumberColor) {
        activity.carNumberColor = carNumberColor;
        return carNumberColor;
    }

    public static TextView access$700(SetCarNumberActivity activity) {
        return activity.carNumColor;
    }

    public static void access$800(SetCarNumberActivity activity, int resId) {
        activity.toast(resId);
    }

    public static String access$900(SetCarNumberActivity activity) {
        return activity.vin;
    }

    // onCreate body, run around the debug log aspect
    public static final void onCreate_aroundBody0(SetCarNumberActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Logs first, then builds the layout and runs initViews before reading extras, because the
        // pre-fill writes into views that initViews looks up.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // super$onCreate reaches the base class directly; calling onCreate here would build a new
        // join point and recurse.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_set_car_number);
        activity.setTitle(R.string.title_car_number);
        activity.initViews();
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            activity.oldNumber = bundle.getString("carNumber");
            activity.carNumberColor = bundle.getString("carNumberColor");
            // A missing or empty colour falls back to the blue string resource, so a colour is
            // always shown when extras exist.
            if (activity.carNumberColor == null || TextUtils.isEmpty(activity.carNumberColor)) {
                activity.carNumberColor = activity.getResources().getString(R.string.number_color_blue);
            }
            activity.vin = bundle.getString("vin");
            activity.carNumColor.setText(activity.carNumberColor);
            if (!TextUtils.isEmpty(activity.oldNumber)) {
                // The first character is taken as the province and the rest as the suffix. For
                // example, "京A12345" gives province "京" and field text "A12345".
                activity.mCurrentProvince = activity.oldNumber.substring(0, 1);
                activity.mCarLocationTv.setText(activity.mCurrentProvince);
                // 去掉省份简称
                String numberSuffix = activity.oldNumber.replaceFirst(".", "");
                // Setting the text fires SetCarNumberActivity$1, which fills carNumSuffix, hides
                // the error label and enables save. The cursor is then placed at the length of the
                // trimmed text.
                activity.mEditText.setText(numberSuffix);
                activity.mEditText.setSelection(activity.mEditText.getText().toString().trim().length());
                activity.mBtn.setEnabled(true);
            } else {
                // With no earlier plate the button starts disabled, and the watcher enables it
                // once the user types.
                activity.mBtn.setEnabled(false);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the plate field closes the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mEditText != null && getCurrentFocus() == mEditText) {
            android.graphics.Rect r = new android.graphics.Rect();
            mEditText.getGlobalVisibleRect(r);
            if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
        // The event is always passed on, so a tap that closes the keyboard still reaches its
        // target.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化
     */
    public final void initViews() {
        mImvArrow = findViewById(R.id.imv_arrow);
        colorArrow = findViewById(R.id.color_arrow);
        mEditText = findViewById(R.id.edt_car_number);
        noEditLl = findViewById(R.id.ll_no_edit);
        mCarLocationTv = findViewById(R.id.tv_car_location);
        carNumColor = findViewById(R.id.tv_car_num_color);
        carNoError = findViewById(R.id.tv_car_no_error);
        mBtn = findViewById(R.id.btn_save);
        // Seeds the province from the label's layout text, so a save without picking a province
        // still has a prefix.
        mCurrentProvince = mCarLocationTv.getText().toString();
        // Listeners are added after all lookups because the watcher and focus listener use mBtn,
        // carNoError and noEditLl.
        mEditText.addTextChangedListener(new SetCarNumberActivity$1(this));
        mEditText.setOnFocusChangeListener(new SetCarNumberActivity$2(this));
        // The back view, both picker triggers and the save button all route to onClick.
        findViewById(R.id.back).setOnClickListener(this);
        mCarLocationTv.setOnClickListener(this);
        mImvArrow.setOnClickListener(this);
        carNumColor.setOnClickListener(this);
        colorArrow.setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    /**
     * 判断车牌号码是否合法
     *
     * @return 车牌号码合法校验结果
     */
    public final boolean isCarNumValid() {
        // After the province: one letter, then 5 letters/digits (6 for new-energy plates).
        return carNumSuffix != null && carNumSuffix.matches("^[A-Z][A-HJ-NP-Z0-9]{5,6}$");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open province picker, then an open colour picker, and leaves the
        // screen only when neither is showing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        } else if (mColorPopWindow != null && mColorPopWindow.isShowing()) {
            mColorPopWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The label and the arrow open the same picker, for both province and colour.
        if (id == R.id.tv_car_location || id == R.id.imv_arrow) {
            showPopupWindow();
        } else if (id == R.id.tv_car_num_color || id == R.id.color_arrow) {
            showCarNumColorDialog();
        } else if (id == R.id.btn_save) {
            if (!isCarNumValid()) {
                carNoError.setVisibility(View.VISIBLE);
                return;
            }
            // The full plate is the province plus the suffix, for example "京" + "A12345".
            updateCarLicence(mCurrentProvince + carNumSuffix);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The body runs directly with a fresh join point built from ajc$tjp_0, without being
        // wrapped in a closure.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    /**
     * 车牌颜色选择
     */
    public final void showCarNumColorDialog() {
        // The window is created once and reused; the arrow view and SetCarNumberActivity$6 are
        // passed to it at creation.
        if (mColorPopWindow == null) {
            mColorPopWindow = new SetCarColorWindow(this, colorArrow, new SetCarNumberActivity$6(this));
        }
        mColorPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示车牌城市代码选取器
     */
    public final void showPopupWindow() {
        if (mPopWindow == null) {
            mPopWindow = new SetCarNumberPlateWindow(this, mImvArrow, new SetCarNumberActivity$3(this));
        }
        // Called on every show so the wheel starts at the current province, including one loaded
        // from oldNumber.
        mPopWindow.setSelected(mCurrentProvince);
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public final void updateCarLicence(String newNameStr) {
        // Whichever of SetCarNumberActivity$4 or $5 handles the response closes this loading
        // dialog.
        showLoadingDialog();
        new UpdateCarLicenceNoRequest(newNameStr, carNumberColor, vin)
                .subscribe(new SetCarNumberActivity$4(this), new SetCarNumberActivity$5(this));
    }

    /**
     * This private bridge lets the static onCreate_aroundBody0 call the base class onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
