/*
 * Hosts a three-step car binding flow: verify the vehicle, verify identity, then set a PIN.
 * onCreate inflates the layout and finds the step views, then initData reads the vin, oemCode and
 * oemUserId extras and shows the vehicle step; setFragment swaps each step fragment into one
 * container and lights the indicators up to that step. Step fragments share state through the
 * getters and setters, and setNextStepByCode picks the next step from isVerify. onCreate and
 * onDestroy run between DebugLogAspect hooks, and onDestroy sends a bind broadcast only when
 * isNeedToBroadcast was set.
 */
package org.calderel.teleri.bindcar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.privacy.BindCarInfoPrivacyActivity;
import org.calderel.teleri.privacy.base.PrivacyActivityManager;
import org.calderel.teleri.privacy.base.PrivacyConstants;
import org.calderel.teleri.privacy.base.PrivacyStatusHelper;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class BindCarMainActivity extends SimpleBaseActivity {

	// AspectJ join points for onCreate and onDestroy
	public static JoinPoint.StaticPart ajc$tjp_0 = null;
	public static JoinPoint.StaticPart ajc$tjp_1 = null;
	
	// 当前绑定的VIN
	public String vin;
	public VinInfoBean bindCarVinInfoBean;

	// define step
	public TextView mTvStep1, mTvStep2, mTvStep3;
	public View mVLine1to2, mVLine2to3;
	
	/**
	 * Holds -100 until setVehicleBindStatus stores another value; getVehicleBindStatus returns it
	 * unchanged.
	 */
	public int vehicleBindStatus = -100;

	/**
	 * Set to true by the PIN step after the server accepts the PIN; onDestroy reads it to decide
	 * whether to broadcast.
	 */
	public boolean isNeedToBroadcast = false;

	// set pin variable.
	public boolean isSetPin;
	// set pin code flag
	public boolean vehiclePinCodeFlag;
	// count down variable.
	public boolean isCountDown;

	// verify variable.
	public boolean isVerify;

	/**
	 * Comes from the oemCode extra and is passed to every step fragment as param1; the PIN step
	 * also sends it with its request.
	 */
	public String oemCode;

	/**
	 * The PIN step uses this as the phone number when it is not empty, and otherwise falls back to
	 * the logged-in account's mobile.
	 */
	public String oemMobile;

	/**
	 * Filled through setBindCarIdCode, and like mv_code and name it is read by the PIN step for
	 * its request.
	 */
	public String id_code;

	public String mv_code;

	public String name;

	/**
	 * Step labels; setFragment selects each one whose step number is at or below the current step.
	 */
	public TextView mTvVerifyVehicles, mTvVerifyIdentity, mTvSetPin;

	public LinearLayout mLlTab;

	// fragment相关
	public FragmentManager fragmentManager;
	/**
	 * Replaced by a new transaction on every setFragment call, because a committed transaction
	 * cannot be used again.
	 */
	public FragmentTransaction fragmentTransaction;
	
	/**
	 * Help icon found in initTitleBar; initView must run before registerClickListener, or this is
	 * still null there.
	 */
	public ImageView mImvRight;
	
	public String bindCarBrandName;

	/**
	 * Comes from the oemUserId extra and is passed to step fragments as param2.
	 */
	public String id;

	static {
		// Loads the native implementations of this class's native methods
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarMainActivity.class);
		// Must run in the static initializer so both join point parts exist before the first
		// onCreate builds a JoinPoint from them.
		ajc$preClinit();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("BindCarMainActivity.java", BindCarMainActivity.class);
		// The trailing integer of makeSJP is the source line recorded in the join point's
		// location.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.bindcar.BindCarMainActivity",
				"android.os.Bundle", "savedInstanceState", "", "void"), 80);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.bindcar.BindCarMainActivity", "", "", "",
				"void"), 209);
	}

	/**
	 * Static accessors for isCountDown, isSetPin and isVerify, so other classes can read these
	 * flags.
	 */
	public static boolean access$000(BindCarMainActivity activity) {
		return activity.isCountDown;
	}

	public static boolean access$100(BindCarMainActivity activity) {
		return activity.isSetPin;
	}

	public static boolean access$200(BindCarMainActivity activity) {
		return activity.isVerify;
	}

	public final native void killOtherProcess();

	/**
	 * Worked example: a pageName ending in "IdentityFragment" gives step 2, so the step 1 and step
	 * 2 labels and the 1-to-2 line are selected and every step 3 item is deselected. A name ending
	 * in neither suffix counts as step 1.
	 */
	public void setFragment(String pageName) {
		// pageName is the class name of the step's fragment
		androidx.fragment.app.Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), pageName);
		Bundle args = new Bundle();
		args.putString("param1", oemCode);
		args.putString("param2", id);
		fragment.setArguments(args);
		fragmentTransaction = fragmentManager.beginTransaction();
		// replace removes whatever step fragment is in the container and tags the new one with its
		// class name.
		fragmentTransaction.replace(R.id.fl_bind_car_container, fragment, pageName);
		// The swap still goes through after the activity state was saved, but that change is lost
		// if the activity is restored from that state.
		fragmentTransaction.commitAllowingStateLoss();
		int step = pageName.endsWith("SetPINFragment") ? 3 : pageName.endsWith("IdentityFragment") ? 2 : 1;
		mTvStep1.setSelected(step >= 1);
		mTvVerifyVehicles.setSelected(step >= 1);
		mVLine1to2.setSelected(step >= 2);
		mTvStep2.setSelected(step >= 2);
		mTvVerifyIdentity.setSelected(step >= 2);
		mVLine2to3.setSelected(step >= 3);
		mTvStep3.setSelected(step >= 3);
		mTvSetPin.setSelected(step >= 3);
	}

	/**
	 * Opens the default camera and writes its own parameters back to it; an exception from open,
	 * getParameters or setParameters returns false.
	 */
	public boolean isCameraCanUse() {
		boolean canUse = true;
		Camera mCamera = null;
		try {
			mCamera = Camera.open();
			Camera.Parameters mParameters = mCamera.getParameters();
			// setParameters is to judge if the camera can be used
			mCamera.setParameters(mParameters);
		} catch (Exception e) {
			canUse = false;
		}

		// The release runs whether or not the probe failed, as long as open returned a camera; a
		// failed release is only printed.
		if (mCamera != null) {
			try {
                        mCamera.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return canUse;
	}

	/********************************* Life Cycle Method *********************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Goes through the woven body with a JoinPoint built from ajc$tjp_0, so the aspect sees
		// this call.
		onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
	}

	// Woven body of onCreate
	public static final void onCreate_aroundBody0(BindCarMainActivity activity, Bundle savedInstanceState,
			JoinPoint point) {
		DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
		activity.super$onCreate(savedInstanceState);
		
		// Order matters: initView sets the content view that holds the step container and finds
		// mImvRight, which initData's setFragment and registerClickListener then use.
		activity.initView();
		activity.initData();
		activity.registerClickListener();

		// When checkProcess returns false for the bind-car list, the activity is registered with
		// PrivacyActivityManager and the privacy screen opens on top; onDestroy pops that entry
		// again.
		if(!PrivacyStatusHelper.INSTANCE.checkProcess(PrivacyConstants.Companion.getBindCarList())){
			PrivacyActivityManager.INSTANCE.putActivity(BindCarMainActivity.class.getName(),
					activity);
			BindCarInfoPrivacyActivity.Companion.startPrivacyActivity(activity);
		}
	}

	@Override
	public void onDestroy() {
		onDestroy_aroundBody2(this, Factory.makeJP(ajc$tjp_1, this, this));
	}

	// Woven body of onDestroy
	public static final void onDestroy_aroundBody2(BindCarMainActivity activity, JoinPoint point) {
		// The finally keeps the after-destroy aspect hook running even if the broadcast or the pop
		// throws.
		try {
			activity.super$onDestroy();

			LoggerUtils.d("ZXQ", "isNeedToBroadcast:" + activity.isNeedToBroadcast);
			if (activity.isNeedToBroadcast) {
				Intent intent = new Intent("com.zxq.teleri.bind.car");
				activity.sendBroadcast(intent);
			}

			PrivacyActivityManager.INSTANCE.popActivity(BindCarMainActivity.class.getName());
		} finally {
			DebugLogAspect.aspectOf().afterActivityOnDestroy(point);
		}
	}

	public final void initTitleBar() {
		setTitle(R.string.bind_car);
		mImvRight = findViewById(R.id.imv_right);
	}

	public final native void setTabHeight(String height);

	/**
	 * Changes the alpha of the whole window: the help popup sets 0.6 while it shows and 1 restores
	 * full opacity.
	 */
	public void backgroundAlpha(float alpha) {
		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	public String getBindCarBrandName() {
		return bindCarBrandName;
	}

	public String getBindCarIdCode() {
		return id_code;
	}

	public String getBindCarMvCode() {
		return mv_code;
	}

	public String getBindCarName() {
		return name;
	}

	/**
	 * Returns the text after the last slash, so "a/b.jpg" gives "b.jpg"; with no slash,
	 * lastIndexOf returns -1 and the whole path comes back, and null gives null.
	 */
	public String getFileName(String path) {
		return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
	}

	public String getOemCode() {
		return oemCode;
	}

	public String getOemMobile() {
		return oemMobile;
	}

	public int getVehicleBindStatus() {
		return vehicleBindStatus;
	}

	public String getVin() {
		return vin;
	}

	public void initData() {
		Intent intent = getIntent();
		// Missing extras leave vin, oemCode and id null, and those nulls reach the step fragment
		// as its arguments.
		vin = intent.getStringExtra("vin");
		oemCode = intent.getStringExtra("oemCode");
		id = intent.getStringExtra("oemUserId");
		fragmentManager = getSupportFragmentManager();
		// Every onCreate starts the flow at the vehicle step, replacing any fragment the manager
		// had restored.
		setFragment("org.calderel.teleri.bindcar.BindCarVerifyVehiclesFragment");
	}

	public void initView() {
		setContentView(R.layout.activity_bind_car_main);
		initTitleBar();
		mLlTab = findViewById(R.id.ll_tab);
		mTvStep1 = findViewById(R.id.tv_step1);
		mTvStep2 = findViewById(R.id.tv_step2);
		mTvStep3 = findViewById(R.id.tv_step3);
		mVLine1to2 = findViewById(R.id.v_line_1to2);
		mVLine2to3 = findViewById(R.id.v_line_2to3);
		mTvVerifyVehicles = findViewById(R.id.tv_verify_vehicles);
		mTvVerifyIdentity = findViewById(R.id.tv_verify_identity);
		mTvSetPin = findViewById(R.id.tv_set_pin);
	}

	public boolean isVehiclePinCodeFlag() {
		return vehiclePinCodeFlag;
	}

	@Override
	public void onClick(View v) {
		// Only the help icon is handled here; the back button, which also uses this listener, goes
		// to the base class.
		if (v.getId() == R.id.imv_right) {
			showHelpPopup();
		} else {
			super.onClick(v);
		}
	}

	public native int readPictureDegree(String path);

	public void registerClickListener() {
		findViewById(R.id.back).setOnClickListener(this);
		mImvRight.setOnClickListener(this);
	}

	public native Bitmap scaleIconPhone(String path);

	public native Bitmap scaleShowPhone(String path);

	public native void setAccPinClick(String pin);

	public void setBindCarBrandName(String brandName) {
		this.bindCarBrandName = brandName;
	}

	public void setBindCarId(String id) {
		this.id = id;
	}

	public void setBindCarIdCode(String idCode) {
		this.id_code = idCode;
	}

	public void setBindCarMvCode(String mvCode) {
		this.mv_code = mvCode;
	}

	public void setBindCarName(String name) {
		this.name = name;
	}

	public void setIsCountDown(boolean countDown) {
		this.isCountDown = countDown;
	}

	public void setIsVerify(boolean verify) {
		this.isVerify = verify;
	}

	public void setNeedToBroadcast(boolean needToBroadcast) {
		this.isNeedToBroadcast = needToBroadcast;
	}

	public final void setNextStepByCode() {
		// a car whose owner is already verified goes straight to the PIN, else the identity step
		setFragment(isVerify ? "org.calderel.teleri.bindcar.BindCarSetPINFragment"
				: "org.calderel.teleri.bindcar.BindCarVerifyIdentityFragment");
	}

	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}

	public void setOemMobile(String oemMobile) {
		this.oemMobile = oemMobile;
	}

	public void setVehicleBindStatus(int status) {
		this.vehicleBindStatus = status;
	}

	public void setVehiclePinCodeFlag(boolean flag) {
		this.vehiclePinCodeFlag = flag;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	/** 右上角帮助：绑车说明浮层，背景变暗，关闭后恢复 */
	public void showHelpPopup() {
		// The last argument makes the popup focusable, so together with setOutsideTouchable a tap
		// outside or Back dismisses it.
		android.widget.PopupWindow popup = new android.widget.PopupWindow(
				android.view.LayoutInflater.from(this).inflate(R.layout.popup_bind_car_help, null),
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		// The listener is set before dimming, so every way the popup closes brings alpha back to
		// 1.
		popup.setOnDismissListener(() -> backgroundAlpha(1f));
		backgroundAlpha(0.6f);
		popup.showAsDropDown(mImvRight);
	}

	public native Bitmap toTurn(Bitmap bitmap, int degree);

	/**
	 * Lets the static woven body reach super.onCreate, which a static method cannot call directly;
	 * super$onDestroy does the same for onDestroy.
	 */
	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void super$onDestroy() {
		super.onDestroy();
	}
}
