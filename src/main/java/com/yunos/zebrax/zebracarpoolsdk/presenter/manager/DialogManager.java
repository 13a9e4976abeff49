/*
 * Tracks which carpool dialogs are on screen and hands out dialog builders, reusing one builder
 * per dialog id while it is still reachable. Every builder created here gets the shared show and
 * dismiss listeners. Showing a dialog adds it to mShowedDialogs and sets mHasDialogShowed.
 * Dismissing removes it, clears the flag once the set is empty, and forwards the event to each
 * listener registered through setOnDismissListener. Builders are held weakly in mDialogBuilderMap,
 * so a builder that nothing else holds can be collected and replaced by a new one.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.content.Context;
import android.content.DialogInterface;

import com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog.CommonCarpoolDialog;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog.PromptDialog;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog.RiskControlDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DialogManager {
    /**
     * Plain HashSet and ArrayList with no synchronization here, unlike the concurrent builder map.
     */
    public Set<DialogInterface> mShowedDialogs = new HashSet<>();
    public boolean mHasDialogShowed;
    public List<DialogInterface.OnDismissListener> mListeners = new ArrayList<>();
    /**
     * Keyed by dialog id. A null id is never stored, so each request with a null id gets a fresh
     * builder.
     */
    public ConcurrentHashMap<String, WeakReference<CommonCarpoolDialog.Builder>> mDialogBuilderMap = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static final DialogManager INSTANCE = new DialogManager();
    }

    private DialogManager() {}

    public static DialogManager getInstance() {
        return DialogManager.SingletonHolder.INSTANCE;
    }

    public CommonCarpoolDialog.Builder getPromptDialogBuilder(Context context, String dialogId) {
        CommonCarpoolDialog.Builder builder = null;
        if (dialogId != null && mDialogBuilderMap.containsKey(dialogId)) {
            // The weak reference may already be cleared, which gives null and leads to a new
            // builder below.
            builder = mDialogBuilderMap.get(dialogId).get();
        }

        if (builder == null) {
            builder = new PromptDialog.Builder(context);
            builder.setOnDismissListener(mOnDismissListener)
                    .setOnShowListener(mOnShowListener)
                    .setDialogId(dialogId);
            if (dialogId != null) {
                // The new builder replaces any cleared entry stored for the same id.
                mDialogBuilderMap.put(dialogId, new WeakReference<>(builder));
            }
        }

        return builder;
    }

    public CommonCarpoolDialog.Builder getRiskControlDialogBuilder(Context context, String dialogId) {
        CommonCarpoolDialog.Builder builder = null;
        // Same lookup as the prompt builder, over the same map: an id first used for a prompt
        // builder returns that builder here instead of a risk-control one.
        if (dialogId != null && mDialogBuilderMap.containsKey(dialogId)) {
            builder = mDialogBuilderMap.get(dialogId).get();
        }

        if (builder == null) {
            builder = new RiskControlDialog.Builder(context);
            builder.setOnDismissListener(mOnDismissListener)
                    .setOnShowListener(mOnShowListener)
                    .setDialogId(dialogId);
            if (dialogId != null) {
                mDialogBuilderMap.put(dialogId, new WeakReference<>(builder));
            }
        }

        return builder;
    }

    public final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Only a dialog that is a PromptDialog frees its id here; for any other type, the
            // entry stays until its weak reference clears.
            if (dialog instanceof PromptDialog) {
                mDialogBuilderMap.remove(((PromptDialog) dialog).getDialogId());
            }
            mShowedDialogs.remove(dialog);

            // The flag drops only when no tracked dialog remains, so with two dialogs open,
            // dismissing one keeps hasDialogShowed true.
            if (mShowedDialogs.isEmpty()) {
                mHasDialogShowed = false;
            }
            notifyAllListener(dialog);
        }
    };

    public final DialogInterface.OnShowListener mOnShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            mShowedDialogs.add(dialog);
            mHasDialogShowed = true;
        }
    };


    public boolean hasDialogShowed() {
        return mHasDialogShowed;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The contains check makes repeated registration a no-op, so each listener is called once
        // per dismissal.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    private void notifyAllListener(DialogInterface dialog) {
        // Iterating over a copy lets a listener add or remove listeners inside onDismiss without a
        // ConcurrentModificationException.
        for (DialogInterface.OnDismissListener listener : new ArrayList<>(mListeners)) {
            listener.onDismiss(dialog);
        }
    }
}
