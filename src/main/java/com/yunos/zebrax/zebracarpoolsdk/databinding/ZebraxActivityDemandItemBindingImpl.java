/*
 * Fills one demand row from a DemandDetail. setDemandInfo stores the detail, sets flag 0x1 and
 * requests a rebind, while invalidateAll sets 0x4. executeBindings takes and clears the flags
 * under the lock; when either bit is set (mask 0x5), it derives every text, color, background and
 * visibility from the detail and writes them to the views in one block. The adapter variable is
 * only stored and never marks the row dirty. A null detail leaves all derived values at their zero
 * defaults.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityDemandItemBindingImpl extends ZebraxActivityDemandItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 13 to 19 are views found by id. Slots 1 to 12 hold views found through binding
        // tags in the layout, and the constructor clears those tags.
        sViewsWithIds.put(R.id.ivAvatar, 13);
        sViewsWithIds.put(R.id.tvFeeUnit, 14);
        sViewsWithIds.put(R.id.startPoint, 15);
        sViewsWithIds.put(R.id.endPoint, 16);
        sViewsWithIds.put(R.id.ll_trip_info, 17);
        sViewsWithIds.put(R.id.tvDot1, 18);
        sViewsWithIds.put(R.id.tvDot2, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ZebraxActivityDemandItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are twenty slots: the LinearLayout root at 0 and nineteen row views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ZebraxActivityDemandItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order: btnAction comes from slot 12 and btnRefuse
        // from slot 11, for example. Any change to the layout means rechecking every cast here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.view.View) bindings[16]
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnAction.setTag(null);
        this.btnRefuse.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvCredit.setTag(null);
        this.tvDepartTime.setTag(null);
        this.tvDestDistance.setTag(null);
        this.tvDropDegree.setTag(null);
        this.tvNickname.setTag(null);
        this.tvOriginDistance.setTag(null);
        this.tvSupplyDest.setTag(null);
        this.tvSupplyOrigin.setTag(null);
        this.tvTripFee.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4, so the first pass runs the full bind
        // even if no detail has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-row bit; together with 0x1 it forms the 0x5 mask tested in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than demandInfo and adapter returns false, telling the caller that this
        // layout has no such variable.
        if (BR.demandInfo == variableId) {
            setDemandInfo((com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.yunos.zebrax.zebracarpoolsdk.presenter.adapter.DemandAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDemandInfo(@Nullable com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail DemandInfo) {
        this.mDemandInfo = DemandInfo;
        synchronized(this) {
            // The bits are only ORed, so repeated sets before the next pass still produce a single
            // full refresh that uses the latest detail.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.demandInfo);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.yunos.zebrax.zebracarpoolsdk.presenter.adapter.DemandAdapter adapter) {
        // Stores the adapter without touching mDirtyFlags or calling requestRebind, so the views
        // keep their current state until some other change triggers a pass.
        this.mAdapter = adapter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter called during this pass sets
            // fresh bits and schedules another pass, instead of having its change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one detail even if setDemandInfo runs in
        // the meantime.
        com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail demandInfo = mDemandInfo;
        double demandInfoDistanceStart = 0.0;
        int demandInfoSimilarity = 0;
        java.lang.String demandInfoOriginAddress = null;
        boolean demandInfoIsActionEnable = false;
        double demandInfoDistanceEnd = 0.0;
        com.yunos.zebrax.zebracarpoolsdk.model.PassengerInfo demandInfoPassengerInfo = null;
        java.lang.String demandInfoDestAddress = null;
        java.lang.String demandInfoFriendlyTime = null;
        double demandInfoTripFee = 0.0;
        int demandInfoCount = 0;
        int demandInfoState = 0;
        java.lang.String demandInfoActionText = null;
        android.graphics.drawable.Drawable btnActionBackground = null;
        int btnActionTextColor = 0;
        boolean demandInfoState202 = false;
        java.lang.String passengerInfoTailNumber = null;
        int passengerInfoFavorableRate = 0;
        java.lang.String originDistanceText = null;
        java.lang.String similarityText = null;
        java.lang.String destDistanceText = null;
        java.lang.String tripFeeText = null;
        java.lang.String countText = null;
        java.lang.String refuseText = null;
        java.lang.String creditText = null;
        boolean btnRefuseShown = false;
        int btnRefuseVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null detail the locals keep their defaults: actionEnable false, state 0,
                // distances and fee 0.0, count 0 and all strings null.
                if (demandInfo != null) {
                    demandInfoDistanceStart = demandInfo.getDistanceStart();
                    demandInfoSimilarity = demandInfo.getSimilarity();
                    demandInfoOriginAddress = demandInfo.getOriginAddress();
                    demandInfoIsActionEnable = demandInfo.isActionEnable();
                    demandInfoDistanceEnd = demandInfo.getDistanceEnd();
                    demandInfoPassengerInfo = demandInfo.getPassengerInfo();
                    demandInfoDestAddress = demandInfo.getDestAddress();
                    demandInfoFriendlyTime = demandInfo.getFriendlyTime();
                    demandInfoTripFee = demandInfo.getTripFee();
                    demandInfoCount = demandInfo.getCount();
                    demandInfoState = demandInfo.getState();
                    demandInfoActionText = demandInfo.getActionText();
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if(demandInfoIsActionEnable) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read demandInfo.actionEnable ? positive style : negative style
                    btnActionBackground = ((demandInfoIsActionEnable) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(btnAction, R.drawable.zebrax_button_positive_style)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(btnAction, R.drawable.zebrax_button_negative_style)));
                    // read demandInfo.actionEnable ? @color/white : @color/darkgrey
                    btnActionTextColor = ((demandInfoIsActionEnable) ? (getColorFromResource(btnAction, R.color.white)) : (getColorFromResource(btnAction, R.color.darkgrey)));
                    // String.valueOf on a double keeps the decimal part, so a fee of 25 shows as
                    // 25.0 and 12.5 stays 12.5.
                    tripFeeText = String.valueOf(demandInfoTripFee);
                    // read demandInfo.state == 202
                    demandInfoState202 = (demandInfoState) == (202);

                    if((dirtyFlags & 0x5L) != 0) {
                        if(demandInfoState202) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                // The non-202 path sets bit 0x200, and the check further down
                                // reads it to decide whether to compute the 208 test.
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // A detail without passenger info leaves the tail number null and the rate 0,
                    // so the credit text still appears, showing 0.
                    if (demandInfoPassengerInfo != null) {
                        passengerInfoTailNumber = demandInfoPassengerInfo.getTailNumber();
                        passengerInfoFavorableRate = demandInfoPassengerInfo.getFavorableRate();
                    }
                    // Example: a start distance of 3.5 gives 3.5km, one of 2 gives 2.0km, and a
                    // similarity of 80 gives 80%.
                    originDistanceText = String.valueOf(demandInfoDistanceStart) + "km";
                    similarityText = String.valueOf(demandInfoSimilarity) + "%";
                    destDistanceText = String.valueOf(demandInfoDistanceEnd) + "km";
                    // read String.valueOf(demandInfo.count) + @string/person_unit
                    countText = String.valueOf(demandInfoCount) + tvCount.getResources().getString(R.string.person_unit);
                    // read demandInfo.state == 202 ? decline invitation : declined
                    refuseText = ((demandInfoState202) ? ("谢绝邀请") : ("已谢绝"));
                    // The rate is used even when passenger info is null, in which case its part of
                    // the text is 0.
                    creditText = ("好评率 " + String.valueOf(passengerInfoFavorableRate)) + "%";
        }
        // The 208 test is computed only for states other than 202; on the 202 path btnRefuseShown
        // is forced to true just below.
        if ((dirtyFlags & 0x200L) != 0) {
            // read demandInfo.state == 208
            btnRefuseShown = (demandInfoState) == (208);
        }
        // Example: state 202 shows the refuse button enabled with the first text. State 208 shows
        // it disabled with the second text. Any other state, such as 0, makes it INVISIBLE, which
        // still keeps its space in the row.
        if ((dirtyFlags & 0x5L) != 0) {
            // read demandInfo.state == 202 ? true : demandInfo.state == 208
            btnRefuseShown = ((demandInfoState202) ? (true) : (btnRefuseShown));
            if(btnRefuseShown) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            btnRefuseVisibility = (btnRefuseShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // All view writes sit under one mask, so a pass updates every field together. A null
            // detail leaves btnAction disabled, with the negative background and darkgrey text.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnAction, btnActionBackground);
            // Clickable and enabled both follow actionEnable, so a disabled action button ignores
            // taps.
            this.btnAction.setClickable(demandInfoIsActionEnable);
            this.btnAction.setEnabled(demandInfoIsActionEnable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAction, demandInfoActionText);
            this.btnAction.setTextColor(btnActionTextColor);
            // The button is enabled only in state 202; in state 208 it is visible but cannot be
            // pressed.
            this.btnRefuse.setEnabled(demandInfoState202);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRefuse, refuseText);
            this.btnRefuse.setVisibility(btnRefuseVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, countText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCredit, creditText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartTime, demandInfoFriendlyTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDestDistance, destDistanceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropDegree, similarityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, passengerInfoTailNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginDistance, originDistanceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupplyDest, demandInfoDestAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupplyOrigin, demandInfoOriginAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTripFee, tripFeeText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
