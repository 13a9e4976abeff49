/*
 * Fills the account-info screen from one AccountInfo model. setAccountInfo stores the model and
 * marks it dirty; later executeBindings reads the vehicle, driver-licence and user sections,
 * builds each display string and writes it into the 17 bound text views. State between these calls
 * is one dirty-flag word, guarded by synchronizing on this binding. Bit 0x1 means the model
 * changed and bit 0x2 means a full refresh was requested; either one triggers the whole rebuild.
 * Views are located once, in the constructor, from a 35-slot array filled by mapBindings.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.AccountInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleInfo;

public class ZebraxActivityAccountInfoBindingImpl extends ZebraxActivityAccountInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 34 of the bindings array, for views that have an id but no
     * bound expression. Slot 0 holds the root and slots 1 to 17 hold the bound text views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_header_pic, 18);
        sViewsWithIds.put(R.id.tv_user_score_tips, 19);
        sViewsWithIds.put(R.id.tv_driver_income_tips, 20);
        sViewsWithIds.put(R.id.tv_driver_symbol, 21);
        sViewsWithIds.put(R.id.tv_passenger_tips, 22);
        sViewsWithIds.put(R.id.tv_passenger_symbol, 23);
        sViewsWithIds.put(R.id.tv_phone_tips, 24);
        sViewsWithIds.put(R.id.tv_alipay_tips, 25);
        sViewsWithIds.put(R.id.tv_alipay_unbind, 26);
        sViewsWithIds.put(R.id.tv_driver_tips, 27);
        sViewsWithIds.put(R.id.tv_driver_face_auth_result, 28);
        sViewsWithIds.put(R.id.iv_driver_auth_result, 29);
        sViewsWithIds.put(R.id.tv_vehicle_edit, 30);
        sViewsWithIds.put(R.id.tv_vehicle_tips, 31);
        sViewsWithIds.put(R.id.tv_dot, 32);
        sViewsWithIds.put(R.id.tv_unbind_aplus, 33);
        sViewsWithIds.put(R.id.iv_vehicle_license_auth_result, 34);
    }
    /**
     * Root ScrollView from slot 0, kept so that its binding tag can be cleared.
     */
    @NonNull
    public final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks the inflated hierarchy once and returns 35 views, placed by binding tag or
     * by the id slots in sViewsWithIds.
     */
    public ZebraxActivityAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Passes a local field count of 0 because nothing observable is watched, then takes each view
     * from its slot. Each cast must match the layout, or construction fails with a
     * ClassCastException.
     */
    public ZebraxActivityAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[29]
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView) bindings[18]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags that mapBindings used to find the bound views, so these views carry no
        // binding tag afterwards.
        this.mboundView0.setTag(null);
        this.tvAlipayAccount.setTag(null);
        this.tvAplusId.setTag(null);
        this.tvAplusTips.setTag(null);
        this.tvBindAplus.setTag(null);
        this.tvDriverIncome.setTag(null);
        this.tvDriverLicenseExpiryDate.setTag(null);
        this.tvDriverTransfer.setTag(null);
        this.tvPassengerExpense.setTag(null);
        this.tvPhoneNumber.setTag(null);
        this.tvUserHistory.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserScore.setTag(null);
        this.tvVehicleColor.setTag(null);
        this.tvVehicleLicenseRegisterDate.setTag(null);
        this.tvVehicleModel.setTag(null);
        this.tvVehicleOwner.setTag(null);
        this.tvVehiclePlateNum.setTag(null);
        // Stores this binding on the root view so that a later lookup for the same view returns
        // this instance.
        setRootTag(root);
        // Requests the first full refresh, so the views are filled once even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 already forces the full rebuild and a
                // pending 0x1 adds nothing. During construction this also replaces the all-ones
                // start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setAccountInfo or invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the accountInfo variable belongs to this layout. Any other id returns false, so the
        // caller can tell that the value was not taken.
        if (BR.accountInfo == variableId) {
            setAccountInfo((com.yunos.zebrax.zebracarpoolsdk.model.AccountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountInfo(@Nullable com.yunos.zebrax.zebracarpoolsdk.model.AccountInfo AccountInfo) {
        // The field is written before the dirty bit is set, so the pass triggered by that bit
        // reads the new model.
        this.mAccountInfo = AccountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the binding's own accountInfo property, then schedules a rebind
        // instead of updating views here, so several changes can collapse into one pass.
        notifyPropertyChanged(BR.accountInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setAccountInfo call arriving
            // during this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass uses one model, even if the field changes
        // meanwhile.
        AccountInfo accountInfo = mAccountInfo;
        String driverLicenseExpiryDateText = null;
        String alipayAccountText = null;
        boolean hasAplusDevice = false;
        String bindAplusText = null;
        String aplusTipsText = null;
        String driverIncomeText = null;
        String vehicleModelText = null;
        String userHistoryText = null;
        String passengerExpenseText = null;
        String aPlusDeviceId = null;
        String plateNum = null;
        String nickName = null;
        String vehicleLicenseRegisterDateText = null;
        String driverTransferText = null;
        String hiddenPhone = null;
        String vehicleOwnerText = null;
        String carColor = null;
        String userScoreText = null;

        // Bits 0x1 and 0x2 both require every string to be rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            VehicleInfo accountInfoVehicleInfo = null;
            DriverLicenseInfo accountInfoDriverLicenseInfo = null;
            UserInfo accountInfoUserInfo = null;
            // A null model or a null section leaves its values null, and the string building below
            // still runs on them.
            if (accountInfo != null) {
                accountInfoVehicleInfo = accountInfo.getVehicleInfo();
                accountInfoDriverLicenseInfo = accountInfo.getDriverLicenseInfo();
                accountInfoUserInfo = accountInfo.getUserInfo();
            }

            String carModel = null;
            String issueDate = null;
            String vehicleOwner = null;
            String carBrand = null;
            if (accountInfoVehicleInfo != null) {
                carColor = accountInfoVehicleInfo.getCarColor();
                carModel = accountInfoVehicleInfo.getCarModel();
                vehicleOwner = accountInfoVehicleInfo.getVehicleOwner();
                aPlusDeviceId = accountInfoVehicleInfo.getAPlusDeviceId();
                issueDate = accountInfoVehicleInfo.getIssueDate();
                carBrand = accountInfoVehicleInfo.getCarBrand();
                plateNum = accountInfoVehicleInfo.getPlateNum();
            }

            String expiryDate = accountInfoDriverLicenseInfo != null ? accountInfoDriverLicenseInfo.getExpiryDate() : null;

            Integer registrationDays = null;
            Double paymentTotalAmount = null;
            Double incomeTotalAmount = null;
            String alipayAccount = null;
            Integer creditScore = null;
            Double incomeTransferAmount = null;
            if (accountInfoUserInfo != null) {
                registrationDays = accountInfoUserInfo.getRegistrationDays();
                hiddenPhone = accountInfoUserInfo.getHiddenPhone();
                paymentTotalAmount = accountInfoUserInfo.getPaymentTotalAmount();
                incomeTotalAmount = accountInfoUserInfo.getIncomeTotalAmount();
                nickName = accountInfoUserInfo.getNickName();
                alipayAccount = accountInfoUserInfo.getAlipayAccount();
                creditScore = accountInfoUserInfo.getCreditScore();
                incomeTransferAmount = accountInfoUserInfo.getIncomeTransferAmount();
            }

            // String concatenation renders a null part as the text null. So with no vehicle
            // section, the owner line is its fixed prefix followed by null; likewise brand A with
            // model null gives "A null".
            vehicleOwnerText = "\u8f66\u8f86\u6240\u6709\u4eba: " + vehicleOwner;
            vehicleLicenseRegisterDateText = "\u884c\u9a76\u8bc1\u6ce8\u518c\u65e5\u671f: " + issueDate;
            driverLicenseExpiryDateText = "\u9a7e\u9a76\u8bc1\u6709\u6548\u671f\u81f3" + expiryDate;
            alipayAccountText = "\u5df2\u7ed1\u5b9a\u652f\u4ed8\u5b9d\u8d26\u53f7: " + alipayAccount;
            vehicleModelText = carBrand + " " + carModel;
            userHistoryText = "\u6210\u4e3a\u987a\u98ce\u8f66\u4e3b\u7684\u7b2c" + registrationDays + "\u5929";
            // safeUnbox maps a null Double or Integer to zero, so a missing total shows 0.0 and a
            // missing score shows 0. A total of 12.5 shows 12.5.
            passengerExpenseText = String.valueOf(ViewDataBinding.safeUnbox(paymentTotalAmount));
            driverIncomeText = String.valueOf(ViewDataBinding.safeUnbox(incomeTotalAmount));
            userScoreText = String.valueOf(ViewDataBinding.safeUnbox(creditScore));
            // incomeTransferAmount is concatenated without unboxing. A value of 3.0 prints as 3.0
            // inside the fixed wrapper, and null prints as null.
            driverTransferText = "\uff08\u00a5" + incomeTransferAmount + "\u672a\u5230\u8d26\uff09";

            // A null device id and an empty one both count as no device.
            int aPlusDeviceIdLength = aPlusDeviceId != null ? aPlusDeviceId.length() : 0;
            hasAplusDevice = aPlusDeviceIdLength > 0;
            // Records which branch was taken: 0x8, 0x20 and 0x80 for a bound device, or 0x4, 0x10
            // and 0x40 otherwise. Of these bits, only 0x8 is read afterwards, to gate the masking.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasAplusDevice) {
                        dirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L | 0x40L;
                }
            }

            // With a device bound, the bind prompt is blank and the tips view gets one fixed
            // label. Without a device, the prompt is shown and the tips view gets the other label.
            bindAplusText = hasAplusDevice ? "" : "\u7ed1\u5b9a\u8f66\u76d2 >";
            aplusTipsText = hasAplusDevice ? "\u5df2\u7ed1\u5b9a\u8f66\u76d2" : "\u672a\u7ed1\u5b9a\u8f66\u76d2";
        }

        // mask the middle part of the car box device id
        String maskedAPlusDeviceId = null;
        // 0x8 is set only when the device id is non-empty, so masking runs only for a bound
        // device.
        if ((dirtyFlags & 0x8L) != 0 && aPlusDeviceId != null) {
            // Keeps the first five and last four word characters and replaces everything between
            // with exactly ten asterisks, e.g. ABCDE123456WXYZ becomes ABCDE**********WXYZ. A run
            // of fewer than ten word characters does not match and stays as it is. If separators
            // are present, each long enough run is masked on its own.
            maskedAPlusDeviceId = aPlusDeviceId.replaceAll("(\\w{5})(\\w+)(\\w{4})", "$1**********$3");
        }
        String aplusIdText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a device, the id view is set to empty rather than keeping its old text.
            aplusIdText = hasAplusDevice ? maskedAPlusDeviceId : "";
        }

        // All 17 bound views are written on every pass that passes this check, whichever part of
        // the model changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvAlipayAccount, alipayAccountText);
            TextViewBindingAdapter.setText(this.tvAplusId, aplusIdText);
            TextViewBindingAdapter.setText(this.tvAplusTips, aplusTipsText);
            TextViewBindingAdapter.setText(this.tvBindAplus, bindAplusText);
            TextViewBindingAdapter.setText(this.tvDriverIncome, driverIncomeText);
            TextViewBindingAdapter.setText(this.tvDriverLicenseExpiryDate, driverLicenseExpiryDateText);
            TextViewBindingAdapter.setText(this.tvDriverTransfer, driverTransferText);
            TextViewBindingAdapter.setText(this.tvPassengerExpense, passengerExpenseText);
            TextViewBindingAdapter.setText(this.tvPhoneNumber, hiddenPhone);
            TextViewBindingAdapter.setText(this.tvUserHistory, userHistoryText);
            TextViewBindingAdapter.setText(this.tvUserName, nickName);
            TextViewBindingAdapter.setText(this.tvUserScore, userScoreText);
            TextViewBindingAdapter.setText(this.tvVehicleColor, carColor);
            TextViewBindingAdapter.setText(this.tvVehicleLicenseRegisterDate, vehicleLicenseRegisterDateText);
            TextViewBindingAdapter.setText(this.tvVehicleModel, vehicleModelText);
            TextViewBindingAdapter.setText(this.tvVehicleOwner, vehicleOwnerText);
            TextViewBindingAdapter.setText(this.tvVehiclePlateNum, plateNum);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
