/*
 * Shows the SDK's carpool dialogs from any thread by posting the build-and-show work to the
 * context's main looper. Each entry point first checks that the Activity is not finishing and
 * works out a dialog id, using the caller's file and line when none is given. On the main thread
 * it checks again and fills a CommonCarpoolDialog.Builder from the DialogManager singleton, or a
 * UsageGuideDialog.Builder for the guide. The overloads differ in body (view or text), placement
 * (show or showBottom), cancelability and dismiss handling. Every method needs an Activity context
 * because checkActivityFinishing casts it.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ViewStub;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.DialogManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog.CommonCarpoolDialog;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.dialog.UsageGuideDialog;

public class DialogUtil {
    /**
     * Index into the stack trace of a new Throwable. Element 0 is the DialogUtil method that
     * created it and element 1 is that method's caller, so generated ids point at the call site.
     */
    public static final int STACK_LEVEL = 1;

    /**
     * Centred dialog whose body is the contentView passed to setView, with an inflate listener. A
     * null title or null button label leaves that part unset, and both buttons share one click
     * listener.
     */
    public static void showDialog(final Context context, final String title, final int contentView,
                                  final String positiveBtn, final String negativeBtn, final ViewStub.OnInflateListener onViewInflateListener,
                                  final DialogInterface.OnClickListener listener, final String id) {
        // Returns early so nothing is posted for an Activity that is already finishing.
        if (checkActivityFinishing(context)) {
            return;
        }
        String dialogId = id;
        if (id == null) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[STACK_LEVEL];
            dialogId = stackTraceElement.getFileName() + "#" + stackTraceElement.getLineNumber();
        }
        final String dId = dialogId;
        // Posting to the main looper lets callers on worker threads use this method, because the
        // dialog is built and shown on the UI thread.
        Handler mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the Activity may start finishing between the post and the
                // moment this runnable runs.
                if (checkActivityFinishing(context)) {
                    return;
                }
                CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(context, dId);
                if (title != null) {
                    builder.setTitle(title);
                }
                builder.setView(contentView);
                if (positiveBtn != null) {
                    builder.setPositiveButton(positiveBtn, listener);
                }
                if (negativeBtn != null) {
                    builder.setNegativeButton(negativeBtn, listener);
                }
                builder.setViewInflateListener(onViewInflateListener);
                builder.show();
            }
        });
    }

    /**
     * Same as the view-based showDialog with an inflate listener, except that it ends with
     * showBottom instead of show.
     */
    public static void showBottomDialog(final Context context, final String title, final int contentView,
                                        final String positiveBtn, final String negativeBtn, final ViewStub.OnInflateListener onViewInflateListener,
                                        final DialogInterface.OnClickListener listener, final String id) {
        if (checkActivityFinishing(context)) {
            return;
        }
        String dialogId = id;
        if (id == null) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[STACK_LEVEL];
            dialogId = stackTraceElement.getFileName() + "#" + stackTraceElement.getLineNumber();
        }
        final String dId = dialogId;
        Handler mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (checkActivityFinishing(context)) {
                    return;
                }
                CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(context, dId);
                if (title != null) {
                    builder.setTitle(title);
                }
                builder.setView(contentView);
                if (positiveBtn != null) {
                    builder.setPositiveButton(positiveBtn, listener);
                }
                if (negativeBtn != null) {
                    builder.setNegativeButton(negativeBtn, listener);
                }
                builder.setViewInflateListener(onViewInflateListener);
                builder.showBottom();
            }
        });
    }

    /**
     * View-based variant without an inflate listener; otherwise it matches the first overload.
     */
    public static void showDialog(final Context context, final String title, final int contentView,
                                  final String positiveBtn, final String negativeBtn, final DialogInterface.OnClickListener listener,
                                  final String id) {
        if (checkActivityFinishing(context)) {
            return;
        }
        String dialogId = id;
        if (id == null) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[STACK_LEVEL];
            dialogId = stackTraceElement.getFileName() + "#" + stackTraceElement.getLineNumber();
        }
        final String dId = dialogId;
        Handler mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (checkActivityFinishing(context)) {
                    return;
                }
                CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(context, dId);
                if (title != null)
                    builder.setTitle(title);
                builder.setView(contentView);
                if (positiveBtn != null)
                    builder.setPositiveButton(positiveBtn, listener);
                if (negativeBtn != null)
                    builder.setNegativeButton(negativeBtn, listener);
                builder.show();
            }
        });
    }

    /**
     * Text variant shown with showBottom. Content is set even when null, while title and buttons
     * are set only when non-null.
     */
    public static void showBottomDialog(final Context context, final String title, final String content,
                                        final String positiveBtn, final String negativeBtn, final DialogInterface.OnClickListener listener,
                                        final String id) {
        if (checkActivityFinishing(context)) {
            return;
        }
        String dialogId = id;
        if (id == null) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[STACK_LEVEL];
            dialogId = stackTraceElement.getFileName() + "#" + stackTraceElement.getLineNumber();
        }
        final String dId = dialogId;
        Handler mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (checkActivityFinishing(context)) {
                    return;
                }
                CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(context, dId);
                if (title != null)
                    builder.setTitle(title);
                builder.setContent(content);
                if (positiveBtn != null)
                    builder.setPositiveButton(positiveBtn, listener);
                if (negativeBtn != null)
                    builder.setNegativeButton(negativeBtn, listener);
                builder.showBottom();
            }
        });
    }

    /**
     * Text variant and the only overload here that is made non-cancelable, both for touches
     * outside the dialog and through the cancelable flag.
     */
    public static void showDialog(final Context context, final String title, final String content,
                                  final String positiveBtn, final String negativeBtn, final DialogInterface.OnClickListener listener,
                                  final String id) {
        if (checkActivityFinishing(context)) {
            return;
        }
        String dialogId = id;
        if (id == null) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[STACK_LEVEL];
            dialogId = stackTraceElement.getFileName() + "#" + stackTraceElement.getLineNumber();
        }
        final String dId = dialogId;
        Handler mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (checkActivityFinishing(context)) {
                    return;
                }
                CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(context, dId);
                if (title != null)
                    builder.setTitle(title);
                builder.setContent(content);
                if (positiveBtn != null)
                    builder.setPositiveButton(positiveBtn, listener);
                if (negativeBtn != null)
                    builder.setNegativeButton(negativeBtn, listener);
                builder.setmCanceledOnTouchOutside(false);
                builder.setmCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * Text variant that also attaches a dismiss listener when one is given.
     */
    public static void showDialog(final Context context, final String title, final String content,
                                  final String positiveBtn, final String negativeBtn, final DialogInterface.OnClickListener listener,
                                  final DialogInterface.OnDismissListener dismissListener, final String id) {
        if (checkActivityFinishing(context)) {
            return;
        }
        String dialogId = id;
        if (id == null) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[STACK_LEVEL];
            dialogId = stackTraceElement.getFileName() + "#" + stackTraceElement.getLineNumber();
        }
        final String dId = dialogId;
        Handler mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (checkActivityFinishing(context)) {
                    return;
                }
                CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(context, dId);
                if (title != null)
                    builder.setTitle(title);
                builder.setContent(content);
                if (positiveBtn != null)
                    builder.setPositiveButton(positiveBtn, listener);
                if (negativeBtn != null)
                    builder.setNegativeButton(negativeBtn, listener);
                if (dismissListener != null)
                    builder.setOnDismissListener(dismissListener);
                builder.show();
            }
        });
    }

    /**
     * 显示提示弹框
     */
    public static void showSimpleDialog(final Context context, final String title, final String message) {
        if (checkActivityFinishing(context)) {
            return;
        }
        // This method takes no id, so the id is always derived from the caller's position.
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[STACK_LEVEL];
        final String dialogId = stackTraceElement.getFileName() + "#" + stackTraceElement.getLineNumber();
        Handler mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (checkActivityFinishing(context)) {
                    return;
                }
                CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getPromptDialogBuilder(context, dialogId);
                // Title and message are passed without null checks. The single button takes its
                // label from a string resource and only dismisses the dialog.
                builder.setTitle(title)
                        .setContent(message)
                        .setPositiveButton(R.string.session_info_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 使用指南弹窗
     */
    public static void showGuideDialog(final Context context, final String title, final String subtitle, final String positiveBtn, final DialogInterface.OnClickListener listener) {
        if (checkActivityFinishing(context)) {
            return;
        }
        Handler mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (checkActivityFinishing(context)) {
                    return;
                }
                // The guide dialog is built directly rather than through DialogManager, so no id
                // is computed for it.
                UsageGuideDialog.Builder builder = new UsageGuideDialog.Builder(context);
                if (title != null) {
                    builder.setTitle(title);
                }

                if (subtitle != null) {
                    builder.setSubtitle(subtitle);
                }

                if (positiveBtn != null) {
                    builder.setPositiveButton(positiveBtn, listener);
                }

                // The close button is always added and reports to the same listener as the
                // positive button, even when positiveBtn is null.
                builder.setCloseButton(listener);

                builder.show();
            }
        });
    }

    /**
     * Risk-control dialog under the fixed id "risk_control_dialog". Its three buttons and its
     * auto-close count all report to one listener.
     */
    public static void showRiskControlDialog(final Context context, final String title, final String message,
                                             final String positiveBtn, final String neutralBtn, final String negativeBtn, final int closeTimes,
                                             final DialogInterface.OnClickListener listener) {
        if (checkActivityFinishing(context)) {
            return;
        }
        Handler mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (checkActivityFinishing(context)) {
                    return;
                }
                CommonCarpoolDialog.Builder builder = DialogManager.getInstance().getRiskControlDialogBuilder(context, "risk_control_dialog");
                // Nothing is shown when DialogManager reports that a dialog has already been
                // shown, although the builder has already been fetched by then.
                if (!DialogManager.getInstance().hasDialogShowed()) {
                    builder.setTitle(title)
                            .setContent(message)
                            .setPositiveButton(positiveBtn, listener)
                            .setNeutralButton(neutralBtn, listener)
                            .setNegativeButton(negativeBtn, listener)
                            .setAutoClose(closeTimes, listener);
                    builder.show();
                }
            }
        });
    }

    /**
     * Callers must pass an Activity, because the cast throws ClassCastException for any other
     * Context. A true result turns every show method in this class into a no-op.
     */
    public static boolean checkActivityFinishing(Context context) {
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return true;
        }
        return false;
    }
}
