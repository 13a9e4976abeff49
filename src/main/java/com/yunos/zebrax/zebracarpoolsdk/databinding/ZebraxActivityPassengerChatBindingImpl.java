/*
 * Concrete binding for the passenger chat layout, with no variables or includes. sViewsWithIds
 * gives each of twelve view ids a slot from 1 to 12, and mapBindings fills a thirteen-slot array
 * with the root at 0. The private constructor casts each slot to its field type and passes the
 * views to the base class in that class's own field order. It then clears the root's tag, sets the
 * root tag and marks itself dirty. Rebinding only clears the flag.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityPassengerChatBindingImpl extends ZebraxActivityPassengerChatBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the constructor below. For example, btn_send is
        // slot 1, so bindings[1] is cast to Button and becomes btnSend.
        sViewsWithIds.put(R.id.btn_send, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.rv_chat_list, 3);
        sViewsWithIds.put(R.id.ll_input_container, 4);
        sViewsWithIds.put(R.id.ll_add, 5);
        sViewsWithIds.put(R.id.iv_emo, 6);
        sViewsWithIds.put(R.id.ivAudio, 7);
        sViewsWithIds.put(R.id.iv_add, 8);
        sViewsWithIds.put(R.id.et_content, 9);
        sViewsWithIds.put(R.id.btn_audio, 10);
        sViewsWithIds.put(R.id.bottom_layout, 11);
        sViewsWithIds.put(R.id.swipe_chat, 12);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZebraxActivityPassengerChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot used (12) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ZebraxActivityPassengerChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order. bottomLayout comes
        // from slot 11, btnAudio from 10, btnSend from 1, and so on. A wrong slot fails with
        // ClassCastException only when the types differ; mixing up slots 2, 4, 5 and 11, which are
        // all LinearLayouts, would go unnoticed.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[11]
                , (com.yunos.zebrax.zebracarpoolsdk.ui.view.RecordButton) bindings[10]
                , (android.widget.Button) bindings[1]
                , (android.widget.EditText) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
