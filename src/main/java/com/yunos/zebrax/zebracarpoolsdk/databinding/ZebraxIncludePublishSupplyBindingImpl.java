/*
 * Implements the publish-supply binding: it finds the layout's views once, then rewrites the
 * commute views from mCommuteinfo whenever a dirty bit is set. The constructor runs mapBindings to
 * fill a 32-slot array and hands the slots to the superclass. It then clears the tags on slots
 * 0–10, the views written by bindings, and calls invalidateAll. setCommuteinfo and invalidateAll
 * set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later
 * takes and clears those bits. When either bit is set, it applies group visibility, edit-entry
 * visibility and six texts in one pass.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxIncludePublishSupplyBindingImpl extends ZebraxIncludePublishSupplyBinding {

    /**
     * No included layouts carry bindings of their own, so there is nothing to map for includes.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 11–31. These views are only exposed as fields and are never
        // written by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llOrigin, 11);
        sViewsWithIds.put(R.id.startPoint, 12);
        sViewsWithIds.put(R.id.tvOriginAddress, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.llDestination, 15);
        sViewsWithIds.put(R.id.endPoint, 16);
        sViewsWithIds.put(R.id.tvDestAddress, 17);
        sViewsWithIds.put(R.id.commonSupplyTitile, 18);
        sViewsWithIds.put(R.id.tvEditCommute, 19);
        sViewsWithIds.put(R.id.btnWork, 20);
        sViewsWithIds.put(R.id.imCompany, 21);
        sViewsWithIds.put(R.id.tvCompany, 22);
        sViewsWithIds.put(R.id.zx_tv_work_depart, 23);
        sViewsWithIds.put(R.id.zx_work_startpoint, 24);
        sViewsWithIds.put(R.id.zx_work_endpoint, 25);
        sViewsWithIds.put(R.id.btnHome, 26);
        sViewsWithIds.put(R.id.imHome, 27);
        sViewsWithIds.put(R.id.tv_home, 28);
        sViewsWithIds.put(R.id.zx_tv_home_depart, 29);
        sViewsWithIds.put(R.id.zx_home_startpoint, 30);
        sViewsWithIds.put(R.id.zx_home_endpoint, 31);
    }

    public ZebraxIncludePublishSupplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array size: slot 0 is the root, slots 1–10 are the bound views, and slots
        // 11–31 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public ZebraxIncludePublishSupplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must line up with the superclass parameter order. For example, btnHome takes
        // slot 26, and sViewsWithIds maps R.id.btnHome to 26.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[24]
            );
        // These eleven views are the ones located by their binding tags in slots 0–10. Clearing
        // the tags leaves them free for other use once the mapping is done.
        this.publishSupplyView.setTag(null);
        this.zebraxHomeCommuteGroup.setTag(null);
        this.zebraxWorkCommuteGroup.setTag(null);
        this.zxEditHomeCommute.setTag(null);
        this.zxEditWorkCommute.setTag(null);
        this.zxHomeDestAddress.setTag(null);
        this.zxHomeOriginAddress.setTag(null);
        this.zxTvHomeTime.setTag(null);
        this.zxTvWorkTime.setTag(null);
        this.zxWorkDestAddress.setTag(null);
        this.zxWorkOriginAddress.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Forces a first pass even if setCommuteinfo is never called. With a null commute, that
        // pass hides both groups and shows the edit entries.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. executeBindings masks with 0x3, so this bit
                // alone is enough to run the update.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. There are no child bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // commuteinfo is the only variable. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.commuteinfo == variableId) {
            setCommuteinfo((com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommuteinfo(@Nullable com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo Commuteinfo) {
        // No equality check is made, so passing the same object again still marks 0x1 and rebinds.
        this.mCommuteinfo = Commuteinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding, and then schedules the view update.
        notifyPropertyChanged(BR.commuteinfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setCommuteinfo that arrives during a pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every view in this pass reflects the same commute.
        com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo commuteinfo = mCommuteinfo;
        java.lang.String commuteinfoHomePoiName = null;
        java.lang.String commuteinfoCompanyPoiName = null;
        java.lang.String commuteinfoOfficeStartTime = null;
        java.lang.String commuteinfoOfficeClosingTime = null;
        int commuteGroupVisibility = 0;
        int editCommuteVisibility = 0;

        // After construction, dirtyFlags is 0x2 and 0x2 & 0x3 = 2, so the block runs. With no bits
        // set it is skipped and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // with a commute the groups show its values, without one only the edit entries show
            boolean commuteinfoNotNull = commuteinfo != null;
            commuteGroupVisibility = commuteinfoNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            editCommuteVisibility = commuteinfoNotNull ? android.view.View.GONE : android.view.View.VISIBLE;
            if (commuteinfoNotNull) {
                commuteinfoOfficeClosingTime = commuteinfo.getOfficeClosingTime();
                commuteinfoCompanyPoiName = commuteinfo.getCompanyPoiName();
                commuteinfoOfficeStartTime = commuteinfo.getOfficeStartTime();
                commuteinfoHomePoiName = commuteinfo.getHomePoiName();
            } else {
                // Without a commute, all four texts are set to empty strings rather than left
                // showing the previous values.
                commuteinfoOfficeClosingTime = "";
                commuteinfoCompanyPoiName = "";
                commuteinfoOfficeStartTime = "";
                commuteinfoHomePoiName = "";
            }

            this.zebraxHomeCommuteGroup.setVisibility(commuteGroupVisibility);
            this.zebraxWorkCommuteGroup.setVisibility(commuteGroupVisibility);
            this.zxEditHomeCommute.setVisibility(editCommuteVisibility);
            this.zxEditWorkCommute.setVisibility(editCommuteVisibility);
            // The home row runs from company to home at closing time, and the work row runs the
            // other way at start time. For example, with home "A" and company "B", the home row
            // reads B→A and the work row reads A→B.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zxHomeDestAddress, commuteinfoHomePoiName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zxHomeOriginAddress, commuteinfoCompanyPoiName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zxTvHomeTime, commuteinfoOfficeClosingTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zxTvWorkTime, commuteinfoOfficeStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zxWorkDestAddress, commuteinfoCompanyPoiName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zxWorkOriginAddress, commuteinfoHomePoiName);
        }
    }
    // dirty flag: 0x1 commuteinfo changed, 0x2 rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
