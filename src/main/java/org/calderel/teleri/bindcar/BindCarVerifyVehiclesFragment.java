/*
 * Verifies a car before binding it to the user, from either a typed VIN plus a six-character
 * mEdtFdj entry or a scanned code with vin, scode and timestamp. The typed path runs nextStep,
 * then queryVehicleInfoByVin(false), which settles the oemCode. If no account B token exists for
 * that code, checkUserExist either fetches one with getOemToken or hands off to a register screen.
 * Once a token is in place, checkVehicleUsed ends in showUsedCarDialog or requestBindVehicleApply.
 * The scan path enters through the EventBus handler getScanReslut and ends in bindCar4Scan.
 * mBtnNext is disabled while a chain runs and turned back on by its success, register or
 * showRemoteVinError branches. Shared state (VIN, oemCode, brand name, next step) lives on the
 * host BindCarMainActivity.
 */
package org.calderel.teleri.bindcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.bindcar.bean.CheckUserExistBean;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.login.OemTokenLoad;
import org.calderel.teleri.model.request.open.FileUploadRequest;
import org.calderel.teleri.model.request.open.GetOemTokensRequest;
import org.calderel.teleri.model.request.open.Scan4BindVehicleRequest;
import org.calderel.teleri.model.request.user.CheckUserExistRequest;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.scan.ScanCameraGrantActivity;
import org.calderel.teleri.bindcar.bean.CheckVehicleUsedBean;
import org.calderel.teleri.bindcar.bean.Scan4BindCarBean;
import org.calderel.teleri.bindcar.bean.VehicleInfoBean;
import org.calderel.teleri.camera.CameraActivity;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.FeedbackAddPhotoPopup;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.VerticalTwoButtonClick;
import org.calderel.teleri.model.bean.CheckVin4BindBean;
import org.calderel.teleri.model.request.bind.CheckVin4BindRequest;
import org.calderel.teleri.model.request.open.AppVinInfoGetRequest;
import org.calderel.teleri.model.request.user.BindVehicleApplyRequest;
import org.calderel.teleri.model.request.user.CheckVehicleUsedRequest;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.utils.ImageUtil;
import org.calderel.teleri.ui.widget.ClearEditText;

public class BindCarVerifyVehiclesFragment extends SimpleBaseFragment implements View.OnClickListener {
    /**
     * Join-point descriptors for onCreate, onCreateView and onDestroy. They stay null until
     * ajc$preClinit fills them from the static block, and the three lifecycle overrides pass them
     * to Factory.makeJP.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    public static JoinPoint.StaticPart ajc$tjp_2 = null;
    /**
     * Set in onAttach by casting the context, so a host that is not a BindCarMainActivity fails
     * there with ClassCastException. Most request chains read and write the shared VIN, oemCode
     * and brand name through it.
     */
    public BindCarMainActivity mActivity;
    public Button mBtnNext;
    public ClearEditText mEdtFdj;
    public ClearEditText mEdtVin;
    /**
     * Created on the first getPhoto call and reused afterwards; itemsOnClick dismisses it before
     * starting the camera or gallery.
     */
    public FeedbackAddPhotoPopup mFeedbackAddPhotoPopup;
    public ImageView mImvScan;
    /**
     * Shows the chosen photo's bitmap. It is reset to its empty state when the upload fails or the
     * photo is deleted from the popup.
     */
    public MyUploadPictureView mImvUploadPic;
    /**
     * Set only in onActivityResult, either from the _data column or from the camera extra. If the
     * content query yields no path, it is cleared.
     */
    public String mPhotoPath;
    /**
     * Set only by getScanReslut, and only after vin and scode were found non-empty. bindCar4Scan
     * and queryVehicleInfoByVin(true) dereference it, so both need a scan to have arrived first.
     */
    public Scan4BindCarBean mScanResult;
    public ImageView mScanView;
    public TextView mTvFdjError;
    public TextView mTvVinError;
    public VehicleInfoBean mVehicleInfoBean;
    public String oemPhone;
    /**
     * Assigned a new PopupWindow on each showPhotoPopup call and set back to null by the $14
     * dismiss listener.
     */
    public PopupWindow showPhotoPopWindow;
    /**
     * Hidden in initView; showUsedCarDialog reveals it, and its click leads to
     * goUnbindCarEntrance.
     */
    public Button unbindCar;
    /**
     * Filled from the upload response's url, or its fileId when url is absent. It is cleared by
     * the popup's delete button, and requestBindVehicleApply sends "" when it is null.
     */
    public String verifyVehiclesFileId;
    /**
     * Listener for the photo source popup. A camera tap starts request 101 and a gallery tap
     * starts request 100, matching the branches in onActivityResult; any other view only dismisses
     * the popup.
     */
    public View.OnClickListener itemsOnClick = new View.OnClickListener() {
        static {
            // An anonymous class has no name to write as a class literal, so
            // MethodHandles.lookup().lookupClass() yields the class this block runs in.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", java.lang.invoke.MethodHandles.lookup().lookupClass());
        }

        /** 选图弹窗：拍照、相册，或取消 */
        @Override
        public void onClick(View view) {
            if (mFeedbackAddPhotoPopup != null) {
                mFeedbackAddPhotoPopup.dismiss();
            }
            if (view.getId() == R.id.tv_add_photo_for_camera) {
                startActivityForResult(new Intent(mActivity, CameraActivity.class), 101);
            } else if (view.getId() == R.id.tv_add_photo_for_gallery) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
            }
        }
    };

    // the native library supplies the bodies of the native methods
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment.class);
        // Runs right after the library load, so the three join-point fields are filled before any
        // instance's onCreate, onCreateView or onDestroy needs them.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BindCarVerifyVehiclesFragment.java", BindCarVerifyVehiclesFragment.class);
        // makeMethodSig takes a modifier string ("1" is the Modifier.PUBLIC value), the method
        // name, the declaring type, and colon-separated parameter types and names. The last two
        // are the exception list and the return type.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.bindcar.BindCarVerifyVehiclesFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 157);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "org.calderel.teleri.bindcar.BindCarVerifyVehiclesFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 163);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "org.calderel.teleri.bindcar.BindCarVerifyVehiclesFragment", "", "",
                "", "void"), 182);
    }

    /**
     * Static accessors let the numbered listener classes reach fragment members. Those ending in
     * 02 assign a field and return the value assigned, as access$802 does for mPhotoPath; the rest
     * return a field or forward to a method.
     */
    public static FeedbackAddPhotoPopup access$000(BindCarVerifyVehiclesFragment fragment) {
        return fragment.mFeedbackAddPhotoPopup;
    }

    public static BindCarMainActivity access$100(BindCarVerifyVehiclesFragment fragment) {
        return fragment.mActivity;
    }

    public static PopupWindow access$1002(BindCarVerifyVehiclesFragment fragment, PopupWindow showPhotoPopWindow) {
        fragment.showPhotoPopWindow = showPhotoPopWindow;
        return showPhotoPopWindow;
    }

    public static String access$1100(BindCarVerifyVehiclesFragment fragment) {
        return fragment.verifyVehiclesFileId;
    }

    public static String access$1102(BindCarVerifyVehiclesFragment fragment, String verifyVehiclesFileId) {
        fragment.verifyVehiclesFileId = verifyVehiclesFileId;
        return verifyVehiclesFileId;
    }

    public static TextView access$1200(BindCarVerifyVehiclesFragment fragment) {
        return fragment.mTvFdjError;
    }

    /**
     * Forwards to checkVin, so a caller also shows or hides mTvVinError as a side effect, not just
     * receives the boolean.
     */
    public static boolean access$1300(BindCarVerifyVehiclesFragment fragment, String vin) {
        return fragment.checkVin(vin);
    }

    public static void access$1400(BindCarVerifyVehiclesFragment fragment, String vin) {
        fragment.checkVehicleUsedByVin(vin);
    }

    /**
     * Forwards to checkFdj, which toggles mTvFdjError as well as returning the result.
     */
    public static boolean access$1500(BindCarVerifyVehiclesFragment fragment, String fdj) {
        return fragment.checkFdj(fdj);
    }

    public static VehicleInfoBean access$1600(BindCarVerifyVehiclesFragment fragment) {
        return fragment.mVehicleInfoBean;
    }

    public static VehicleInfoBean access$1602(BindCarVerifyVehiclesFragment fragment, VehicleInfoBean mVehicleInfoBean) {
        fragment.mVehicleInfoBean = mVehicleInfoBean;
        return mVehicleInfoBean;
    }

    public static void access$1700(BindCarVerifyVehiclesFragment fragment, String oemCode, boolean isScanBind) {
        fragment.getOemToken(oemCode, isScanBind);
    }

    public static Button access$1800(BindCarVerifyVehiclesFragment fragment) {
        return fragment.mBtnNext;
    }

    public static void access$1900(BindCarVerifyVehiclesFragment fragment, boolean isScanBind) {
        fragment.queryByTsp(isScanBind);
    }

    public static void access$200(BindCarVerifyVehiclesFragment fragment) {
        fragment.getPhoto();
    }

    public static void access$2000(BindCarVerifyVehiclesFragment fragment) {
        fragment.checkVehicleUsed();
    }

    public static void access$2100(BindCarVerifyVehiclesFragment fragment, String account, String fileId) {
        fragment.bindCar4Scan(account, fileId);
    }

    public static void access$2200(BindCarVerifyVehiclesFragment fragment) {
        fragment.setOemPhone();
    }

    public static void access$2300(BindCarVerifyVehiclesFragment fragment) {
        fragment.showBindMobileDialog();
    }

    public static void access$2400(BindCarVerifyVehiclesFragment fragment, String phone, String oemCode, boolean isScanBind) {
        fragment.checkUserExist(phone, oemCode, isScanBind);
    }

    public static void access$2500(BindCarVerifyVehiclesFragment fragment) {
        fragment.showUsedCarDialog();
    }

    public static ClearEditText access$2600(BindCarVerifyVehiclesFragment fragment) {
        return fragment.mEdtFdj;
    }

    public static void access$2700(BindCarVerifyVehiclesFragment fragment, String message) {
        fragment.showVinErrorDialog(message);
    }

    public static void access$2800(BindCarVerifyVehiclesFragment fragment) {
        fragment.requestBindVehicleApply();
    }

    public static void access$300(BindCarVerifyVehiclesFragment fragment) {
        fragment.checkPermissions();
    }

    public static ClearEditText access$400(BindCarVerifyVehiclesFragment fragment) {
        return fragment.mEdtVin;
    }

    public static void access$500(BindCarVerifyVehiclesFragment fragment) {
        fragment.showPhotoPopup();
    }

    public static void access$600(BindCarVerifyVehiclesFragment fragment) {
        fragment.showFailDialog();
    }

    public static MyUploadPictureView access$700(BindCarVerifyVehiclesFragment fragment) {
        return fragment.mImvUploadPic;
    }

    public static String access$800(BindCarVerifyVehiclesFragment fragment) {
        return fragment.mPhotoPath;
    }

    public static String access$802(BindCarVerifyVehiclesFragment fragment, String mPhotoPath) {
        fragment.mPhotoPath = mPhotoPath;
        return mPhotoPath;
    }

    public static void access$900(BindCarVerifyVehiclesFragment fragment) {
        fragment.setBtnNextStatus();
    }

    /**
     * Calls the superclass onCreate through super$onCreate, then registers with EventBus so
     * getScanReslut receives scan messages. The registration is paired with the unregister in
     * onDestroy_aroundBody4.
     */
    public static final void onCreate_aroundBody0(BindCarVerifyVehiclesFragment fragment, Bundle savedInstanceState,
            JoinPoint point) {
        fragment.super$onCreate(savedInstanceState);
        EventBus.getDefault().register(fragment);
    }

    /**
     * initView must run first, because registerListener and initData dereference the fields it
     * fills. registerListener comes before initData, so the VIN that initData may set already
     * fires MyTextWatcher.
     */
    public static final View onCreateView_aroundBody2(BindCarVerifyVehiclesFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        View rootView = inflater.inflate(R.layout.fragment_bind_car_verify_vehicles, container, false);
        fragment.initView(rootView);
        fragment.registerListener();
        fragment.initData();
        return rootView;
    }

    public static final void onDestroy_aroundBody4(BindCarVerifyVehiclesFragment fragment, JoinPoint point) {
        // Unregisters before the superclass teardown, so no scan event reaches the fragment while
        // it is being destroyed.
        EventBus.getDefault().unregister(fragment);
        fragment.super$onDestroy();
    }

    /**
     * Request codes: 100 is the gallery and 101 the camera, both started from itemsOnClick. 109
     * and 112 come back from the register screen started in checkUserExist, for typed and scanned
     * binding. 107 delivers a "vin" extra.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode + ",data = " + data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            //得到图片的全路径
            Uri uri = ImageUtil.geturi(data);
            String[] proj = {"_data"};
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            // Cleared before the query, so a cursor with no row or no _data column leaves no stale
            // path, and prepareToUploadPhoto then returns at once.
            mPhotoPath = null;
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(proj[0]);
                    // moveToFirst is false for an empty cursor, and getColumnIndex gives -1 when
                    // the column is absent; either case keeps mPhotoPath null.
                    if (cursor.moveToFirst() && index >= 0) {
                        mPhotoPath = cursor.getString(index);
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading the row throws.
                    cursor.close();
                }
            }
            prepareToUploadPhoto();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // If data is null, getStringExtra throws before the assignment. The catch prints the
            // trace, and mPhotoPath keeps its earlier value.
            try {
                mPhotoPath = data.getStringExtra(CameraActivity.PHOTO_PATH);
                prepareToUploadPhoto();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 107 && data != null) {
            // Uppercased because checkVin accepts only capitals. setText fires MyTextWatcher,
            // which checks a full 17-character VIN at once.
            String vin = data.getStringExtra("vin").toUpperCase();
            mEdtVin.setText(vin);
            // The cursor goes to the end but never past 17. For example, "abc" becomes "ABC" with
            // the cursor at 3, while a 20-character result puts it at 17.
            if (vin.length() >= 17) {
                mEdtVin.setSelection(17);
            } else {
                mEdtVin.setSelection(vin.length());
            }
        } else if (requestCode == 109) {
            if (data != null && data.getBooleanExtra("oem_register_success", false)) {
                // checkUserExist re-enabled the button before opening the register screen, so it
                // is disabled again while checkVehicleUsed runs.
                mBtnNext.setEnabled(false);
                checkVehicleUsed();
            }
        } else if (requestCode == 112) {
            if (data != null && data.getBooleanExtra("oem_register_success", false)) {
                // A scan that needed registration restarts from the VIN lookup, which re-resolves
                // the oemCode and now finds the token.
                queryVehicleInfoByVin(true);
            }
        }
    }

    /**
     * Shown with the brand name stored on the host activity. The top button finishes the host
     * activity; the bottom button's override does nothing itself.
     */
    public final void showBindMobileDialog() {
        NormalDialog dialog = new NormalDialog(mActivity, NormalDialog.VERTICAL_TWO, new String[]{"回到上一页", "我知道了"});
        dialog.setClickButtonListener(new VerticalTwoButtonClick(dialog) {
            static {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", java.lang.invoke.MethodHandles.lookup().lookupClass());
            }

            @Override
            public void onBottomClick() {
                // 我知道了
            }

            @Override
            public void onTopClick() {
                // 回到上一页
                mActivity.finish();
            }
        });
        dialog.setDialogContent(String.format(getString(R.string.bind_car_oem_account_bind), mActivity.getBindCarBrandName()));
        dialog.setDialogTitle(getString(R.string.clean_cache_dialog_title));
        dialog.setUseStyle(false, "#13D9C9", "#8F8E94", "#8F8E94");
        dialog.show();
    }

    public final void checkVehicleUsedByVin(String vin) {
        // The outer request reads the VIN field again rather than using vin, while the inner
        // CheckVin4BindRequest uses the argument. Both error handlers put the server's errorMsg,
        // or the throwable's message, under the VIN field.
        Disposable disposable = new AppVinInfoGetRequest(mEdtVin.getText().toString().toUpperCase())
                .subscribe(s -> mCompositeDisposable.add(new CheckVin4BindRequest(vin).subscribe(result -> {
                    CheckVin4BindBean checkVin4BindBean = Json.from(result, CheckVin4BindBean.class);
                    // A car that is not the user's and is either bound or in unbinding gets the
                    // 27009 message. For example, isVehicleOwner false with bindStatus true shows
                    // it, while isVehicleOwner true always hides the error. This check leaves
                    // mBtnNext untouched.
                    if (!checkVin4BindBean.isVehicleOwner && (checkVin4BindBean.bindStatus || checkVin4BindBean.unBindStatus)) {
                        setVinError(View.VISIBLE, 27009);
                    } else {
                        setVinError(View.GONE, 0);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (throwable instanceof ErrorResponseException) {
                        setVinError(View.VISIBLE, 0, ((ErrorResponseException) throwable).getError().errorMsg());
                    } else {
                        setVinError(View.VISIBLE, 0, throwable.getMessage());
                    }
                })), (Consumer<Throwable>) throwable -> {
                    if (throwable instanceof ErrorResponseException) {
                        setVinError(View.VISIBLE, 0, ((ErrorResponseException) throwable).getError().errorMsg());
                    } else {
                        setVinError(View.VISIBLE, 0, throwable.getMessage());
                    }
                });
        // Both requests' Disposables are added to the base fragment's composite.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Stores oemCode under "param1" and oemUserId under "param2" in the fragment arguments.
     */
    public static BindCarVerifyVehiclesFragment newInstance(String oemCode, String oemUserId) {
        BindCarVerifyVehiclesFragment fragment = new BindCarVerifyVehiclesFragment();
        Bundle args = new Bundle();
        args.putString("param1", oemCode);
        args.putString("param2", oemUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /** 扫车机二维码绑车：带二维码的校验码与时间，用车厂令牌申请绑定，成功后进入下一步 */
    public final void bindCar4Scan(String account, String fileId) {
        // Uppercased once and reused, so the request and mActivity.setVin carry the same VIN. The
        // request also carries mScanResult's scode and timestamp; the fileId argument is not part
        // of it.
        final String vin = mScanResult.vin.toUpperCase();
        mCompositeDisposable.add(new Scan4BindVehicleRequest(mActivity.getOemCode(), account, vin, mScanResult.scode,
                mScanResult.timestamp).subscribe(s -> {
            // On success the button is re-enabled and the broadcast flag set before
            // setNextStepByCode moves the host to the next step.
            mBtnNext.setEnabled(true);
            mActivity.setVin(vin);
            mActivity.setNeedToBroadcast(true);
            mActivity.setNextStepByCode();
        }, (Consumer<Throwable>) this::showRemoteVinError));
    }

    public final boolean checkFdj(String fdjStr) {
        // the last 6 letters/digits of the engine number
        boolean ok = fdjStr != null && fdjStr.matches("[A-Z0-9]{6}");
        mTvFdjError.setVisibility(ok ? View.GONE : View.VISIBLE);
        return ok;
    }

    /** 扫一扫：相机授权页（code_from 80）再到扫码页，扫到的结果经 getScanReslut 回来 */
    public final void checkPermissions() {
        startActivity(new Intent(mActivity, ScanCameraGrantActivity.class).putExtra("code_from", 80));
    }

    /** 在该车厂已有账号时取车厂令牌，否则先到车厂账号注册页（回来见 onActivityResult 109/112） */
    public final void checkUserExist(String phone, String oemCode, boolean isScanBind) {
        mCompositeDisposable.add(new CheckUserExistRequest(oemCode, phone).subscribe(s -> {
            CheckUserExistBean bean = Json.from(s, CheckUserExistBean.class);
            // Status "1" means an account exists, so the flow goes straight to getOemToken.
            // Anything else, including an unparsable body that gives a null bean, opens the
            // register screen with userExistStatus set to the status or "".
            if (bean != null && "1".equals(bean.status)) {
                getOemToken(oemCode, isScanBind);
            } else {
                mBtnNext.setEnabled(true);
                VinInfoBean car = new VinInfoBean();
                // The scan path takes the VIN stored on the host by getScanReslut; the typed path
                // reads the field, trimmed and uppercased.
                car.setVin(isScanBind ? mActivity.getVin() : mEdtVin.getText().toString().trim().toUpperCase());
                car.setVehicleOemCode(oemCode);
                car.setVehicleBrandName(mActivity.getBindCarBrandName());
                startActivityForResult(new Intent(mActivity, OemRegisterAndLoginActivity.class)
                        .putExtra("data", Json.to(car)).putExtra("userExistStatus", bean == null ? "" : bean.status),
                        isScanBind ? 112 : 109);
            }
        }, (Consumer<Throwable>) this::showRemoteVinError));
    }

    public final void checkVehicleUsed() {
        // Both fields are read fresh here rather than passed in, so text edited during the earlier
        // requests is what gets checked.
        final String vin = mEdtVin.getText().toString().trim().toUpperCase();
        final String fdj = mEdtFdj.getText().toString().trim().toUpperCase();
        mCompositeDisposable.add(new CheckVehicleUsedRequest(mActivity.getOemCode(), vin, fdj).subscribe(s -> {
            CheckVehicleUsedBean bean = Json.from(s, CheckVehicleUsedBean.class);
            if (bean != null && bean.isVehicleUsed && !bean.isVehicleOwner) {
                // bound by someone else: the buyer of a used car unbinds it first
                mBtnNext.setEnabled(true);
                showUsedCarDialog();
            } else {
                // A null bean, or a car that is unused or already owned by this user, goes
                // straight to the bind request.
                requestBindVehicleApply();
            }
        }, (Consumer<Throwable>) this::showRemoteVinError));
    }

    /**
     * Common error end of most chains. It re-enables mBtnNext and shows the server's errorMsg, or
     * the throwable's message. A null message makes setVinError show the label with whatever text
     * it already had.
     */
    private void showRemoteVinError(Throwable throwable) {
        mBtnNext.setEnabled(true);
        if (throwable instanceof ErrorResponseException) {
            setVinError(View.VISIBLE, 0, ((ErrorResponseException) throwable).getError().errorMsg());
        } else {
            setVinError(View.VISIBLE, 0, throwable.getMessage());
        }
    }

    public final boolean checkVin(String vinStr) {
        // 17 letters/digits, without I, O and Q
        if (vinStr == null || !vinStr.matches("[A-HJ-NPR-Z0-9]{17}")) {
            setVinError(View.VISIBLE, R.string.bindcar_vin_format_error);
            return false;
        }
        setVinError(View.GONE, 0);
        return true;
    }

    public void dismissPopupWindow() {
        // The null check covers calls made after $14 cleared the field on dismiss.
        if (showPhotoPopWindow != null) {
            showPhotoPopWindow.dismiss();
        }
    }

    /** 取该车厂账号的令牌（设为当前 B 账号），再查车是否被用过或扫码绑车 */
    public final void getOemToken(String oemCode, boolean isScanBind) {
        mCompositeDisposable.add(new GetOemTokensRequest(oemCode).prepare()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(s -> {
            UserInfoB userB = OemTokenLoad.handlerData(s, "");
            if (userB != null) {
                // requests sent to this car maker's domain carry its token
                org.calderel.teleri.core.Framework.injectTempAccount(userB, oemCode);
            }
            if (userB == null) {
                // A response that handlerData cannot turn into a UserInfoB ends the chain with the
                // bindcar_oem_token_failed text and a re-enabled button.
                showRemoteVinError(new Exception(getString(R.string.bindcar_oem_token_failed)));
            } else if (isScanBind) {
                bindCar4Scan(userB.getToken(), "");
            } else {
                checkVehicleUsed();
            }
        }, (Consumer<Throwable>) this::showRemoteVinError));
    }

    /** 行驶证照片：拍照或从相册选择 */
    public final void getPhoto() {
        if (mFeedbackAddPhotoPopup == null) {
            mFeedbackAddPhotoPopup = new FeedbackAddPhotoPopup(mActivity, itemsOnClick);
        }
        // Anchored to the bottom of the host window's decor view.
        mFeedbackAddPhotoPopup.showAtLocation(mActivity.getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, which lets it write to the fields
     * and start requests directly. It is received only while the fragment is registered, from
     * onCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScanReslut(ResultForBindCarWithScanMessage msg) {
        // 车机上的绑车二维码：{vin, scode, timestamp}
        Scan4BindCarBean result = null;
        try {
            // A null message and a body Json.from cannot parse both leave result null; the parse
            // error is only logged.
            result = msg == null ? null : Json.from(msg.msg, Scan4BindCarBean.class);
        } catch (Exception e) {
            LogUtils.d("bind car scan: " + e.getMessage());
        }
        // The timestamp is not checked here; only vin and scode must be non-empty.
        if (result == null || TextUtils.isEmpty(result.vin) || TextUtils.isEmpty(result.scode)) {
            toast(R.string.bindcar_scan_invalid);
            return;
        }
        mScanResult = result;
        // setText fires MyTextWatcher, which for 17 characters runs checkVin and
        // checkVehicleUsedByVin as well. The flow below then repeats checkVin before starting the
        // scan binding.
        mEdtVin.setText(result.vin.toUpperCase());
        if (checkVin(result.vin.toUpperCase())) {
            mActivity.setVin(result.vin.toUpperCase());
            mBtnNext.setEnabled(false);
            queryVehicleInfoByVin(true);
        }
    }

    public void goUnbindCarEntrance() {
        // The activity is named by a string through setClassName and gets the trimmed, uppercased
        // VIN as "vin".
        startActivity(new Intent().setClassName(mActivity, "org.calderel.teleri.bindcar.UnBindUsedCarEntranceActivity")
                .putExtra("vin", mEdtVin.getText().toString().trim().toUpperCase()));
    }

    public final void initData() {
        // Prefills the VIN the host already holds, for example one stored by an earlier scan, then
        // sets the button from the field lengths.
        if (!TextUtils.isEmpty(mActivity.getVin())) {
            mEdtVin.setText(mActivity.getVin());
        }
        setBtnNextStatus();
    }

    public final void initView(View rootView) {
        mEdtVin = rootView.findViewById(R.id.edt_vin);
        mEdtFdj = rootView.findViewById(R.id.edt_fdj);
        mTvVinError = rootView.findViewById(R.id.tv_vin_error);
        mTvFdjError = rootView.findViewById(R.id.tv_fdj_error);
        mImvScan = rootView.findViewById(R.id.imv_scan);
        mImvUploadPic = rootView.findViewById(R.id.imv_upload_pic);
        mBtnNext = rootView.findViewById(R.id.btn_next);
        unbindCar = rootView.findViewById(R.id.btn_unbind_car);
        // Hidden until a used car is reported by showUsedCarDialog.
        unbindCar.setVisibility(View.GONE);
    }

    public final boolean nextStep() {
        String vin = mEdtVin.getText().toString().trim().toUpperCase();
        String fdj = mEdtFdj.getText().toString().trim().toUpperCase();
        // The non-short-circuit | runs both checks, so both error labels update in one tap. With a
        // bad VIN and a bad mEdtFdj entry, both errors appear; || would skip checkFdj.
        if (!checkVin(vin) | !checkFdj(fdj)) {
            return false;
        }
        // Stays disabled while the chain runs. The success, used-car, register and error branches
        // further down turn it back on.
        mBtnNext.setEnabled(false);
        queryVehicleInfoByVin(false);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BindCarMainActivity) context;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id. Only the next, unbind and scan views register this fragment as
        // their listener, in registerListener.
        if (v.getId() == R.id.btn_next) {
            nextStep();
        } else if (v.getId() == R.id.btn_unbind_car) {
            goUnbindCarEntrance();
        } else if (v.getId() == R.id.imv_scan) {
            checkPermissions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds a JoinPoint from ajc$tjp_0 with this as both the this and the target object plus
        // the Bundle argument, then runs the real body in the static onCreate_aroundBody0.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument array follows the order of the signature string in ajc$preClinit: inflater,
        // container, savedInstanceState.
        return onCreateView_aroundBody2(this, inflater, container, savedInstanceState,
                Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState}));
    }

    @Override
    public void onDestroy() {
        // No arguments, so makeJP gets only the static part and this twice.
        onDestroy_aroundBody4(this, Factory.makeJP(ajc$tjp_2, this, this));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /** 行驶证照片：上传后记下文件号，绑车申请时一起带上 */
    public final void prepareToUploadPhoto() {
        // Null or empty path, for example after a failed gallery query, means no preview and no
        // upload.
        if (TextUtils.isEmpty(mPhotoPath)) {
            return;
        }
        mImvUploadPic.setMyImageBitmap(android.graphics.BitmapFactory.decodeFile(mPhotoPath));
        showLoadingDialog();
        // A loading dialog covers the upload; both the success and the failure branches close it.
        mCompositeDisposable.add(new FileUploadRequest(new java.io.File(mPhotoPath)).subscribe(s -> {
            closeLoadingDialog();
            org.json.JSONObject answer = new org.json.JSONObject(s);
            // For example, {"url":"u1"} gives "u1", {"fileId":"f1"} gives "f1", and a body with
            // neither gives "".
            verifyVehiclesFileId = answer.optString("url", answer.optString("fileId"));
        }, (Consumer<Throwable>) throwable -> {
            closeLoadingDialog();
            // On failure the preview is cleared and the error goes to OnErrorResponse. mPhotoPath
            // keeps the failed path.
            mImvUploadPic.resetView();
            OnErrorResponse.getInstance().accept(throwable);
        }));
    }

    public final native void queryByTsp(boolean isScanBind);

    /** 按 VIN 查车辆所属车厂与品牌，已登录该车厂则直接往下，否则先查车厂账号 */
    public final void queryVehicleInfoByVin(boolean isScanBind) {
        // The scan path takes the VIN from mScanResult, so a scan must have set it; the typed path
        // reads the field.
        final String vin = isScanBind ? mScanResult.vin.toUpperCase() : mEdtVin.getText().toString().trim().toUpperCase();
        mCompositeDisposable.add(new AppVinInfoGetRequest(vin).subscribe(s -> {
            VinInfoBean car = Json.from(s, VinInfoBean.class);
            // The response's code is preferred over the host's. For example, an empty
            // getVehicleOemCode or a null bean keeps the host's current oemCode, which is then
            // written back unchanged.
            String oemCode = car == null || TextUtils.isEmpty(car.getVehicleOemCode()) ? mActivity.getOemCode() : car.getVehicleOemCode();
            mActivity.setOemCode(oemCode);
            if (car != null) {
                mActivity.setBindCarBrandName(car.getVehicleBrandName());
            }
            // With a token for this oemCode the account step is skipped. Otherwise checkUserExist
            // is asked with account A's mobile whether an account exists under that code.
            if (UserLogin.isAccountBLoginWithToken(oemCode)) {
                if (isScanBind) {
                    bindCar4Scan(UserLogin.getAccountB().getToken(), "");
                } else {
                    checkVehicleUsed();
                }
            } else {
                checkUserExist(UserLogin.getAccountA().getMobile(), oemCode, isScanBind);
            }
        }, (Consumer<Throwable>) this::showRemoteVinError));
    }

    public final void registerListener() {
        // Each field gets its own watcher and focus listener; the listeners tell the fields apart
        // by comparing the reference with mEdtVin.
        mEdtVin.addTextChangedListener(new MyTextWatcher(mEdtVin));
        mEdtFdj.addTextChangedListener(new MyTextWatcher(mEdtFdj));
        mEdtVin.setOnFocusChangeListener(new MyOnFocusChangeListener(mEdtVin));
        mEdtFdj.setOnFocusChangeListener(new MyOnFocusChangeListener(mEdtFdj));
        mBtnNext.setOnClickListener(this);
        unbindCar.setOnClickListener(this);
        mImvScan.setOnClickListener(this);
        mImvUploadPic.setMyOnClickListener(new BindCarVerifyVehiclesFragment$7(this));
    }

    public final void requestBindVehicleApply() {
        // Fields are read again at submit time; a null file id is sent as "", which is what the
        // popup's delete produces.
        final String vin = mEdtVin.getText().toString().trim().toUpperCase();
        String fdj = mEdtFdj.getText().toString().trim().toUpperCase();
        mCompositeDisposable.add(new BindVehicleApplyRequest(mActivity.getOemCode(), vin, fdj,
                verifyVehiclesFileId == null ? "" : verifyVehiclesFileId).subscribe(s -> {
            mBtnNext.setEnabled(true);
            mActivity.setVin(vin);
            mActivity.setNeedToBroadcast(true);
            mActivity.setNextStepByCode();
        }, (Consumer<Throwable>) this::showRemoteVinError));
    }

    public native void setAccBindCar();

    public native void setAccBindCarNext();

    public native void setAccBindCarNextStatus(String flag);

    public final void setBtnNextStatus() {
        // Checks lengths only, on trimmed text. For example, 17 and 6 characters enable the button
        // even if the format is wrong; checkVin and checkFdj in nextStep judge the format.
        mBtnNext.setEnabled(mEdtVin.getText().toString().trim().length() == 17
                && mEdtFdj.getText().toString().trim().length() == 6);
    }

    public final native void setOemPhone();

    public void setVinError(int visibility, int errStr) {
        // Shorthand with no server text, so only the resource id, or the 27009 code, can set the
        // label.
        setVinError(visibility, errStr, null);
    }

    public void setVinError(int visibility, int errStr, String remoteErr) {
        mTvVinError.setVisibility(visibility);
        // Hiding leaves the label's old text in place. It is shown again by the next VISIBLE call,
        // which may or may not replace it.
        if (visibility != View.VISIBLE) {
            return;
        }
        // Precedence is server text, then the 27009 code, then a resource id. For example,
        // (VISIBLE, 0, null) shows the label with its old text unchanged.
        if (!TextUtils.isEmpty(remoteErr)) {
            mTvVinError.setText(remoteErr);
        } else if (errStr == 27009) {
            // the server's code for a car bound by another user
            mTvVinError.setText(R.string.bindcar_vin_bound_other);
        } else if (errStr != 0) {
            mTvVinError.setText(errStr);
        }
    }

    public final native void showFailDialog();

    /** 已选的行驶证照片：全屏查看，返回（$12）或删除（$13） */
    public final void showPhotoPopup() {
        // Reached from the upload view's show callback through access$500. It builds a new
        // full-screen popup each time, showing the bitmap decoded from mPhotoPath.
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.popup_show_photo, null);
        showPhotoPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showPhotoPopWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        showPhotoPopWindow.setFocusable(true);
        ((ImageView) layout.findViewById(R.id.imv_show_photo)).setImageBitmap(android.graphics.BitmapFactory.decodeFile(mPhotoPath));
        layout.findViewById(R.id.imv_back_icon).setOnClickListener(new BindCarVerifyVehiclesFragment$12(this));
        layout.findViewById(R.id.imv_delete_icon).setOnClickListener(new BindCarVerifyVehiclesFragment$13(this));
        // Back, delete and dismiss handlers are wired before showAtLocation, so the first
        // dismissal already nulls showPhotoPopWindow.
        showPhotoPopWindow.setOnDismissListener(new BindCarVerifyVehiclesFragment$14(this));
        showPhotoPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
    }

    public final void showUsedCarDialog() {
        // Reuses the VIN error label for the bound-by-another message and reveals the unbind
        // button; no dialog is built here.
        setVinError(View.VISIBLE, 27009);
        unbindCar.setVisibility(View.VISIBLE);
    }

    public final native void showVinErrorDialog(String message);

    public native void uploadFile(String path);

    /**
     * Validates a field when focus leaves it, so a half-typed VIN is reported only once the user
     * moves on.
     */
    class MyOnFocusChangeListener implements ClearEditText.OnFocusChangeListener {
        public ClearEditText edt;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyOnFocusChangeListener.class);
        }

        public MyOnFocusChangeListener(ClearEditText edt) {
            this.edt = edt;
        }

        /** 离开输入框时检查已输入的内容 */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            String text = edt.getText().toString().trim().toUpperCase();
            // Gaining focus, or leaving an empty field, does nothing, so clearing a field raises
            // no error.
            if (hasFocus || text.isEmpty()) {
                return;
            }
            if (edt == mEdtVin) {
                checkVin(text);
            } else {
                checkFdj(text);
            }
        }
    }

    /**
     * Keeps error labels and the next button in step with typing; mEdtFdj errors are only cleared
     * here, never raised.
     */
    class MyTextWatcher implements TextWatcher {
        public EditText mEdt;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyTextWatcher.class);
        }

        public MyTextWatcher(EditText edt) {
            mEdt = edt;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString().trim().toUpperCase();
            if (mEdt == mEdtVin) {
                // For example, the 17th VIN character runs checkVin and, if that passes, the
                // server check. Any other length hides the VIN error.
                if (text.length() == 17) {
                    // a full VIN is checked at once, here and with the server
                    if (checkVin(text)) {
                        checkVehicleUsedByVin(text);
                    }
                } else {
                    setVinError(View.GONE, 0);
                }
            } else {
                mTvFdjError.setVisibility(View.GONE);
            }
            // Runs after every edit of either field, whatever branch ran above.
            setBtnNextStatus();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    /**
     * The static aroundBody methods cannot call super directly, so these instance bridges call the
     * superclass lifecycle methods for them.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
