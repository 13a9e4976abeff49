/*
 * Runs a two-step driver verification screen: the user first photographs both sides of a driving
 * license, then the vehicle license pages and a car photo, and picks the car's model and colour.
 * Each photo comes back through onActivityResult from CameraCropActivity, which loads it into an
 * ImageView and sets that view's Boolean tag to true; nextStep reads those tags and the two text
 * views to decide whether analysis may start. Analysis runs through the presenter, and a
 * confirmation dialog shows the parsed fields. Confirming posts message 103 or 104 through
 * HandlerHelper to DriverAuthCallback, which calls confirmDriverLicense or confirmCar. A confirmed
 * driving license leads to face authentication, whose pass switches the layout to the vehicle
 * step; the vehicle chain ends in an auth-result check and a user-info refresh before the activity
 * finishes with RESULT_OK.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.alibaba.security.rp.RPSDK;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.AuthApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetAuthResultCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetBioDetectTokenCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetCarModelLibraryResultCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.StartVerifyCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.DriverAuthPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.IDriverAuthPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnAnalyzeCarPicResult;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AuthManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.DialogManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog.CommonCarpoolDialog;
import com.yunos.zebrax.zebracarpoolsdk.utils.AnimationUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.TestUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;
import com.yunos.zebrax.zebracarpoolsdk.utils.WaitingDialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.BaseHandlerCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.HandlerHelper;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.HandlerParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity that holds the capture state for both steps in view tags and fields, and drives the
 * presenter and the cloud API calls from button handlers.
 */
public class DriverAuthActivity extends BaseActivity {
    public static final String TAG = "DriverAuthActivity";
    /**
     * Step values come from the "step" intent extra and are kept in mAuthStep; they choose which
     * container is visible and which checks nextStep runs.
     */
    public static final int STEP_AUTH_DRIVER_LICENSE = 1;
    public static final int STEP_AUTH_VEHICLE_LICENSE = 2;

    /**
     * Public int field with no reads or writes in this class.
     */
    public int i;

    public View mDriverLicenseAuthContainer;
    public View mVehicleAuthContainer;

    /**
     * Each ImageView below starts with tag false and gets tag true only when onActivityResult
     * decodes a captured photo into it; nextStep unboxes these tags as the "photo taken" flags.
     */
    public ImageView mIvDriverLicenseFront;
    public ImageView mIvDriverLicenseBack;
    /**
     * Button bound in initView; the layout's click handler is next(View).
     */
    public Button mNextBtn;

    public ImageView mIvVehicleLicenseFront;
    public ImageView mIvVehicleLicenseBack;
    public ImageView mIvVehicleLicenseSub;
    public ImageView mIvVehiclePic;

    /**
     * Both text views start empty; nextStep rejects the vehicle step while either is empty, and
     * confirmCar copies their text into the VehicleDetail it submits.
     */
    public TextView mTvVehicleModel;
    public TextView mTvVehicleColor;

    /**
     * Presenter keeps the parsed license and vehicle results between the analyze calls and the
     * later confirm calls, so the getters are read only after the matching onFinish.
     */
    public IDriverAuthPresenter mPresenter;
    /**
     * Handler target for messages 103 and 104 sent from the confirmation dialogs.
     */
    public DriverAuthCallback mCallback;

    /**
     * Current step, set in initView and by initViewToVehicleLicenseAuth; nextStep branches on it
     * and does nothing for any other value.
     */
    public int mAuthStep;

    /**
     * Starts the activity with no "step" extra, so it opens on the driving-license step;
     * startActivity delivers no result back to the caller.
     */
    public static void startAuthActivity(Context context){
        Intent intent = new Intent(context, DriverAuthActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run in onCreate because the later handlers and onActivityResult read the
        // views and presenter it assigns.
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Binds every view, sets initial tags, creates the callback and presenter, then picks the
     * starting step from the intent.
     */
    private void initView(){
        setContentView(R.layout.zebrax_activity_auth);

        mDriverLicenseAuthContainer = findViewById(R.id.driver_license_container);
        mVehicleAuthContainer = findViewById(R.id.vehicle_license_container);

        mIvDriverLicenseFront = (ImageView)findViewById(R.id.driver_auth_front);
        // The tag is set to false rather than left null because nextStep casts it to Boolean and
        // unboxes it; a null tag would throw on the first tap of next.
        mIvDriverLicenseFront.setTag(false);

        mIvDriverLicenseBack = (ImageView)findViewById(R.id.driver_auth_back);
        mIvDriverLicenseBack.setTag(false);

        mIvVehicleLicenseFront = (ImageView)findViewById(R.id.iv_vehicle_auth_front);
        mIvVehicleLicenseFront.setTag(false);

        mIvVehicleLicenseBack = (ImageView)findViewById(R.id.iv_vehicle_auth_back);
        mIvVehicleLicenseBack.setTag(false);

        mIvVehicleLicenseSub = (ImageView)findViewById(R.id.iv_vehicle_auth_sub);
        mIvVehicleLicenseSub.setTag(false);

        mIvVehiclePic = (ImageView)findViewById(R.id.iv_vehicle_auth_pic);
        mIvVehiclePic.setTag(false);

        mTvVehicleModel = (TextView)findViewById(R.id.tv_auth_vehicle_model);
        mTvVehicleColor = (TextView)findViewById(R.id.tv_auth_vehicle_color);

        mNextBtn = (Button)findViewById(R.id.auth_next);

        mCallback = new DriverAuthCallback();
        mPresenter = new DriverAuthPresenter();

        Intent intent = getIntent();

        // Missing extra defaults to step 1; only an exact value of 2 opens the vehicle step
        // directly.
        if (intent.getIntExtra("step", STEP_AUTH_DRIVER_LICENSE) == STEP_AUTH_VEHICLE_LICENSE){
            initViewToVehicleLicenseAuth();
        } else {
            // On the driving-license path only the tracking event and step value change; the
            // layout's own default visibility shows the license container.
            TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "showDriverLicenseAuth", 0L, null);
            mAuthStep = STEP_AUTH_DRIVER_LICENSE;
        }

        setTitle("车主认证");
        // showContentView comes from BaseActivity and is called after all views are bound and the
        // step is chosen.
        showContentView();
    }

    /**
     * Reached from three places: a "step" extra of 2, a passed face check, and request code 7
     * returning RESULT_OK; it marks the vehicle step indicator enabled and swaps which container
     * is shown, without resetting any photo tags.
     */
    private void initViewToVehicleLicenseAuth(){
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "showVehicleLicenseAuth", 0L, null);
        mAuthStep = STEP_AUTH_VEHICLE_LICENSE;
        findViewById(R.id.auth_step_vehicle).setEnabled(true);
        mDriverLicenseAuthContainer.setVisibility(View.GONE);
        mVehicleAuthContainer.setVisibility(View.VISIBLE);
    }

    private void initData(){
        // Data setup consists only of starting the verification session on the server.
        startVerify();
    }

    /**
     * Opens a "DRIVER_AUTH" verification with the account token; success only logs, while any
     * error shows a toast, sets RESULT_CANCELED and closes the screen, so the flow cannot continue
     * without it.
     */
    private void startVerify(){

        AuthApi.startVerify(AccountManager.getInstance().getToken(), "DRIVER_AUTH", new StartVerifyCallback() {
            @Override
            public void onStartVerifySuccess() {
                Log.d(TAG, "onStartVerifySuccess");
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showErrorToast("认证初始化失败", code, msg);
                DriverAuthActivity.this.setResult(RESULT_CANCELED);
                DriverAuthActivity.this.finish();
            }
        });
    }

    /**
     * 驾驶证，拍照正面
     */
    public void driverLicenseFront(View view){
        // isFastClick drops repeated taps on the same view so a double tap does not open two
        // camera screens.
        if (Util.isFastClick(view)){return;}
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "driverLicenseFront", 0L, null);

        // The AuthUtil type constant doubles as the request code, and onActivityResult uses it to
        // decide which ImageView receives the captured image.
        CameraCropActivity.startCameraActivity(this, AuthUtil.TYPE_DRIVER_LICENSE_FRONT);
    }

    /**
     * 驾驶证，拍照反面
     */
    public void driverLicenseBack(View view){
        if (Util.isFastClick(view)){return;}
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "driverLicenseBack", 0L, null);

        // Same pattern as the front side; the request code routes the result to the back-side
        // view.
        CameraCropActivity.startCameraActivity(this, AuthUtil.TYPE_DRIVER_LICENSE_BACK);
    }

    /**
     * 行驶证，拍照正页正面
     */
    public void vehicleLicenseFront(View view){
        if (Util.isFastClick(view)){return;}
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "vehicleLicenseFront", 0L, null);

        // Vehicle-license front page capture; its result sets the first flag nextStep checks on
        // the vehicle step.
        CameraCropActivity.startCameraActivity(this, AuthUtil.TYPE_VEHICLE_LICENSE_FRONT);
    }

    /**
     * 行驶证，拍照正页反面
     */
    public void vehicleLicenseBack(View view){
        if (Util.isFastClick(view)){return;}
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "vehicleLicenseBack", 0L, null);

        // Vehicle-license back page capture, checked second by nextStep.
        CameraCropActivity.startCameraActivity(this, AuthUtil.TYPE_VEHICLE_LICENSE_BACK);
    }

    /**
     * 行驶证，拍照副页
     */
    public void vehicleLicenseSub(View view){
        if (Util.isFastClick(view)){return;}
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "vehicleLicenseSub", 0L, null);

        // Sub-page capture, checked third by nextStep.
        CameraCropActivity.startCameraActivity(this, AuthUtil.TYPE_VEHICLE_LICENSE_SUB);
    }

    /**
     * 车辆照片，拍照
     */
    public void vehiclePic(View view){
        if (Util.isFastClick(view)){return;}
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "vehiclePic", 0L, null);

        // Car photo capture; confirmCar later asks the presenter to read a plate number from it.
        CameraCropActivity.startCameraActivity(this, AuthUtil.TYPE_CAR_PHOTO);
    }

    /**
     * 车辆型号
     */
    public void selectVehicleModel(View view){
        // Fetches the model library on every tap, then shows a bottom dialog listing the models,
        // with a free-text fallback.
        if (Util.isFastClick(view)){return;}
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "selectVehicleModel", 0L, null);

        AuthApi.getCarModelLibrary(AccountManager.getInstance().getToken(), new GetCarModelLibraryResultCallback() {
            @Override
            public void onGetCarModelLibrary(Map<String, List<String>> map, List<String> prefixList) {
                // Flattens brand to sub-model entries into "brand model" strings, adding "其它"
                // after each brand's list; for example {"A": ["X", "Y"]} yields "A X", "A Y",
                // "其它", and with two brands "其它" appears twice, in the map's iteration order.
                List<String> modelList = new ArrayList<>();
                for (Map.Entry<String, List<String>> entry:map.entrySet()){
                    String key = entry.getKey();
                    for (String subModel:entry.getValue()){
                        modelList.add(key + " " + subModel);
                    }
                    modelList.add("其它");
                }

                // The adapter is built before the dialog exists; the list view it feeds is found
                // only when the dialog's ViewStub inflates.
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        DriverAuthActivity.this, android.R.layout.simple_list_item_1, modelList);

                // The dialog tag "selectModelDialog" is the key the handlers below use to look up
                // the builder through DialogManager to dismiss or retitle it.
                DialogUtil.showBottomDialog(DriverAuthActivity.this,
                        "选择车辆型号",
                        R.layout.zebrax_dialog_select_vehicle_model,
                        null,
                        null,
                        new ViewStub.OnInflateListener() {
                            @Override
                            public void onInflate(ViewStub stub, final View inflated) {

                                // The input method manager is captured once so the save,
                                // editor-action and list handlers can show or hide the keyboard
                                // for this dialog.
                                final InputMethodManager imm = (InputMethodManager) inflated.getContext().getSystemService(INPUT_METHOD_SERVICE);

                                final EditText editText =
                                        (EditText) inflated.findViewById(R.id.editModel);
                                final Button btnSave =
                                        (Button) inflated.findViewById(R.id.btnSave);
                                // Save accepts trimmed non-empty text: it hides the keyboard,
                                // dismisses the dialog if the builder is found and writes the text
                                // as the model; empty or whitespace-only input shakes the field
                                // instead.
                                btnSave.setOnClickListener(new PerfectClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        String input = editText.getText().toString().trim();
                                        if (!TextUtils.isEmpty(input)){
                                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                            // The builder lookup may return null, and the model
                                            // text is still set in that case, so a missing dialog
                                            // never blocks the selection.
                                            CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(DriverAuthActivity.this, "selectModelDialog");
                                            if (builder != null){
                                                builder.dismiss();
                                            }
                                            mTvVehicleModel.setText(input);
                                        } else {
                                            editText.startAnimation(AnimationUtil.shakeAnimation(3));
                                        }
                                    }
                                });

                                // Keyboard "done" with non-empty text behaves like Save; any other
                                // action, or empty text, shakes the field, and returning false
                                // lets the keyboard's default handling continue.
                                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                    @Override
                                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                        String input = editText.getText().toString().trim();
                                        if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(input)){
                                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                            CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(DriverAuthActivity.this, "selectModelDialog");
                                            if (builder != null){
                                                builder.dismiss();
                                            }
                                            mTvVehicleModel.setText(input);
                                        } else {
                                            editText.startAnimation(AnimationUtil.shakeAnimation(3));
                                        }
                                        return false;
                                    }
                                });
                                // The list is the first mode of the dialog; the edit field and
                                // Save button are shown only after "其它" is picked.
                                final ListView listView = (ListView) inflated.findViewById(R.id.listVhicleModel);
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Fast repeated taps on a row are ignored so one pick
                                        // cannot both switch modes and dismiss.
                                        if (Util.isFastClick(view)) {
                                            return;
                                        }
                                        // The adapter holds strings, so the cast matches the items
                                        // built from modelList.
                                        String selectedItem = (String) parent.getItemAtPosition(position);
                                        CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(DriverAuthActivity.this, "selectModelDialog");
                                        // Picking "其它" keeps the dialog open and turns it into a
                                        // text entry: the list is hidden, the field and Save
                                        // appear, the title changes to "输入车型" with update() to
                                        // redraw it, and focus plus showSoftInput bring up the
                                        // keyboard.
                                        if ("其它".equals(selectedItem)){
                                            editText.setVisibility(View.VISIBLE);
                                            btnSave.setVisibility(View.VISIBLE);
                                            listView.setVisibility(View.GONE);
                                            if (builder != null) {
                                                builder.setTitle("输入车型");
                                                builder.update();
                                            }
                                            editText.requestFocus();
                                            imm.showSoftInput(editText, 0);
                                        } else {
                                            // Any real model closes the dialog and becomes the
                                            // model text directly.
                                            if (builder != null){
                                                builder.dismiss();
                                            }
                                            mTvVehicleModel.setText(selectedItem);
                                        }
                                    }
                                });
                            }
                        }, null, "selectModelDialog");
            }

            @Override
            public void onError(int code, String msg) {
                // Library fetch failures only show a toast; the model text keeps its previous
                // value.
                ToastUtil.showErrorToast("获取车型库失败", code, msg);
            }
        });
    }

    /**
     * 车辆颜色
     */
    public void selectVehicleColor(View view){
        // Colour selection fetches the same car model library and lists its prefixList, not the
        // model map.
        if (Util.isFastClick(view)){return;}
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "selectVehicleColor", 0L, null);

        AuthApi.getCarModelLibrary(AccountManager.getInstance().getToken(), new GetCarModelLibraryResultCallback() {
            @Override
            public void onGetCarModelLibrary(Map<String, List<String>> map, List<String> prefixList) {

                // The adapter shows prefixList exactly as received, in the order the server
                // returned it.
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        DriverAuthActivity.this, android.R.layout.simple_list_item_1, prefixList);

                // Tag "selectColorDialog" is the key chooseColor uses to find and dismiss this
                // dialog.
                DialogUtil.showBottomDialog(DriverAuthActivity.this,
                        "选择车辆颜色",
                        R.layout.zebrax_dialog_select_vehicle_color,
                        null,
                        null,
                        new ViewStub.OnInflateListener() {
                            @Override
                            public void onInflate(ViewStub stub, View inflated) {
                                final ListView listView = (ListView) inflated.findViewById(R.id.listColor);
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (Util.isFastClick(view)) {
                                            return;
                                        }
                                        String selectedItem = (String) parent.getItemAtPosition(position);
                                        // The tapped string goes through chooseColor, which closes
                                        // the dialog and fills the colour field.
                                        chooseColor(selectedItem);
                                    }
                                });
                            }
                        }, null, "selectColorDialog");
            }

            @Override
            public void onError(int code, String msg) {
                // Failure here reuses the model-library error text, since both dialogs depend on
                // the same request.
                ToastUtil.showErrorToast("获取车型库失败", code, msg);
            }
        });
    }

    /**
     * Closes the model dialog if DialogManager still knows it and writes the model text; it
     * repeats the steps the inline list and Save handlers perform.
     */
    public void chooseModel(String model){
        CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(this, "selectModelDialog");
        if (builder != null){
            builder.dismiss();
        }
        mTvVehicleModel.setText(model);
    }

    /**
     * Closes the colour dialog if found and writes the colour; the text is set even when the
     * builder lookup returns null.
     */
    public void chooseColor(String color){
        CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(this, "selectColorDialog");
        if (builder != null){
            builder.dismiss();
        }
        mTvVehicleColor.setText(color);
    }

    /**
     * Layout click handler for the next button, guarded against fast repeated taps.
     */
    public void next(View view){
        if (Util.isFastClick(view)){return;}

        nextStep();
    }

    /**
     * Validates the current step's inputs and starts the matching analysis, or shows a toast
     * naming what is missing.
     */
    private void nextStep(){

        if (mAuthStep == STEP_AUTH_DRIVER_LICENSE){
            TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "driverLicenseNext", 0L, null);
            // Both driving-license sides must be captured; either tag still false shows one
            // generic prompt.
            if ((Boolean)mIvDriverLicenseFront.getTag() && (Boolean)mIvDriverLicenseBack.getTag()){
                analyzeDriverLicense();
            } else {
                ToastUtil.showToast("请先拍摄驾驶证照片");
            }
        } else if (mAuthStep == STEP_AUTH_VEHICLE_LICENSE) {
            TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "vehicleLicenseNext", 0L, null);
            // Checks run in a fixed order and only the first gap is reported; for example, with
            // the front page taken but the back page missing, the back-page toast shows even if
            // model and colour are also empty.
            if (!(Boolean)mIvVehicleLicenseFront.getTag()){
                ToastUtil.showToast("行驶证正页正面照片未拍摄");
            } else if (!(Boolean)mIvVehicleLicenseBack.getTag()){
                ToastUtil.showToast("行驶证正页反面照片未拍摄");
            }else if (!(Boolean)mIvVehicleLicenseSub.getTag()){
                ToastUtil.showToast("行驶证副页照片未拍摄");
            }else if (!(Boolean)mIvVehiclePic.getTag()){
                ToastUtil.showToast("车辆照片未拍摄");
            }else if (TextUtils.isEmpty(mTvVehicleModel.getText())){
                ToastUtil.showToast("车辆型号未选择");
            }else if (TextUtils.isEmpty(mTvVehicleColor.getText())){
                ToastUtil.showToast("车辆颜色未选择");
            }else {
                analyzeVehicleLicense();
            }
        }
    }

    /**
     * Shows the waiting dialog, has the presenter parse the captured license, then shows a
     * confirmation dialog with the parsed fields; when the parsed info is null the waiting dialog
     * is hidden and nothing else appears.
     */
    public void analyzeDriverLicense(){
        WaitingDialogUtil.show(this);

        mPresenter.analyzeDriverLicense(new OnFinishCallback() {
            @Override
            public void onFinish() {
                WaitingDialogUtil.hide();
                // The presenter keeps the parsed result, so it is read only after onFinish reports
                // the analysis completed.
                final DriverLicenseInfo driverLicenseInfo = mPresenter.getDriverLicenseInfo();

                Log.d("@@@dev", "DriverLicenseInfo: " + driverLicenseInfo);

                if (driverLicenseInfo != null){
                    DialogUtil.showDialog(DriverAuthActivity.this,
                            "驾驶证信息提交确认",
                            R.layout.zebrax_dialog_driver_license_confirm,
                            "确定",
                            "返回重拍",
                            new ViewStub.OnInflateListener() {
                                @Override
                                public void onInflate(ViewStub stub, View inflated) {
                                    ((TextView) inflated.findViewById(R.id.name)).setText(driverLicenseInfo.getName());
                                    ((TextView) inflated.findViewById(R.id.licenseNumber)).setText(driverLicenseInfo.getLicenseId());
                                    ((TextView) inflated.findViewById(R.id.vehicleType)).setText(driverLicenseInfo.getVehicleType());
                                    ((TextView) inflated.findViewById(R.id.licenseFirstDate)).setText(driverLicenseInfo.getFirstIssueDate());
                                    ((TextView) inflated.findViewById(R.id.expired)).setText(driverLicenseInfo.getExpiryDate());
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The negative button only records a retry event; the photos
                                    // stay in place and the user can retake either side before
                                    // tapping next again.
                                    if (which == DialogInterface.BUTTON_NEGATIVE){
                                        TrackService.getInstance().sendCustomEvent(Util.getPageName(DriverAuthActivity.this), "retryDriverLicense", 0L, null);
                                    } else {
                                        TrackService.getInstance().sendCustomEvent(Util.getPageName(DriverAuthActivity.this), "confirmDriverLicense", 0L, null);
                                        // The waiting dialog is shown here and stays up until
                                        // confirmDriverLicense reports success or failure.
                                        WaitingDialogUtil.show(DriverAuthActivity.this);
                                        // Message 103 carries the parsed info; DriverAuthCallback
                                        // reads it back from HandlerParams.object and passes it to
                                        // confirmDriverLicense.
                                        HandlerHelper.sendMsg(103, null, driverLicenseInfo, mCallback);
                                    }
                                }
                            },
                            "DrivingLicenseConfirmDialog"
                    );
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On a parse error the waiting dialog is hidden and only a toast shows; the photo
                // tags stay true so next can be retried at once.
                WaitingDialogUtil.hide();
                ToastUtil.showErrorToast("驾驶证解析错误", code, msg);
            }
        });
    }

    /**
     * Vehicle counterpart of analyzeDriverLicense: parse, confirm in a dialog, then hand off to
     * the handler with message 104.
     */
    public void analyzeVehicleLicense(){
        WaitingDialogUtil.show(this);

        mPresenter.analyzeVehicleLicense(new OnFinishCallback() {

            @Override
            public void onFinish() {
                WaitingDialogUtil.hide();

                // A null result hides the waiting dialog and ends the flow with no dialog or
                // toast.
                final VehicleLicenseInfo vehicleLicenseInfo = mPresenter.getVehicleLicenseInfo();
                Log.d("@@@dev", "vehicleLicenseInfo: " + vehicleLicenseInfo);
                if (vehicleLicenseInfo != null){
                    DialogUtil.showDialog(DriverAuthActivity.this,
                            "行驶证信息提交确认",
                            R.layout.zebrax_dialog_vehicle_license_confirm,
                            "确定",
                            "返回重拍",
                            new ViewStub.OnInflateListener() {
                                // Capacity goes through String.valueOf because TextView.setText
                                // with an int looks up a string resource rather than showing the
                                // number.
                                @Override
                                public void onInflate(ViewStub stub, View inflated) {
                                    ((TextView) inflated.findViewById(R.id.vehicleModel)).setText(vehicleLicenseInfo.getVehicleModel());
                                    ((TextView) inflated.findViewById(R.id.plateNum)).setText(vehicleLicenseInfo.getPlateNum());
                                    ((TextView) inflated.findViewById(R.id.vehicleOwner)).setText(vehicleLicenseInfo.getVehicleOwner());
                                    ((TextView) inflated.findViewById(R.id.registerDate)).setText(vehicleLicenseInfo.getRegisterDate());
                                    ((TextView) inflated.findViewById(R.id.vin)).setText(vehicleLicenseInfo.getVin());
                                    ((TextView) inflated.findViewById(R.id.engineNumber)).setText(vehicleLicenseInfo.getEngineNumber());
                                    ((TextView) inflated.findViewById(R.id.capacity)).setText(String.valueOf(vehicleLicenseInfo.getCapacity()));
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_NEGATIVE){
                                        TrackService.getInstance().sendCustomEvent(Util.getPageName(DriverAuthActivity.this), "retryVehicleLicense", 0L, null);
                                    } else {
                                        TrackService.getInstance().sendCustomEvent(Util.getPageName(DriverAuthActivity.this), "confirmVehicleLicense", 0L, null);
                                        WaitingDialogUtil.show(DriverAuthActivity.this);
                                        // The vehicle info is attached to message 104, but the
                                        // handler calls confirmCar without reading it; confirmCar
                                        // works from the presenter's stored vehicle data instead.
                                        HandlerHelper.sendMsg(104, null, vehicleLicenseInfo, mCallback);
                                    }
                                }
                            },
                            "VehicleLicenseConfirmDialog"
                    );
                }
            }


            @Override
            public void onError(int code, String msg) {
                // Errors leave the waiting dialog hidden and the captures in place.
                WaitingDialogUtil.hide();
                ToastUtil.showErrorToast("行驶证解析错误", code, msg);
            }
        });
    }

    /**
     * Second half of the vehicle chain: the presenter reads a plate number from the car photo, the
     * detail is built and submitted, and success moves on to authResultCheck; the waiting dialog
     * shown before message 104 stays up until a failure or the auth check hides it.
     */
    private void confirmCar(){
        ToastUtil.showToast("正在验证车辆照片...");

        mPresenter.analyzeVehiclePic(new OnAnalyzeCarPicResult() {

            @Override
            public void onGetPlateNum(String plateNum) {
                LogUtil.d(TAG, "车辆照片解析成功:" + plateNum);

                // The presenter's stored vehicle detail is the base record, which the user's model
                // and colour and the photo's plate then overwrite.
                VehicleDetail vehicleDetail = mPresenter.getVehicleInfo();

                LogUtil.d(TAG, "@@@dev", "confirmCar, vehicleDetail:" + vehicleDetail);

                // With no stored detail a new empty record is used, so submission still carries
                // model, colour and plate.
                if (vehicleDetail == null){
                    vehicleDetail = new VehicleDetail();
                }

                // getText returns the view's CharSequence; the null checks guard the toString
                // calls.
                if (mTvVehicleColor.getText() != null){
                    vehicleDetail.setCarColor(mTvVehicleColor.getText().toString());
                }
                if (mTvVehicleModel.getText() != null){
                    vehicleDetail.setCarModel(mTvVehicleModel.getText().toString());
                }
                // The plate read from the car photo always replaces any plate already in the
                // detail.
                vehicleDetail.setCarPlateNum(plateNum);

                mPresenter.confirmCar(vehicleDetail, new OnFinishCallback() {
                    @Override
                    public void onFinish() {
                        LogUtil.d(TAG, "行驶证信息提交成功");

                        // The waiting dialog is not hidden here; authResultCheck hides it once the
                        // server answers.
                        authResultCheck();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.e(TAG, "行驶证信息提交失败：" + code + "， " + msg);
                        ToastUtil.showErrorToast("行驶证信息提交失败", code, msg);
                        WaitingDialogUtil.hide();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // A failed photo parse hides the waiting dialog and stops before anything is
                // submitted.
                LogUtil.e(TAG, "车辆照片解析失败："+ code + "， " + msg);
                WaitingDialogUtil.hide();
                ToastUtil.showErrorToast("车辆照片验证失败", code, msg);
            }
        });
    }

    /**
     * Submits the confirmed driving-license info; success hides the waiting dialog and moves
     * straight to the face-authentication prompt, failure only shows a toast.
     */
    private void confirmDriverLicense(final DriverLicenseInfo driverLicenseInfo){
        mPresenter.confirmDriverLicense(driverLicenseInfo, new OnFinishCallback() {
            @Override
            public void onFinish() {
                ToastUtil.showToast("驾驶证信息提交成功");
                WaitingDialogUtil.hide();
                showFaceAuthDialog();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showErrorToast("驾驶证提交失败", code, msg);
                WaitingDialogUtil.hide();
            }
        });
    }

    /**
     * Asks the server for the overall auth result; any result other than "AUDIT_UNPASS" is treated
     * as passed, the user info is refreshed, and only after that refresh succeeds does the screen
     * show the server message and finish with RESULT_OK.
     */
    private void authResultCheck(){
        ToastUtil.showToast("正在校验认证状态...");

        AuthApi.getAuthResult(AccountManager.getInstance().getToken(), new GetAuthResultCallback() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "getAuthResult:" + code + ", msg:" + msg);
                WaitingDialogUtil.hide();
                ToastUtil.showErrorToast("认证结果获取失败", code, msg);
            }

            @Override
            public void onGetAuthResult(String result, final String msg) {
                LogUtil.d(TAG, "onGetAuthResult:" + result + ", msg:" + msg);
                // The waiting dialog is hidden before branching, so the user-info refresh below
                // runs without it.
                WaitingDialogUtil.hide();

                if (!"AUDIT_UNPASS".equals(result)){
                    AccountManager.getInstance().updateUserInfo(new OnFinishCallback() {
                        @Override
                        public void onFinish() {
                            ToastUtil.showToast(msg);
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // If the refresh fails the activity stays open after the toast, even
                            // though the server did not report "AUDIT_UNPASS".
                            LogUtil.e(TAG, "用户信息同步失败：" + code + "， " + msg);
                            ToastUtil.showErrorToast("用户信息同步失败", code, msg);
                        }
                    });
                } else {
                    // A rejected audit shows the server message with the fixed code 99999 and
                    // leaves the user on the vehicle step.
                    ToastUtil.showErrorToast("认证失败", 99999, msg);
                }
            }
        });
    }

    /**
     * Routes child-activity results: camera captures are matched to an ImageView by request code,
     * and request 7 returning RESULT_OK switches to the vehicle step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 501: result code of a successful capture in CameraCropActivity
        if (resultCode == CameraCropActivity.RESULT_CAPTURED){
            // An empty or missing path skips every branch, so the matching tag stays false and
            // nextStep keeps asking for that photo.
            String path = getImagePath(data);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inBitmap null the decoder allocates a new bitmap instead of reusing an existing
            // one.
            options.inBitmap = null;

            if (!TextUtils.isEmpty(path)){
                if(requestCode == AuthUtil.TYPE_DRIVER_LICENSE_FRONT){
                    // The full file is decoded at its stored size with no sampling.
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    mIvDriverLicenseFront.setImageBitmap(bitmap);
                    // Alpha 0x00 makes the background fully transparent, so the placeholder colour
                    // no longer shows behind the photo.
                    mIvDriverLicenseFront.setBackgroundColor(0x00FFFFFF);
                    // Marks this capture as present for nextStep's check.
                    mIvDriverLicenseFront.setTag(true);
                } else if (requestCode == AuthUtil.TYPE_DRIVER_LICENSE_BACK){
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    mIvDriverLicenseBack.setImageBitmap(bitmap);
                    mIvDriverLicenseBack.setBackgroundColor(0x00FFFFFF);

                    mIvDriverLicenseBack.setTag(true);
                } else if (requestCode == AuthUtil.TYPE_VEHICLE_LICENSE_FRONT){
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    mIvVehicleLicenseFront.setImageBitmap(bitmap);
                    mIvVehicleLicenseFront.setBackgroundColor(0x00FFFFFF);
                    mIvVehicleLicenseFront.setTag(true);
                } else if (requestCode == AuthUtil.TYPE_VEHICLE_LICENSE_BACK){
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    mIvVehicleLicenseBack.setImageBitmap(bitmap);
                    mIvVehicleLicenseBack.setBackgroundColor(0x00FFFFFF);
                    mIvVehicleLicenseBack.setTag(true);
                } else if (requestCode == AuthUtil.TYPE_VEHICLE_LICENSE_SUB){
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    mIvVehicleLicenseSub.setImageBitmap(bitmap);
                    mIvVehicleLicenseSub.setBackgroundColor(0x00FFFFFF);
                    mIvVehicleLicenseSub.setTag(true);
                } else if (requestCode == AuthUtil.TYPE_CAR_PHOTO){
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    mIvVehiclePic.setImageBitmap(bitmap);
                    mIvVehiclePic.setBackgroundColor(0x00FFFFFF);
                    mIvVehiclePic.setTag(true);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 7){
            // Request code 7 is the one startRegisterVoiceprint uses, so a successful voiceprint
            // recording also leads into the vehicle step.
            initViewToVehicleLicenseAuth();
        }
    }

    /**
     * Returns the "image_path" extra from CameraCropActivity's result, or "" when no intent came
     * back; getStringExtra can still yield null when the extra is absent, which the
     * TextUtils.isEmpty check in onActivityResult also covers.
     */
    public static String getImagePath(Intent data) {
        if (data != null) {
            return data.getStringExtra("image_path");
        } else {
            return "";
        }
    }

    /**
     * Prompts for real-person authentication; only the positive button acts, so cancelling leaves
     * the user on the driving-license step with that license already submitted.
     */
    private void showFaceAuthDialog(){
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "showDriverBioAuth", 0L, null);

        DialogUtil.showDialog(this,
                "实人认证",
                "点击确定开始实人认证",
                "确定",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE){
                            startFaceAuth();
                        }
                    }
                },
                "showFaceAuthDialog"
        );
    }

    /**
     * Same prompt pattern for voiceprint recording; the positive button launches the recorder with
     * request code 7.
     */
    private void showRegisterVoiceprintDialog(){
        DialogUtil.showDialog(this,
                "声纹录制",
                "点击确定开始声纹录制",
                "确定",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE){
                            startRegisterVoiceprint();
                        }
                    }
                },
                "showRegisterVoiceprintDialog"
        );
    }

    /**
     * Starts real-person verification through AuthManager with "AUTH_CHECK"; the first listener
     * handles the audit outcome and the second reports the bio-detect token fetch, where only
     * errors act.
     */
    private void startFaceAuth(){
        AuthManager.getInstance().startRp(this, "AUTH_CHECK", new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s) {

                // In test mode every outcome is treated as a pass.
                if (TestUtil.isTestMode()){
                    audit = RPSDK.AUDIT.AUDIT_PASS;
                }

                // On a pass the server result is fetched; both of its callbacks post their UI work
                // through runOnUiThread, so the dialog and layout changes run on the main thread
                // whichever thread delivers the callback.
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    // 认证通过
                    ToastUtil.showToast("正在校验实人认证结果...");
                    WaitingDialogUtil.show(DriverAuthActivity.this);
                    AuthApi.getAuthResult(AccountManager.getInstance().getToken(), new GetAuthResultCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            WaitingDialogUtil.hide();
                            ToastUtil.showToast(getString(R.string.zebrax_faceauth_uncomplete) + msg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showFaceAuthDialog();
                                }
                            });
                        }

                        @Override
                        public void onGetAuthResult(String result, String msg) {
                            // Any successful server reply moves to the vehicle step; the result
                            // string is not inspected.
                            WaitingDialogUtil.hide();
                            ToastUtil.showToast(getString(R.string.zebrax_faceauth_success));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initViewToVehicleLicenseAuth();
                                }
                            });
                        }
                    });
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    // 认证不通过
                    ToastUtil.showToast(getString(R.string.zebrax_faceauth_failed));
                    // A failed audit shows a toast and re-offers the prompt, so the user can keep
                    // retrying until passing or cancelling.
                    showFaceAuthDialog();
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    // Maps known result codes to a suffix for the toast; an unknown code leaves
                    // the suffix empty so only the base text shows, and every not-done case
                    // re-offers the prompt. Audit values other than the three handled here do
                    // nothing.
                    String warn = "";
                    if ("3101".equals(s)){
                        warn = ": 用户姓名身份证实名校验不匹配";
                    }else if ("3102".equals(s)){
                        warn = ": 实名校验身份证号不存在";
                    }else if ("3103".equals(s)){
                        warn = ": 实名校验身份证号不合法";
                    }else if ("3204".equals(s) || "3206".equals(s)){
                        warn = ": 非本人操作";
                    }else if ("-1".equals(s)){
                        warn = ": 您取消了认证";
                    }
                    ToastUtil.showToast(getString(R.string.zebrax_faceauth_uncomplete) + warn);
                    showFaceAuthDialog();
                }
            }

        }, new GetBioDetectTokenCallback() {
            @Override
            public void onError(int code, String msg) {
                // A token fetch failure shows the error and re-offers the prompt instead of
                // starting the check.
                ToastUtil.showErrorToast(getString(R.string.zebrax_faceauth_uncomplete), code, msg);

                showFaceAuthDialog();
            }

            @Override
            public void onGetBioDetectToken(String bioToken) {

            }
        });
    }

    /**
     * Launches the voiceprint recorder for a result; request code 7 is what onActivityResult
     * matches to move to the vehicle step.
     */
    private void startRegisterVoiceprint(){
        LogUtil.d(TAG, "startRegisterVoiceprint");
        Intent intent = new Intent(this, RegisterVoiceprintActivity.class);
        startActivityForResult(intent, 7);
    }

    /**
     * Receives the messages sent from the confirmation dialogs and starts the matching submission;
     * unknown message codes are ignored.
     */
    private class DriverAuthCallback implements BaseHandlerCallback {

        @Override
        public void messageReceived(Message msg) {
            switch (msg.what){
                case 103:{
                    // The sender passes its object through HandlerHelper, which wraps it in
                    // HandlerParams; the cast assumes message 103 always comes from
                    // analyzeDriverLicense's confirm button.
                    HandlerParams params = (HandlerParams)msg.obj;
                    DriverLicenseInfo driverLicenseInfo = (DriverLicenseInfo)params.object;
                    confirmDriverLicense(driverLicenseInfo);
                }break;
                case 104:{
                    // confirmCar takes no argument and reads the presenter's stored vehicle data,
                    // so the payload of message 104 is not used.
                    confirmCar();
                }break;
                default:
                    break;
            }
        }
    }
}
