/*
 * Shows one bound car, identified by the vin extra. It shows either the car's detail sheet or,
 * when the server reports an unbind application in state 0, 1 or 2, that application's status and
 * a dialog. onCreate reads the extras, checkCarUnbindState may call getUnbindCar to fill
 * unBindState and notes, requestCarInfo loads mBean, and updataView picks the layout. The detail
 * sheet offers switching to the car, unbinding it, and editing the plate number and emergency
 * contact in child screens. Their results set refresh flags, which back reports to the caller
 * along with index.
 */
package org.calderel.teleri.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.j2c.enhance.SoLoadHelper;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.calderel.teleri.BrandHelper;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.VehicleInfoAReqBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.bindcar.BindCarMainActivity;
import org.calderel.teleri.bindcar.UnBindCarTipActivity;
import org.calderel.teleri.bindcar.UnBindUsedCarEntranceActivity;
import org.calderel.teleri.bindcar.bean.BindCarAllBrandBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.model.request.bind.QueryUnbindStateByVinRequest;
import org.calderel.teleri.model.request.user.EmergencyContactRequest;
import org.calderel.teleri.model.request.user.FindCarInfoRequest;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaGhostButton;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.utils.VinRequestHelper;
import org.calderel.teleri.widget.UnbindCustomDialog;

/**
 * 车辆详情
 */
public class MyCarDetailActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * This is the position from the index extra. It is handed back unchanged in back's result
     * Intent.
     */
    public int index;
    public String vin;
    /**
     * Read from the by_phone extra and only passed on to UnbindCustomDialog.
     */
    public boolean byPhone;
    public boolean isShowDetail;
    public String phone;
    /**
     * Summary from the carSimpleBean extra; it may be null. In that case onClick falls back to
     * PCHelper.getVinInfoBean(vin), and a click on the status holder shows an error toast.
     */
    public VinInfoBean mCarSimpleBean;
    /**
     * Only consulted when unBindState is 0, to choose dialog state 1 instead of 3.
     */
    public boolean isApplyUnbind;
    public Class<?> clazz;
    /**
     * Stays -1 unless getUnbindCar finds a status. Only 0, 1 and 2 switch updataView to the unbind
     * layout, so any other server value shows the normal detail sheet.
     */
    public int unBindState = -1;   //  0 审核中 1 审核通过 2审核失败


    public View mCarDetail;// 详情布局
    public TextView mTvBrandName;//车系名称
    public TextView mTvMarketName;//车款名称
    public TextView mTvVinNo;//车架号
    public TextView mTvEngine;//发动机号
    public TextView mTvContactName;
    public TextView mTvVehicleMasterName;//车主名称
    public TextView mTvCardType;//车主证件类型
    public TextView mTvCardNum;//证件号码
    public TextView mTvVehicleNum;//车牌号
    public RadioButton mCarBindStatusBtn;
    public FrameLayout mUnbindCarContainer;
    public TextView mVinTv;
    public TextView customPhone;

    public View mStatusHolder;
    public FrameLayout mStatusContainer;//状态信息展示的容器
    public Button mBindCar;
    public BanmaGhostButton mSwitchCarBtn;
    public FrameLayout mUnbindStateContainer;
    public RadioButton mUnbindStateBtn;
    public View mReasonLL;
    public TextView mReason;
    public TextView mCarUnBindingTip;
    public String notes;  //如果审核失败

    /**
     * Null until the first successful car-info response, which is why onClick and onActivityResult
     * check it before reading it.
     */
    public VehicleInfoAReqBean mBean;
    /**
     * The two refresh flags are only ever set to true. back reads them to choose RESULT_OK over
     * RESULT_CANCELED.
     */
    public boolean needRefreshCarNum;
    public boolean needRefreshContact;

    // Loads the native implementations of this class
    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarDetailActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MyCarDetailActivity.java", MyCarDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.MyCarDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 168);
    }

    /**
     * Static accessors on the given activity. The ones whose names end in 02 store a value and
     * return it; the others read vin or index, or call requestCarInfo or updataView.
     */
    public static String access$000(MyCarDetailActivity activity) {
        return activity.vin;
    }

    public static int access$102(MyCarDetailActivity activity, int unBindState) {
        activity.unBindState = unBindState;
        return unBindState;
    }

    public static String access$202(MyCarDetailActivity activity, String notes) {
        activity.notes = notes;
        return notes;
    }

    public static void access$300(MyCarDetailActivity activity, String vin) {
        activity.requestCarInfo(vin);
    }

    public static VehicleInfoAReqBean access$402(MyCarDetailActivity activity, VehicleInfoAReqBean bean) {
        activity.mBean = bean;
        return bean;
    }

    public static void access$500(MyCarDetailActivity activity) {
        activity.updataView();
    }

    public static int access$600(MyCarDetailActivity activity) {
        return activity.index;
    }

    // Body of onCreate, run around the debug log aspect
    public static final void onCreate_aroundBody0(MyCarDetailActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_car_detail);
        activity.setTitle(R.string.car_detail);
        activity.findViewById(R.id.back).setOnClickListener(activity);
        Bundle extras = activity.getIntent().getExtras();
        // Without extras the screen stops here. The back button works, but no views are looked up
        // and nothing is requested.
        if (extras == null) return;
        activity.vin = extras.getString("vin");
        activity.index = extras.getInt("index");
        activity.isApplyUnbind = extras.getBoolean("is_apply_unbind", false);
        activity.mCarSimpleBean = (VinInfoBean) extras.getSerializable("carSimpleBean");
        activity.clazz = (Class<?>) extras.getSerializable("clazz");
        activity.byPhone = extras.getBoolean("by_phone");
        // The support phone comes from BrandHelper, using the OEM code of the PCHelper entry for
        // the vin just read.
        activity.phone = BrandHelper.getTelephone(PCHelper.getVinInfoBean(activity.vin).getVehicleOemCode());
        activity.isShowDetail = extras.getBoolean("show_detail", false);
        // initViews has to come before checkCarUnbindState, because the request callbacks write
        // into the views it looks up.
        activity.initViews();
        activity.checkCarUnbindState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The body is called directly rather than through a closure, so debug logging still runs
        // first but RestoreAspect.doCreate is not involved.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    /**
     * 查询该车的解绑申请：审核状态和失败原因，然后取车辆信息
     */
    public final void getUnbindCar() {
        // Whatever the outcome, the loading dialog is closed and requestCarInfo runs, so a failed
        // or empty status query still shows the car.
        showLoadingDialog();
        mCompositeDisposable.add(new QueryUnbindStateByVinRequest(vin).subscribe(s -> {
            closeLoadingDialog();
            JSONObject apply = null;
            if (!TextUtils.isEmpty(s)) {
                Object json = new JSONTokener(s).nextValue();
                // The body may be an array or a single object; for an array only the first entry
                // counts. For example, [{"status":2,"notes":"x"}] sets unBindState to 2 and notes
                // to "x", while an empty body leaves both unchanged.
                apply = json instanceof JSONArray ? ((JSONArray) json).optJSONObject(0) : (JSONObject) json;
            }
            // Without a status key, unBindState keeps its value (-1 on first load). optInt also
            // falls back to -1 when status isn't a number.
            if (apply != null && apply.has("status")) {
                unBindState = apply.optInt("status", -1);
                notes = apply.optString("notes");
            }
            requestCarInfo(vin);
        }, (Consumer<Throwable>) throwable -> {
            closeLoadingDialog();
            requestCarInfo(vin);
        }));
    }

    /**
     * 未解绑完成的车（列表状态 -100）先查解绑进度，其余直接取车辆信息
     */
    public final void checkCarUnbindState() {
        // With no summary bean the status query is skipped and car info is loaded straight away.
        if (mCarSimpleBean != null && mCarSimpleBean.getStatus() == -100) {
            getUnbindCar();
        } else {
            requestCarInfo(vin);
        }
    }

    public final void initViews() {
        mCarDetail = findViewById(R.id.ll_car_detail);
        mTvBrandName = findViewById(R.id.tv_brand_name);
        mTvMarketName = findViewById(R.id.tv_market_name);
        mTvVinNo = findViewById(R.id.tv_vin_no);
        mVinTv = findViewById(R.id.vin_tv);
        mTvEngine = findViewById(R.id.tv_engine);
        mTvVehicleNum = findViewById(R.id.tv_vehicle_num);
        mTvContactName = findViewById(R.id.tv_emergency_contact);
        customPhone = findViewById(R.id.tv_custom_phone);
        mStatusContainer = findViewById(R.id.fl_status);
        mStatusHolder = findViewById(R.id.holder_place_status);
        mCarBindStatusBtn = findViewById(R.id.btn_bind_status);
        mBindCar = findViewById(R.id.btn_bind_car);
        mSwitchCarBtn = findViewById(R.id.btn_switch_car);
        mUnbindCarContainer = findViewById(R.id.fl_unbind_car);
        mCarUnBindingTip = findViewById(R.id.tv_unbinding_tip);
        mUnbindStateContainer = findViewById(R.id.fl_unbind_state);
        mUnbindStateBtn = findViewById(R.id.btn_unbind_state);
        mReasonLL = findViewById(R.id.ll_reason);
        mReason = findViewById(R.id.tv_reason);
        // phone must already be set by onCreate, because the tip string takes it as its format
        // argument.
        mCarUnBindingTip.setText(getString(R.string.dialog_unbinding_tip, phone));
        mBindCar.setOnClickListener(this);
        mSwitchCarBtn.setOnClickListener(this);
        findViewById(R.id.tv_unbind_car).setOnClickListener(this);
        findViewById(R.id.ll_vehicle_num).setOnClickListener(this);
        findViewById(R.id.ll_emergency_contact).setOnClickListener(this);
    }

    public final void requestCarInfo(String vin) {
        showLoadingDialog();
        mCompositeDisposable.add(new FindCarInfoRequest(vin).subscribe(s -> {
            closeLoadingDialog();
            mBean = Json.from(s, VehicleInfoAReqBean.class);
            // If Json.from yields null, mBean stays null, a toast asks the user to reopen the
            // screen, and the views keep what they showed before.
            if (mBean == null) {
                ToastUtil.show("车辆信息错误，请退出后重新进入该页面");
                return;
            }
            updataView();
        }, (Consumer<Throwable>) throwable -> {
            closeLoadingDialog();
            // Errors go to the shared OnErrorResponse handler. mBean keeps its previous value, so
            // a failed refresh leaves the earlier details on screen.
            OnErrorResponse.getInstance().accept(throwable);
        }));
    }

    /**
     * 车牌号、发动机号和紧急联系人
     */
    public final void setDetailInfo() {
        // The plate number prefers the server value and falls back to the PCHelper summary. For
        // example, an empty mBean.vehicleNumber with "A12345" in the summary shows "A12345", and
        // both empty shows unset_car_no.
        String number = TextUtils.isEmpty(mBean.vehicleNumber) ? PCHelper.getVinInfoBean(vin).getVehicleNumber() : mBean.vehicleNumber;
        if (TextUtils.isEmpty(number)) {
            mTvVehicleNum.setText(R.string.unset_car_no);
        } else {
            mTvVehicleNum.setText(number);
        }
        mTvEngine.setText(mBean.engineNo == null ? "" : mBean.engineNo);
        // The contact name is fetched again each time this runs. An empty body or a missing
        // contactName shows no_settings, and errors are only printed.
        mCompositeDisposable.add(new EmergencyContactRequest().subscribe(s -> {
            String name = TextUtils.isEmpty(s) ? null : new JSONObject(s).optString("contactName");
            if (TextUtils.isEmpty(name)) {
                mTvContactName.setText(R.string.no_settings);
            } else {
                mTvContactName.setText(name);
            }
        }, (Consumer<Throwable>) Throwable::printStackTrace));
    }

    public final void updataView() {
        // isNeedServerPhone is passed as false, so this screen always shows the market name
        // itself, or empty text, and never the support-phone line.
        setMarketNameTv(mTvBrandName, mTvMarketName, mBean.getVehicleMarketName(), false, PCHelper.getVinInfoBean(mBean.getVin()).getVehicleOemCode());
        //车架号
        mTvVinNo.setText(TextUtils.isEmpty(mBean.getVin()) ? "" : mBean.getVin().toUpperCase());
        customPhone.setText("" + BrandHelper.getTelephone(PCHelper.getVinInfoBean(mBean.getVin()).getVehicleOemCode()));
        // Any of the three known unbind states replaces the detail sheet with the status button,
        // an optional reason row and an UnbindCustomDialog. -1, or any other value, shows the
        // normal details.
        if(unBindState == 0 || unBindState == 1 || unBindState == 2){
            mCarDetail.setVisibility(View.GONE);
            mTvVinNo.setGravity(Gravity.LEFT);
            mVinTv.setTextColor(getResources().getColor(R.color.hint_text));
            UnbindCustomDialog dialog = new UnbindCustomDialog(this,phone,byPhone);
            //设置状态
            mUnbindStateBtn.setVisibility(View.VISIBLE);
            mUnbindStateContainer.setVisibility(View.VISIBLE);
            // State 0 maps to dialog state 1 when the is_apply_unbind extra was true, otherwise to
            // 3. The status button stays disabled in this state.
            if(unBindState == 0){
                //状态
                if(isApplyUnbind){
                    dialog.setState(1);
                }else{
                    dialog.setState(3);
                }
                mUnbindStateBtn.setEnabled(false);
                mUnbindStateBtn.setText("解绑审核中");
            }else if(unBindState == 1){
                //状态
                dialog.setState(4);
                mUnbindStateBtn.setEnabled(true);
                mUnbindStateBtn.setChecked(true);
                mUnbindStateBtn.setText("解绑审核成功");

                // After an approved unbind, the dialog action opens BindCarMainActivity with
                // NEW_TASK and CLEAR_TOP. If that screen is already in the task, the screens above
                // it are closed.
                dialog.setActionListener((View v) ->{
                        Intent intent = new Intent(this,BindCarMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                });
            }else if(unBindState == 2){
                //状态
                mReasonLL.setVisibility(View.VISIBLE);
                mReason.setText(notes);
                dialog.setState(2);
                dialog.setActionListener((View v) ->{
                    Intent intent = new Intent(this,UnBindUsedCarEntranceActivity.class);
                    // The original extras are reused without is_apply_unbind, so the entrance
                    // screen gets the same vin and car data, plus from_clazz set to
                    // MyCarListActivity.
                    Bundle bundle = getIntent().getExtras();
                    if(bundle.containsKey("is_apply_unbind")){
                        bundle.remove("is_apply_unbind");
                    }
                    intent.putExtras(bundle);
                    intent.putExtra("from_clazz",org.calderel.teleri.account.MyCarListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                });
                mUnbindStateBtn.setEnabled(true);
                mUnbindStateBtn.setChecked(false);
                mUnbindStateBtn.setText("解绑审核失败");
            }
            // The dialog is shown on every updataView call that has a known unbind state,
            // including calls after a refresh.
            dialog.show();
        }else{
            mTvVinNo.setGravity(Gravity.RIGHT);
            setDetailInfo();
            mCarDetail.setVisibility(View.VISIBLE);
            //设置状态
            mUnbindStateBtn.setVisibility(View.GONE);
            mUnbindStateContainer.setVisibility(View.GONE);
            //判断车辆类型
            setBindCarState();
        }
    }

    public final void setBindCarState() {
        // All status views are reset first, so a repeated call after a refresh doesn't keep views
        // or a click handler from the previous status.
        mStatusContainer.setVisibility(View.GONE);
        mSwitchCarBtn.setVisibility(View.GONE);
        mUnbindCarContainer.setVisibility(View.VISIBLE);
        mCarUnBindingTip.setVisibility(View.GONE);
        // The empty listener replaces any handler that handleStatus set earlier, so the holder
        // stops reacting once the status is no longer -2 or 0.
        mStatusHolder.setOnClickListener(v -> {
        });
        // -2 and 0 show the real-name status and make the holder clickable. -1 shows the review
        // state and swaps the unbind area for the unbinding tip. 1 to 3 show the bind button when
        // the PIN flag is false, or the switch button when it is true. Any other value leaves only
        // the unbind area.
        switch (mBean.getVehicleBindStatus()) {
            case -2: //审核失败
                mStatusContainer.setVisibility(View.VISIBLE);
                mCarBindStatusBtn.setEnabled(true);
                mCarBindStatusBtn.setChecked(false);
                mCarBindStatusBtn.setText("实名审核失败");
                handleStatus(mBean.getVehicleBindStatus());
                break;
            case -1: //审核中
                mStatusContainer.setVisibility(View.VISIBLE);
                mCarBindStatusBtn.setEnabled(false);
                mCarBindStatusBtn.setText("实名审核中");
                mUnbindCarContainer.setVisibility(View.GONE);
                mCarUnBindingTip.setVisibility(View.VISIBLE);
                break;
            case 0:
                mStatusContainer.setVisibility(View.VISIBLE);
                mCarBindStatusBtn.setEnabled(true);
                mCarBindStatusBtn.setChecked(true);
                mCarBindStatusBtn.setText("待实名审核");
                handleStatus(mBean.getVehicleBindStatus());
                break;
            case 1:
            case 2:
            case 3:
                if (!mBean.isVehiclePinCodeFlag()) {
                    mBindCar.setVisibility(View.VISIBLE);
                } else {
                    mSwitchCarBtn.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    public final void handleStatus(int status) {
        // Only states -2 and 0 get a click action, which passes the summary bean to
        // VinRequestHelper.selectCar.
        if (status == -2 || status == 0) {
            mStatusHolder.setOnClickListener(v -> {
                if (mCarSimpleBean != null) {
                    VinRequestHelper.selectCar(MyCarDetailActivity.this, mCarSimpleBean, null);
                } else {
                    ToastUtil.show("车辆信息错误，请退出后重新进入该页面");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Prefers the summary bean from the extras and falls back to the PCHelper entry for vin.
        // The switch, bind and unbind actions read from it.
        VinInfoBean bean = mCarSimpleBean != null ? mCarSimpleBean : PCHelper.getVinInfoBean(vin);
        if (id == R.id.back) {
            back();
        } else if (id == R.id.btn_switch_car || id == R.id.btn_bind_car) {
            // 切换为当前车辆；未设置 PIN 码的车由选车流程引导设置
            VinRequestHelper.selectCar(this, bean, result -> {
                // Only result 1 from selectCar marks the list for refresh and leaves the screen.
                // Any other result keeps the screen open.
                if (result == 1) {
                    needRefreshCarNum = true;
                    back();
                }
            });
        } else if (id == R.id.tv_unbind_car) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.show();
            dialog.setMessage(getString(R.string.my_car_unbind_confirm));
            dialog.setPositiveButtonListener(view -> {
                dialog.dismiss();
                Intent intent = new Intent(this, UnBindCarTipActivity.class);
                intent.putExtra("vin", vin);
                // owner is true for every relation except "2", including a null relation.
                intent.putExtra("owner", !"2".equals(bean.getRelation()));
                // An OK result for request code 14 makes onActivityResult flag a refresh and leave
                // this screen.
                startActivityForResult(intent, 14);
            });
            dialog.setNegativeButtonListener(view -> dialog.dismiss());
        } else if (id == R.id.ll_vehicle_num) {
            Intent intent = new Intent(this, SetCarNumberActivity.class);
            intent.putExtra("vin", vin);
            // The current plate and colour are passed only once mBean has loaded; before that both
            // extras are null.
            intent.putExtra("carNumber", mBean == null ? null : mBean.vehicleNumber);
            intent.putExtra("carNumberColor", mBean == null ? null : mBean.vehicleLicenseColor);
            startActivityForResult(intent, 13);
        } else if (id == R.id.ll_emergency_contact) {
            startActivityForResult(new Intent(this, SetEmergencyContactActivity.class), 15);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 返回列表：车牌号、联系人有改动或车辆已切换、解绑时让列表刷新
     */
    public final void back() {
        Intent data = new Intent();
        data.putExtra("index", index);
        // Example: after changing only the contact, needRefreshContact makes the result RESULT_OK.
        // With no change it is RESULT_CANCELED. index is sent either way.
        setResult(needRefreshCarNum || needRefreshContact ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the contact screen (15) flags a refresh on any result code, even a
        // cancel, and redraws the contact only once mBean exists. Request codes 13 and 14 need
        // RESULT_OK.
        if (requestCode == 15) {
            needRefreshContact = true;
            if (mBean != null) {
                setDetailInfo();
            }
        } else if (resultCode == RESULT_OK && requestCode == 13) {
            needRefreshCarNum = true;
            requestCarInfo(vin);
        } else if (resultCode == RESULT_OK && requestCode == 14) {
            needRefreshCarNum = true;
            back();
        }
    }

    /**
     * 品牌名按 OEM 取自品牌列表；认证中的车没有车款名时显示客服电话
     */
    public static void setMarketNameTv(TextView brandNameTv, TextView marketNameTv, String marketName, boolean isNeedServerPhone, String oemCode) {
        // The brand name starts as the OEM code itself, so a code with no match in allBrandData,
        // or data not loaded yet, shows the raw code. For example, oemCode "X1" with no match
        // shows "X1", and a null code with no match shows an empty name.
        String brandName = oemCode;
        if (BrandHelper.allBrandData != null) {
            for (BindCarAllBrandBean brand : BrandHelper.allBrandData) {
                if (TextUtils.equals(oemCode, brand.getOemCode())) {
                    brandName = brand.brandName;
                    break;
                }
            }
        }
        brandNameTv.setText(brandName == null ? "" : brandName);
        // The support-phone line replaces the market name only when the caller asks for it and the
        // market name is null or empty. Otherwise a null market name shows as empty text.
        if (isNeedServerPhone && TextUtils.isEmpty(marketName)) {
            marketNameTv.setText(marketNameTv.getContext().getString(R.string.my_car_service_phone) + " " + BrandHelper.getTelephone(oemCode));
        } else {
            marketNameTv.setText(marketName == null ? "" : marketName);
        }
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
