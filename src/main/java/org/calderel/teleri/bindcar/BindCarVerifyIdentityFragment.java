/*
 * Drives the identity step of binding a car. The user enters a name, chooses a card type and types
 * the card number; every type except index 0 also needs front and back photos, with an optional
 * hand-held one. nextStep validates both fields, then sends type 0 through an RPSDK check started
 * from a real-person order, and any other type through a certification request that carries the
 * photos' file ids. Either success marks the host activity verified and moves it on. picType and
 * mPicList are shared by the slot listeners, the add-photo popup and onActivityResult, and RxJava
 * subscriptions are pooled in mCompositeDisposable.
 */
package org.calderel.teleri.bindcar;

import com.alibaba.security.rp.RPSDK;
import io.reactivex.functions.Consumer;
import org.calderel.teleri.bindcar.bean.RealPersonOrderInfoBean;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.model.request.bind.RealPersonOrderInfoRequest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.bean.BindCarUploadPicBean;
import org.calderel.teleri.bindcar.bean.OrderInfoBean;
import org.calderel.teleri.camera.CameraActivity;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.dialog.BmPickerViewPopupWindow;
import org.calderel.teleri.dialog.FeedbackAddPhotoPopup;
import org.calderel.teleri.model.request.user.CuccCertificationRequest;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.utils.ImageUtil;
import org.calderel.teleri.ui.widget.ClearEditText;

public class BindCarVerifyIdentityFragment extends SimpleBaseFragment implements View.OnClickListener {

    /**
     * AspectJ static join point parts for onCreate, onCreateView, onDestroyView and onDestroy.
     * ajc$preClinit fills them, and they are passed to Factory.makeJP each time one of those
     * lifecycle methods runs.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public static JoinPoint.StaticPart ajc$tjp_1;

    public static JoinPoint.StaticPart ajc$tjp_2;

    public static JoinPoint.StaticPart ajc$tjp_3;

    /**
     * Request codes checked in onActivityResult, set in the static block: 106 for RESULT_LOADTB
     * and 105 for RESULT_GOCONFIRMID. Only 105 leads to any action there.
     */
    public static int RESULT_LOADTB;
    public static int RESULT_GOCONFIRMID;
    public int COMMUNICATION_CODE;
    public String bindCarVin;
    public Button bt_next_confirm;
    public Button btn_download;
    public Button btn_i_know;
    public Button btn_reload;
    public ClearEditText edt_id;
    public ClearEditText edt_name;
    public String iDName;
    public String iDNo;
    public ImageView imv_bindcar_checktype;
    public MyUploadPictureView imv_facade_id;
    public MyUploadPictureView imv_other_side_id;
    public MyUploadPictureView imv_third_people_id;
    public ImageView imv_time_animation;
    public LinearLayout ll_ali_id;
    public LinearLayout ll_not_ali_id;
    public LinearLayout ll_third_people_and_id;
    public LinearLayout ll_time;
    public BindCarMainActivity mActivity;
    public Button mBtnNext;
    public FeedbackAddPhotoPopup mFeedbackAddPhotoPopup;
    public OrderInfoBean mOrderInfoData;
    /**
     * Holds exactly three photo slots after initPicList: index 0 front, 1 back, 2 hand-held,
     * matching the slot listeners and picType. Each slot holds a file path and, once uploaded, a
     * file id.
     */
    public List<BindCarUploadPicBean> mPicList;
    /**
     * Slot, 0 to 2, that the next chosen photo goes into. The empty-slot click sets it before the
     * add-photo popup opens, and prepareToUploadPhoto reads it when the picture comes back.
     */
    public int picType;
    public RadioButton rb_man;
    public RadioButton rb_women;
    public RadioGroup rg_gender;
    public RelativeLayout rl_Information_audit;
    public RelativeLayout rl_verificate_id;
    /**
     * Non-null only between showPhotoPopup and the popup's dismissal, when the dismiss listener
     * clears it.
     */
    public PopupWindow showPhotoPopWindow;
    public ScrollView sl_error;
    public ScrollView sl_other_verificate_id;
    public ScrollView sl_verificate_id_confirm;
    public ScrollView sl_wait_result;
    public TextView tv_bind_car_people_id;
    public TextView tv_card_error;
    public TextView tv_card_type;
    public TextView tv_facade_id;
    public TextView tv_name_error;
    public TextView tv_other_side_id;
    public TextView tv_phone;
    public TextView tv_time;
    /**
     * Panel ids matched by setView; 101 and 102 select the layout for card type 0 versus the other
     * types.
     */
    public final int VERIFY_ID = 100;
    public final int VERIFY_ALI_ID = 101;
    public final int VERIFY_NOT_ALI_ID = 102;
    public final int VERIFY_ID_CONFIRM = 200;
    public final int VERIFY_INFORMATION_AUDIT = 300;
    public final int VERIFY_WAIT_RESULT = 400;
    public final int VERIFY_ERROR = 500;
    public final int VERIFY_OTHER_VERIFY = 600;
    /**
     * Index of the chosen entry in the card types array. 0 is the resident ID, which needs no
     * photos and goes to the RPSDK check; any other value needs front and back uploads and picks
     * its number rule in checkCard.
     */
    public int BIND_CARD_TYPE_DEF;
    /**
     * Sent with the certification request: M by default, F when the women radio button is checked.
     */
    public String gender;
    /**
     * Seconds left in the wait countdown. It starts at 6 and is reset to 6 each time it reaches 0.
     */
    public int time;
    /**
     * Created once per instance in the constructor and cleared in onDestroyView.
     */
    public CompositeDisposable mCompositeDisposable;
    /**
     * Runs the countdown ticks; onDestroy removes pending ticks and sets it to null.
     */
    public Handler mHandler;
    public View.OnClickListener itemsOnClick;

    static {
        // Registers the native implementations of this class's methods.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment.class);
        // Must run before any lifecycle method, because onCreate and the others read the ajc$tjp
        // fields it fills.
        ajc$preClinit();
        RESULT_LOADTB = 106;
        RESULT_GOCONFIRMID = 105;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BindCarVerifyIdentityFragment.java", BindCarVerifyIdentityFragment.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.bindcar.BindCarVerifyIdentityFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 329);
        ajc$tjp_1 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCreateView", "org.calderel.teleri.bindcar.BindCarVerifyIdentityFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 338);
        ajc$tjp_2 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onDestroyView", "org.calderel.teleri.bindcar.BindCarVerifyIdentityFragment", "", "", "", "void"), 631);
        ajc$tjp_3 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onDestroy", "org.calderel.teleri.bindcar.BindCarVerifyIdentityFragment", "", "", "", "void"), 1002);
    }

    /**
     * Static accessors used by the listener classes and the handler. The plain forms return a
     * field or call a method, the forms ending in 02 assign a field and return the value stored,
     * and access$110 returns time and then decrements it.
     */
    public static Handler access$000(BindCarVerifyIdentityFragment fragment) {
        return fragment.mHandler;
    }

    public static int access$100(BindCarVerifyIdentityFragment fragment) {
        return fragment.time;
    }

    public static String access$1000(BindCarVerifyIdentityFragment fragment) {
        return fragment.gender;
    }

    public static String access$1002(BindCarVerifyIdentityFragment fragment, String gender) {
        fragment.gender = gender;
        return gender;
    }

    public static int access$102(BindCarVerifyIdentityFragment fragment, int time) {
        fragment.time = time;
        return time;
    }

    public static int access$110(BindCarVerifyIdentityFragment fragment) {
        return fragment.time--;
    }

    public static RadioButton access$1100(BindCarVerifyIdentityFragment fragment) {
        return fragment.rb_man;
    }

    public static RadioButton access$1200(BindCarVerifyIdentityFragment fragment) {
        return fragment.rb_women;
    }

    public static int access$1302(BindCarVerifyIdentityFragment fragment, int picType) {
        fragment.picType = picType;
        return picType;
    }

    public static ClearEditText access$1400(BindCarVerifyIdentityFragment fragment) {
        return fragment.edt_id;
    }

    public static void access$1500(BindCarVerifyIdentityFragment fragment) {
        fragment.showAddPhotoPopup();
    }

    public static PopupWindow access$1600(BindCarVerifyIdentityFragment fragment) {
        return fragment.showPhotoPopWindow;
    }

    public static PopupWindow access$1602(BindCarVerifyIdentityFragment fragment, PopupWindow showPhotoPopWindow) {
        fragment.showPhotoPopWindow = showPhotoPopWindow;
        return showPhotoPopWindow;
    }

    public static void access$1700(BindCarVerifyIdentityFragment fragment, int photoType, View view) {
        fragment.showPhotoPopup(photoType, view);
    }

    public static List access$1800(BindCarVerifyIdentityFragment fragment) {
        return fragment.mPicList;
    }

    public static MyUploadPictureView access$1900(BindCarVerifyIdentityFragment fragment) {
        return fragment.imv_facade_id;
    }

    public static TextView access$200(BindCarVerifyIdentityFragment fragment) {
        return fragment.tv_time;
    }

    public static void access$2000(BindCarVerifyIdentityFragment fragment, String msg, int code, MyUploadPictureView view) {
        fragment.showFailDialog(msg, code, view);
    }

    public static MyUploadPictureView access$2100(BindCarVerifyIdentityFragment fragment) {
        return fragment.imv_other_side_id;
    }

    public static MyUploadPictureView access$2200(BindCarVerifyIdentityFragment fragment) {
        return fragment.imv_third_people_id;
    }

    public static void access$2300(BindCarVerifyIdentityFragment fragment, MyUploadPictureView view, int position) {
        fragment.deletePhoto(view, position);
    }

    public static void access$2400(BindCarVerifyIdentityFragment fragment) {
        fragment.setBtnNextStatus();
    }

    public static Button access$2500(BindCarVerifyIdentityFragment fragment) {
        return fragment.mBtnNext;
    }

    public static void access$2600(BindCarVerifyIdentityFragment fragment, int type) {
        fragment.setView(type);
    }

    public static int access$2700(BindCarVerifyIdentityFragment fragment) {
        return fragment.BIND_CARD_TYPE_DEF;
    }

    public static int access$2702(BindCarVerifyIdentityFragment fragment, int bindCardType) {
        fragment.BIND_CARD_TYPE_DEF = bindCardType;
        return bindCardType;
    }

    public static void access$2800(BindCarVerifyIdentityFragment fragment) {
        fragment.setAdapterSupplierView();
    }

    public static ImageView access$2900(BindCarVerifyIdentityFragment fragment) {
        return fragment.imv_time_animation;
    }

    public static void access$300(BindCarVerifyIdentityFragment fragment) {
        fragment.getCertAuthStatus();
    }

    public static void access$3000(BindCarVerifyIdentityFragment fragment, View view) {
        fragment.startRotateAnim(view);
    }

    public static TextView access$3100(BindCarVerifyIdentityFragment fragment) {
        return fragment.tv_card_type;
    }

    public static TextView access$3200(BindCarVerifyIdentityFragment fragment) {
        return fragment.tv_facade_id;
    }

    public static TextView access$3300(BindCarVerifyIdentityFragment fragment) {
        return fragment.tv_other_side_id;
    }

    public static TextView access$3400(BindCarVerifyIdentityFragment fragment) {
        return fragment.tv_bind_car_people_id;
    }

    public static void access$3500(BindCarVerifyIdentityFragment fragment) {
        fragment.resetUploadPic();
    }

    public static void access$3600(BindCarVerifyIdentityFragment fragment) {
        fragment.emptyData();
    }

    public static LinearLayout access$3700(BindCarVerifyIdentityFragment fragment) {
        return fragment.ll_time;
    }

    public static OrderInfoBean access$3800(BindCarVerifyIdentityFragment fragment) {
        return fragment.mOrderInfoData;
    }

    public static OrderInfoBean access$3802(BindCarVerifyIdentityFragment fragment, OrderInfoBean mOrderInfoData) {
        fragment.mOrderInfoData = mOrderInfoData;
        return mOrderInfoData;
    }

    public static void access$3900(BindCarVerifyIdentityFragment fragment, OrderInfoBean orderInfoData) {
        fragment.toTbAPP(orderInfoData);
    }

    public static FeedbackAddPhotoPopup access$400(BindCarVerifyIdentityFragment fragment) {
        return fragment.mFeedbackAddPhotoPopup;
    }

    public static void access$4000(BindCarVerifyIdentityFragment fragment, OrderInfoBean orderInfoData, int code) {
        fragment.showBindCarGoconfirtbDialog(orderInfoData, code);
    }

    public static String access$4102(BindCarVerifyIdentityFragment fragment, String iDName) {
        fragment.iDName = iDName;
        return iDName;
    }

    public static String access$4202(BindCarVerifyIdentityFragment fragment, String iDNo) {
        fragment.iDNo = iDNo;
        return iDNo;
    }

    public static int access$4300() {
        return RESULT_LOADTB;
    }

    public static ClearEditText access$4400(BindCarVerifyIdentityFragment fragment) {
        return fragment.edt_name;
    }

    public static TextView access$4500(BindCarVerifyIdentityFragment fragment) {
        return fragment.tv_name_error;
    }

    public static TextView access$4600(BindCarVerifyIdentityFragment fragment) {
        return fragment.tv_card_error;
    }

    public static boolean access$4700(BindCarVerifyIdentityFragment fragment) {
        return fragment.checkName();
    }

    public static boolean access$4800(BindCarVerifyIdentityFragment fragment) {
        return fragment.checkCard();
    }

    public static BindCarMainActivity access$500(BindCarVerifyIdentityFragment fragment) {
        return fragment.mActivity;
    }

    public static void access$600(BindCarVerifyIdentityFragment fragment) {
        fragment.gotoMyCamera();
    }

    public static void access$700(BindCarVerifyIdentityFragment fragment) {
        fragment.checkPermissions();
    }

    public static void access$800(BindCarVerifyIdentityFragment fragment) {
        fragment.checkPermissions2();
    }

    public static void access$900(BindCarVerifyIdentityFragment fragment) {
        fragment.getPhotoFromGallery();
    }

    /**
     * Sets the defaults (card type 0, gender M, a 6-second countdown) and builds the handler and
     * the add-photo click listener, so both exist before any view does.
     */
    public BindCarVerifyIdentityFragment() {
        BIND_CARD_TYPE_DEF = 0;
        gender = "M";
        time = 6;
        mCompositeDisposable = new CompositeDisposable();
        mHandler = new Handler() {
            static {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
            }

            /** 等待审核结果的倒计时（what 100，每秒一次）：数到 0 再查一次认证状态 */
            @Override
            public void handleMessage(Message msg) {
                // Only messages with what 100 drive the countdown; all others are ignored.
                if (msg.what != 100) {
                    return;
                }
                // Worked example: starting from time 6, six ticks one second apart show 6s down to
                // 1s. The seventh tick, at 0, resets time to 6 and queries the certification
                // status; this branch schedules no further tick.
                if (access$100(BindCarVerifyIdentityFragment.this) > 0) {
                    access$200(BindCarVerifyIdentityFragment.this).setText(access$110(BindCarVerifyIdentityFragment.this) + "s");
                    access$000(BindCarVerifyIdentityFragment.this).sendEmptyMessageDelayed(100, 1000);
                } else {
                    access$102(BindCarVerifyIdentityFragment.this, 6);
                    access$300(BindCarVerifyIdentityFragment.this);
                }
            }
        };
        itemsOnClick = new View.OnClickListener() {
            static {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
            }

            /** 选图弹窗：拍照（101）、相册（100），或取消 */
            @Override
            public void onClick(View v) {
                // Any other clicked view, such as cancel, only closes the popup. Changing 101 or
                // 100 here requires the same change in onActivityResult.
                if (mFeedbackAddPhotoPopup != null) {
                    mFeedbackAddPhotoPopup.dismiss();
                }
                if (v.getId() == R.id.tv_add_photo_for_camera) {
                    startActivityForResult(new Intent(mActivity, CameraActivity.class), 101);
                } else if (v.getId() == R.id.tv_add_photo_for_gallery) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The next button runs validation and submission; the card type label opens the type
        // picker.
        if (v.getId() == R.id.bt_next_confirm) {
            nextStep();
        } else if (v.getId() == R.id.tv_card_type) {
            showBindTypePop();
        }
    }

    /**
     * Body of onCreate, called with a join point built from ajc$tjp_0. super$onCreate reaches the
     * superclass method from this static context.
     */
    public static final void onCreate_aroundBody0(BindCarVerifyIdentityFragment bindCarVerifyIdentityFragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        bindCarVerifyIdentityFragment.super$onCreate(savedInstanceState);
        bindCarVerifyIdentityFragment.getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    public static final View onCreateView_aroundBody2(BindCarVerifyIdentityFragment bindCarVerifyIdentityFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Order matters. Views are found first because the listeners need those fields; initData
        // then reads the activity's VIN and the text fields to set the next button; accessibility
        // labels come last.
        View rootView = inflater.inflate(R.layout.fragment_bind_car_verificate_identity, container, false);
        bindCarVerifyIdentityFragment.initView(rootView);
        bindCarVerifyIdentityFragment.registerListener();
        bindCarVerifyIdentityFragment.initData();
        bindCarVerifyIdentityFragment.setAccBindCarInfo();
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView_aroundBody2(this, inflater, container, savedInstanceState,
                Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState}));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerUtils.d("BindCar", "onActivityResult_requestCode:" + requestCode + ",resultCode:" + resultCode);
        // photo taken with CameraActivity
        if (requestCode == 101) {
            getActivity();
            // -1 is Activity.RESULT_OK. A cancelled camera falls through to the final check, which
            // ignores code 101.
            if (resultCode == -1) {
                String photoPath = data.getStringExtra(CameraActivity.PHOTO_PATH);
                LoggerUtils.d("BindCar", "photoPath:" + photoPath);
                prepareToUploadPhoto(photoPath);
                return;
            }
        }
        // photo picked from the gallery
        if (requestCode == 100) {
            getActivity();
            if (resultCode == -1) {
                // The gallery Uri is resolved to a file path through the _data column, and the
                // cursor is closed in finally. A null cursor, a missing column or an empty result
                // leaves no path, so nothing is uploaded.
                Uri uri = ImageUtil.geturi(data);
                String[] projection = {"_data"};
                Cursor cursor = mActivity.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    String photoPath = null;
                    try {
                        int index = cursor.getColumnIndex(projection[0]);
                        if (index >= 0 && cursor.moveToFirst()) {
                            photoPath = cursor.getString(index);
                        }
                    } finally {
                        cursor.close();
                    }
                    prepareToUploadPhoto(photoPath);
                }
                return;
            }
        }
        // Only request 105 acts here. RESULT_OK verifies the stored mOrderInfoData; any other
        // result clicks the next button again, which reruns nextStep.
        if (requestCode != RESULT_LOADTB && requestCode == RESULT_GOCONFIRMID) {
            if (resultCode == -1) {
                checkOrderInfo(mOrderInfoData, false);
            } else {
                mBtnNext.performClick();
            }
        }
    }

    /**
     * Looks up only the input, type, gender, button and photo views. Panels not found here stay
     * null, and setView skips null panels.
     */
    public final void initView(View rootView) {
        edt_name = rootView.findViewById(R.id.edt_name);
        edt_id = rootView.findViewById(R.id.edt_id);
        tv_name_error = rootView.findViewById(R.id.tv_name_error);
        tv_card_error = rootView.findViewById(R.id.tv_card_error);
        tv_card_type = rootView.findViewById(R.id.tv_card_type);
        rg_gender = rootView.findViewById(R.id.rg_gender);
        rb_man = rootView.findViewById(R.id.rb_man);
        rb_women = rootView.findViewById(R.id.rb_women);
        bt_next_confirm = rootView.findViewById(R.id.bt_next_confirm);
        // mBtnNext and bt_next_confirm are the same button; onClick recognizes it by
        // bt_next_confirm's id.
        mBtnNext = bt_next_confirm;
        ll_not_ali_id = rootView.findViewById(R.id.ll_not_ali_id);
        ll_third_people_and_id = rootView.findViewById(R.id.ll_third_people_and_id);
        imv_facade_id = rootView.findViewById(R.id.imv_facade_id);
        imv_other_side_id = rootView.findViewById(R.id.imv_other_side_id);
        imv_third_people_id = rootView.findViewById(R.id.imv_third_people_id);
        tv_facade_id = rootView.findViewById(R.id.tv_facade_id);
        tv_other_side_id = rootView.findViewById(R.id.tv_other_side_id);
        tv_bind_car_people_id = rootView.findViewById(R.id.tv_bind_car_people_id);
    }

    /** 换了证件类型：三张照片重新上传 */
    public final void resetUploadPic() {
        imv_facade_id.resetView();
        imv_other_side_id.resetView();
        imv_third_people_id.resetView();
        initPicList();
    }

    public final native void downZXQ();

    public final native void emptyData();

    /** 正面、反面、手持证件照各一格，上传后记下文件号 */
    public final void initPicList() {
        // Each bean starts with a null path and a null file id; checkUploadPic treats a null id as
        // not uploaded.
        mPicList = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            mPicList.add(new BindCarUploadPicBean(null, null));
        }
    }

    /** 只显示这一步的面板（布局里有的） */
    public final void setView(int type) {
        // Panels and ids are paired by index, so both arrays must keep the same order and length.
        // A type with no match hides every non-null panel.
        View[] panels = {rl_verificate_id, ll_ali_id, ll_not_ali_id, sl_verificate_id_confirm, rl_Information_audit,
                sl_wait_result, sl_error, sl_other_verificate_id};
        int[] types = {VERIFY_ID, VERIFY_ALI_ID, VERIFY_NOT_ALI_ID, VERIFY_ID_CONFIRM, VERIFY_INFORMATION_AUDIT,
                VERIFY_WAIT_RESULT, VERIFY_ERROR, VERIFY_OTHER_VERIFY};
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] != null) {
                panels[i].setVisibility(types[i] == type ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void registerListener() {
        // Each field gets its own watcher and focus listener, and both compare their field with
        // edt_name to choose which error label and check to use.
        edt_name.addTextChangedListener(new MyTextWatcher(edt_name));
        edt_id.addTextChangedListener(new MyTextWatcher(edt_id));
        edt_name.setOnFocusChangeListener(new MyOnFocusChangeListener(edt_name));
        edt_id.setOnFocusChangeListener(new MyOnFocusChangeListener(edt_id));
        // Any checked id other than rb_women gives M.
        rg_gender.setOnCheckedChangeListener((group, checkedId) -> gender = checkedId == R.id.rb_women ? "F" : "M");
        mBtnNext.setOnClickListener(this);
        tv_card_type.setOnClickListener(this);
        imv_facade_id.setMyOnClickListener(new BindCarVerifyIdentityFragment$6(this));
        imv_other_side_id.setMyOnClickListener(new BindCarVerifyIdentityFragment$7(this));
        imv_third_people_id.setMyOnClickListener(new BindCarVerifyIdentityFragment$8(this));
    }

    public final void initData() {
        // mActivity is set in onAttach, which runs before onCreateView, so getVin can be called
        // here.
        bindCarVin = mActivity.getVin();
        initPicList();
        setBtnNextStatus();
    }

    public void setAccBindCarInfo() {
        // what screen readers say for the step's fields
        edt_name.setContentDescription(getString(R.string.bindcar_name_hint));
        edt_id.setContentDescription(getString(R.string.bindcar_id_hint));
    }

    public native void setAccBindCarInfoStatus(String name);

    public native void setAccBindCarInfoNext();

    public final native void toTbVerify();

    public final native void toCuccShVerify();

    /** 身份证以外的证件：姓名、证件类型和号码、性别与证件照片的文件号一起提交，通过后设PIN码 */
    public void cuccCertification(String name, String cardNo) {
        showLoadingDialog();
        // The card type index is sent as text, and slots 0 to 2 supply the file ids. The hand-held
        // id may be null, since only front and back are required to enable the button. Adding the
        // request to mCompositeDisposable lets onDestroyView cancel it.
        mCompositeDisposable.add(new CuccCertificationRequest(mActivity.getOemCode(), bindCarVin, name,
                String.valueOf(BIND_CARD_TYPE_DEF), gender, cardNo, mPicList.get(0).fileId, mPicList.get(1).fileId,
                mPicList.get(2).fileId).subscribe(s -> {
            closeLoadingDialog();
            mActivity.setIsVerify(true);
            mActivity.setNextStepByCode();
        }, (Consumer<Throwable>) throwable -> {
            closeLoadingDialog();
            OnErrorResponse.getInstance().accept(throwable);
        }));
    }

    public final native void gotoMyCamera();

    public final native void checkPermissions();

    public final native void checkPermissions2();

    public final native void getPhotoFromGallery();

    public final native File createImageFile() throws IOException;

    public final native void startRotateAnim(View view);

    /** 证件类型的滚轮，确定后换类型（BindCarVerifyIdentityFragment$14） */
    public final void showBindTypePop() {
        // The picker opens on the current type, so confirming without scrolling keeps that type.
        String[] types = getResources().getStringArray(R.array.bindcar_card_types);
        BmPickerViewPopupWindow pop = new BmPickerViewPopupWindow(mActivity, types);
        pop.setValue(BIND_CARD_TYPE_DEF);
        pop.setOkOnClickListener(new BindCarVerifyIdentityFragment$14(this));
        pop.show(getView());
    }

    public native void dimissPopupWindow();

    /** 已上传的照片：全屏查看，返回（$37）或删除这一张（$38） */
    public final void showPhotoPopup(int photoType, View view) {
        // Builds a new full-screen popup on each call and overwrites showPhotoPopWindow. The image
        // is decoded from the slot's local path, so the photo shows even before its upload
        // finishes. A transparent background is set and the window is made focusable.
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.popup_show_photo, null);
        showPhotoPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showPhotoPopWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        showPhotoPopWindow.setFocusable(true);
        ((ImageView) layout.findViewById(R.id.imv_show_photo)).setImageBitmap(BitmapFactory.decodeFile(mPicList.get(photoType).filePath));
        layout.findViewById(R.id.imv_back_icon).setOnClickListener(new BindCarVerifyIdentityFragment$37(this));
        // photoType doubles as the slot position that the delete listener clears.
        layout.findViewById(R.id.imv_delete_icon).setOnClickListener(new BindCarVerifyIdentityFragment$38(this, view, photoType));
        showPhotoPopWindow.setOnDismissListener(new BindCarVerifyIdentityFragment$39(this));
        showPhotoPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** 拍照 / 从相册选择，选好的照片进 picType 那一格 */
    public final void showAddPhotoPopup() {
        // Created once and reused. It holds itemsOnClick, so choosing the camera or gallery ends
        // in startActivityForResult with 101 or 100.
        if (mFeedbackAddPhotoPopup == null) {
            mFeedbackAddPhotoPopup = new FeedbackAddPhotoPopup(mActivity, itemsOnClick);
        }
        mFeedbackAddPhotoPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** 证件照片：显示在 picType 那一格并上传，文件号记在 mPicList 的同一位置 */
    public final void prepareToUploadPhoto(String photoPath) {
        // Null or empty paths are ignored, for example when a gallery lookup found no file.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        // position and view are captured now, so a later slot click that changes picType cannot
        // redirect this upload. Any position other than 0 or 1 uses the hand-held view.
        final int position = picType;
        final MyUploadPictureView view = position == 0 ? imv_facade_id : position == 1 ? imv_other_side_id : imv_third_people_id;
        final BindCarUploadPicBean pic = new BindCarUploadPicBean(photoPath, null);
        // The slot holds the path with a null file id at once, so for types other than 0 the next
        // button stays disabled until the upload answers.
        mPicList.set(position, pic);
        setBtnNextStatus();
        view.setMyImageBitmap(BitmapFactory.decodeFile(photoPath));
        view.rl_loading.setVisibility(View.VISIBLE);
        mCompositeDisposable.add(new org.calderel.teleri.model.request.open.FileUploadRequest(new File(photoPath)).subscribe(s -> {
            view.rl_loading.setVisibility(View.GONE);
            org.json.JSONObject answer = new org.json.JSONObject(s);
            // The id is the response's url field if present, else its fileId field, else an empty
            // string, which checkUploadPic counts as not uploaded. Writing into the captured bean
            // rather than the list means a reply for a deleted or reset slot leaves the new empty
            // slot untouched.
            pic.fileId = answer.optString("url", answer.optString("fileId"));
            setBtnNextStatus();
        }, (Consumer<Throwable>) throwable -> {
            // On failure the cell is reset and the error goes to OnErrorResponse. The list entry
            // keeps its path with a null id, so it does not count as uploaded.
            view.resetView();
            OnErrorResponse.getInstance().accept(throwable);
        }));
    }

    public native void uploadFile(String picPath, int picType);

    public final native String getAliUploadPhotoIds();

    public native void findRealNameRegistByVin(int authStatus);

    public native Map<String, String> getPicIdMap();

    public final native void setAdapterSupplierView();

    /** 正面、反面两张证件照都已上传（手持证件照选填） */
    public final boolean checkUploadPic() {
        // Example: front and back ids set with no hand-held photo gives true; an empty or null
        // back id gives false.
        return !TextUtils.isEmpty(mPicList.get(0).fileId) && !TextUtils.isEmpty(mPicList.get(1).fileId);
    }

    public final boolean checkName() {
        // Chinese or Latin letters, a middle dot allowed between parts (e.g. 买买提·艾力)
        boolean ok = edt_name.getText().toString().trim().matches("[\\u4e00-\\u9fa5A-Za-z][\\u4e00-\\u9fa5A-Za-z·. ]{1,29}");
        tv_name_error.setVisibility(ok ? View.GONE : View.VISIBLE);
        return ok;
    }

    public final boolean checkCard() {
        // Upper-casing lets a lowercase x check character or lowercase passport letters pass.
        // nextStep upper-cases in the same way, so the checked number and the submitted number
        // match.
        String cardNo = edt_id.getText().toString().trim().toUpperCase();
        boolean ok;
        // Indexes 0 to 3 have their own rules; any other index, including a negative one, uses
        // checkOther.
        switch (BIND_CARD_TYPE_DEF) {
            case 0: ok = checkId(cardNo); break;
            case 1: ok = checkHz(cardNo); break;
            case 2: ok = checkGangao(cardNo); break;
            case 3: ok = checkTai(cardNo); break;
            default: ok = checkOther(cardNo);
        }
        tv_card_error.setVisibility(ok ? View.GONE : View.VISIBLE);
        return ok;
    }

    public final boolean checkId(String cardNo) {
        // resident ID: 17 digits and a check character (GB 11643)
        if (cardNo == null || !cardNo.matches("\\d{17}[0-9X]")) {
            return false;
        }
        // The weighted sum of the first 17 digits, taken mod 11, selects the expected check
        // character from the table. Example: a sum of 126 gives 126 % 11 = 5, and index 5 of the
        // table is 7, so the last character must be 7. A remainder of 2 requires X.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardNo.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == cardNo.charAt(17);
    }

    /**
     * Accepts 5 to 17 uppercase letters or digits; null fails.
     */
    public final boolean checkHz(String cardNo) {
        // passport
        return cardNo != null && cardNo.matches("[A-Z0-9]{5,17}");
    }

    /**
     * Accepts H or M followed by 8 to 10 digits, for example H plus eight digits; a lowercase
     * prefix cannot reach here because checkCard upper-cases.
     */
    public final boolean checkGangao(String cardNo) {
        // Hong Kong / Macao travel permit
        return cardNo != null && cardNo.matches("[HM]\\d{8,10}");
    }

    /**
     * Accepts exactly 8 or exactly 10 digits; 9 digits fail.
     */
    public final boolean checkTai(String cardNo) {
        // Taiwan travel permit
        return cardNo != null && cardNo.matches("\\d{8}|\\d{10}");
    }

    /**
     * Fallback rule for every other type index: 4 to 30 uppercase letters, digits or hyphens.
     */
    public final boolean checkOther(String cardNo) {
        return cardNo != null && cardNo.matches("[A-Z0-9-]{4,30}");
    }

    /** 带着实名订单做实人认证：通过后设PIN码 */
    public void checkOrderInfo(OrderInfoBean orderInfoData, boolean isHuazhi) {
        // The order is stored before the token check, so this order is what a later 105 result
        // verifies again. Success marks the activity verified and advances it; any other audit
        // outcome only shows the failure toast.
        mOrderInfoData = orderInfoData;
        if (orderInfoData == null || TextUtils.isEmpty(orderInfoData.token)) {
            toast(R.string.bindcar_real_failed);
            return;
        }
        RPSDK.start(orderInfoData.token, mActivity, (audit, code) -> {
            if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                mActivity.setIsVerify(true);
                mActivity.setNextStepByCode();
            } else {
                toast(R.string.bindcar_real_failed);
            }
        });
    }

    public native void checkCussShOrderInfo(OrderInfoBean orderInfoData);

    public native void toCussShSDK(OrderInfoBean orderInfoData);

    public native void checkOrderHandler(String notifyUrl);

    public native void commitCussShOrder(String vin, String iDNo, String iDName);

    public void aliCertification(String iDNo, String iDName) {
        showLoadingDialog();
        // Fetches a real-person order for the VIN on each attempt. A null bean or a missing
        // resultObj shows the failure toast without starting RPSDK; request errors close the
        // loading dialog and go to OnErrorResponse.
        mCompositeDisposable.add(new RealPersonOrderInfoRequest(bindCarVin).subscribe(s -> {
            closeLoadingDialog();
            RealPersonOrderInfoBean bean = Json.from(s, RealPersonOrderInfoBean.class);
            if (bean == null || bean.resultObj == null) {
                toast(R.string.bindcar_real_failed);
                return;
            }
            RPSDK.start(bean.resultObj.token, mActivity, (audit, code) -> {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    mActivity.setIsVerify(true);
                    mActivity.setNextStepByCode();
                } else {
                    // failed, cancelled, or the verification service is not available
                    toast(R.string.bindcar_real_failed);
                }
            });
        }, (Consumer<Throwable>) throwable -> {
            closeLoadingDialog();
            OnErrorResponse.getInstance().accept(throwable);
        }));
    }

    public native void gotellCertification(String iDNo, String iDName);

    public native void getCommProvider();

    public native void getCuccShOrderInfo();

    public native void getOrderInfo();

    public final void setBtnNextStatus() {
        // Example: a passport type with name and number filled and only the front uploaded stays
        // disabled, while type 0 enables on the two text fields alone. Only non-empty length is
        // checked here; nextStep checks the formats on click.
        mBtnNext.setEnabled(edt_name.getText().toString().trim().length() > 0
                && edt_id.getText().toString().trim().length() > 0 && (BIND_CARD_TYPE_DEF == 0 || checkUploadPic()));
    }

    public final native void getCertAuthStatus();

    public native boolean noCountDownCommitSuccess(String result);

    public final native String setTBUrl(String baseUrl, String param, String value);

    public final native void toTbAPP(OrderInfoBean orderInfoData);

    public final native void showFailDialog(String msg, int code, MyUploadPictureView view);

    /** 删掉这一格的照片：空格，它的文件号不再提交 */
    public final void deletePhoto(MyUploadPictureView view, int position) {
        // The slot gets a new empty bean instead of clearing the old one, so an upload still in
        // flight for it writes to the detached bean.
        view.resetView();
        mPicList.set(position, new BindCarUploadPicBean(null, null));
        setBtnNextStatus();
    }

    public final native void showBindCarCheckIDDialog(int code, String iDName, String iDNo, boolean cancel);

    public final native void showBindCarGoconfirtbDialog(OrderInfoBean orderInfoData, int code);

    public final boolean nextStep() {
        // The non-short-circuit | runs both checks, so both error labels update in one click even
        // when the name already fails.
        if (!checkName() | !checkCard()) {
            return false;
        }
        iDName = edt_name.getText().toString().trim();
        iDNo = edt_id.getText().toString().trim().toUpperCase();
        // The activity keeps the trimmed name and upper-cased number. The type then picks the
        // route: 0 goes to the RPSDK check, any other type to the certification request with
        // photos.
        mActivity.setBindCarName(iDName);
        mActivity.setBindCarIdCode(iDNo);
        if (BIND_CARD_TYPE_DEF == 0) {
            aliCertification(iDNo, iDName);
        } else {
            cuccCertification(iDName, iDNo);
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BindCarMainActivity; any other context throws ClassCastException
        // here.
        mActivity = (BindCarMainActivity) context;
    }

    /**
     * Body of onDestroyView, run with a join point built from ajc$tjp_2. It calls the superclass
     * through super$onDestroyView before the composite is cleared.
     */
    public static final void onDestroyView_aroundBody4(BindCarVerifyIdentityFragment bindCarVerifyIdentityFragment, JoinPoint joinPoint) {
        bindCarVerifyIdentityFragment.super$onDestroyView();
        // Clearing keeps the composite usable for subscriptions added after the view is recreated.
        bindCarVerifyIdentityFragment.mCompositeDisposable.clear();
    }

    @Override
    public void onDestroyView() {
        onDestroyView_aroundBody4(this, Factory.makeJP(ajc$tjp_2, this, this));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static final void onDestroy_aroundBody6(BindCarVerifyIdentityFragment bindCarVerifyIdentityFragment, JoinPoint joinPoint) {
        bindCarVerifyIdentityFragment.super$onDestroy();
        // Pending countdown ticks are removed before the handler is dropped, so none can call
        // getCertAuthStatus after destruction.
        bindCarVerifyIdentityFragment.mHandler.removeMessages(100);
        if (bindCarVerifyIdentityFragment.mHandler != null) {
            bindCarVerifyIdentityFragment.mHandler = null;
        }
    }

    @Override
    public void onDestroy() {
        onDestroy_aroundBody6(this, Factory.makeJP(ajc$tjp_3, this, this));
    }

    public static native BindCarVerifyIdentityFragment newInstance(String bindCarVin, String authStatus);

    /**
     * Validates a field only when it loses focus with non-blank text, so leaving an empty field
     * shows no error. edt_name triggers checkName; any other field triggers checkCard.
     */
    class MyOnFocusChangeListener implements ClearEditText.OnFocusChangeListener {
        public ClearEditText edt;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyOnFocusChangeListener.class);
        }

        public MyOnFocusChangeListener(ClearEditText edt) {
            this.edt = edt;
        }

        /** 离开输入框时检查已输入的姓名或证件号 */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus || edt.getText().toString().trim().isEmpty()) {
                return;
            }
            if (edt == edt_name) {
                checkName();
            } else {
                checkCard();
            }
        }
    }

    /**
     * Every edit hides that field's error label and rechecks the next button. The error shows
     * again only after a blur or a check from nextStep.
     */
    class MyTextWatcher implements TextWatcher {
        public EditText mEdt;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyTextWatcher.class);
        }

        public MyTextWatcher(EditText mEdt) {
            this.mEdt = mEdt;
        }

        @Override
        public void afterTextChanged(Editable s) {
            (mEdt == edt_name ? tv_name_error : tv_card_error).setVisibility(View.GONE);
            setBtnNextStatus();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Lets the static around-body methods call the superclass onCreate on the instance.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets onDestroyView_aroundBody4 reach the superclass onDestroyView from its static context.
     */
    private void super$onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lets onDestroy_aroundBody6 call the superclass onDestroy before the handler cleanup.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }

}
