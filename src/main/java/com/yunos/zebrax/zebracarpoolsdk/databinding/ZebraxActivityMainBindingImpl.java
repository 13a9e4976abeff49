/*
 * Concrete binding for the main screen that locates every view and include in the inflated layout
 * and passes them up to the parent's fields. All binding work is forwarded to the six included
 * bindings, since nothing here writes a value to a view. A long of dirty bits, guarded by
 * synchronizing on this, holds one bit per include plus one for a full invalidation. onFieldChange
 * sets bits, and executeBindings clears them and runs each include's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each cascade to all six includes.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.BR;

public class ZebraxActivityMainBindingImpl extends ZebraxActivityMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The binding array has 17 slots. Slot 0 is the root, slots 1 to 6 hold the includes in
        // the order of the name and layout arrays below, and slots 7 to 16 hold the id-mapped
        // views. A new view or include means raising this count and the one passed to mapBindings
        // together.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"zebrax_include_trip_config", "zebrax_include_demand_trip_info", "zebrax_include_publish_supply", "zebrax_include_evaluate_tag", "zebrax_include_unfinished", "zebrax_view_welcome_page"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_include_trip_config, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_include_demand_trip_info, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_include_publish_supply, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_include_evaluate_tag, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_include_unfinished, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_view_welcome_page});
        // Each id maps to a fixed slot that the constructor reads back by number. For example,
        // R.id.map lands in slot 7 and is cast to MapView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.map, 7);
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.head_icon, 8);
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.message_center, 9);
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.tvUnreadCount, 10);
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.trip_float_message_view, 11);
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.ll_locate_id, 12);
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.locate_id, 13);
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.ll_navigation, 14);
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.tv_navigation, 15);
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.ll_security_center, 16);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's hierarchy and fills a 17-element array using sIncludes and
     * sViewsWithIds, then the three-argument constructor takes over.
     */
    public ZebraxActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ZebraxActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields, one per include, matching cases 0 to 5 in
        // onFieldChange. Each cast reads a fixed slot, so changing the static tables without these
        // indices would assign the wrong objects or throw ClassCastException.
        super(bindingComponent, root, 6
            , (com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeDemandTripInfoBinding) bindings[2]
            , (com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeEvaluateTagBinding) bindings[4]
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.ShadowLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (com.amap.api.maps.MapView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludePublishSupplyBinding) bindings[3]
            , (com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeTripConfigBinding) bindings[1]
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.FloatMessageView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeUnfinishedBinding) bindings[5]
            , (com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxViewWelcomePageBinding) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag the layout left on the root. setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every include field that invalidateAll touches is already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies above the six include bits 0x1 to 0x20 and marks a full refresh.
                // Assigning it with = drops any single include bits, which loses nothing because
                // every include is invalidated next.
                mDirtyFlags = 0x40L;
        }
        tripConfig.invalidateAll();
        demandTripInfo.invalidateAll();
        publishSupply.invalidateAll();
        evaluateTag.invalidateAll();
        unfinishedTrip.invalidateAll();
        welcomePage.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next pass cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock, then each include in turn. The
            // first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tripConfig.hasPendingBindings()) {
            return true;
        }
        if (demandTripInfo.hasPendingBindings()) {
            return true;
        }
        if (publishSupply.hasPendingBindings()) {
            return true;
        }
        if (evaluateTag.hasPendingBindings()) {
            return true;
        }
        if (unfinishedTrip.hasPendingBindings()) {
            return true;
        }
        if (welcomePage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for whatever variableId is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner as this binding, so any LiveData they observe follows
        // one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tripConfig.setLifecycleOwner(lifecycleOwner);
        demandTripInfo.setLifecycleOwner(lifecycleOwner);
        publishSupply.setLifecycleOwner(lifecycleOwner);
        evaluateTag.setLifecycleOwner(lifecycleOwner);
        unfinishedTrip.setLifecycleOwner(lifecycleOwner);
        welcomePage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow slot order: id 0 is publishSupply, though its slot is 3. A
        // change from welcomePage with fieldId BR._all arrives as id 4, sets bit 0x10 and returns
        // true. An id outside 0 to 5 returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePublishSupply((com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludePublishSupplyBinding) object, fieldId);
            case 1 :
                return onChangeUnfinishedTrip((com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeUnfinishedBinding) object, fieldId);
            case 2 :
                return onChangeEvaluateTag((com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeEvaluateTagBinding) object, fieldId);
            case 3 :
                return onChangeTripConfig((com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeTripConfigBinding) object, fieldId);
            case 4 :
                return onChangeWelcomePage((com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxViewWelcomePageBinding) object, fieldId);
            case 5 :
                return onChangeDemandTripInfo((com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeDemandTripInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePublishSupply(com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludePublishSupplyBinding ZebraxIncludePublishSupplyBinding, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding. A change to any single property
        // returns false and leaves the bits alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnfinishedTrip(com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeUnfinishedBinding ZebraxIncludeUnfinishedBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEvaluateTag(com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeEvaluateTagBinding ZebraxIncludeEvaluateTagBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripConfig(com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeTripConfigBinding ZebraxIncludeTripConfigBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWelcomePage(com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxViewWelcomePageBinding ZebraxViewWelcomePageBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDemandTripInfo(com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeDemandTripInfoBinding ZebraxIncludeDemandTripInfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change arriving while the includes
        // rebind therefore sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each call runs that include's pending bindings synchronously, inside this pass.
        executeBindingsOn(tripConfig);
        executeBindingsOn(demandTripInfo);
        executeBindingsOn(publishSupply);
        executeBindingsOn(evaluateTag);
        executeBindingsOn(unfinishedTrip);
        executeBindingsOn(welcomePage);
    }
}
