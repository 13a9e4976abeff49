/*
 * Wraps PermissionUtil.checkPermission in two flows. checkPermissionWithCommonDialog checks one
 * permission. It can explain the request in a dialog before asking again, and it offers the app
 * settings once the system stops asking. It reports through OnCheckedOkListener or its richer
 * ActionListener subtype. checkMultPermission walks a list one permission at a time, with each
 * result callback starting the next index. It records every outcome in a map keyed by permission
 * and, once the list is used up, reports success or one of two kinds of failure to a
 * PermissionBackListener.
 */
package org.calderel.teleri.ui.permission;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.core.utils.SettingsUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.CustomDialog;

public class CommonDialogPermissionUtil extends PermissionUtil {

    public static void checkPermissionWithCommonDialog(Activity activity,
                                                       String permission,
                                                       OnCheckedOkListener listener) {
        checkPermissionWithCommonDialog(true, activity, permission, listener);
    }

    public static void checkPermissionWithCommonDialog(boolean isShowConfirmDialog,
                                                       Activity activity,
                                                       String permission,
                                                       OnCheckedOkListener listener) {
        // Each PermissionUtil callback is translated here. A listener that is only an
        // OnCheckedOkListener hears nothing but success, while an ActionListener also receives
        // denial and dialog events.
        checkPermission(activity, permission, new PermissionUtil.OnRequestPermissionsResult() {
            @Override
            public void onPermissionChecked() {
                if (null != listener) {
                    listener.onPermissionChecked();
                }
            }

            @Override
            public void onShouldShowRequestPermissionRationale(final PermissionRequestStep requestStep) {
                // With the dialog turned off, the request goes ahead at once, just as if the
                // positive button had been pressed.
                if (isShowConfirmDialog) {
                    final CustomDialog dialog = new CustomDialog(activity);
                    dialog.show();
                    dialog.setTitle("提示");
                    dialog.setPositiveButtonText("继续授权");
                    dialog.setNegativeButtonText("关闭");
                    dialog.setMessage(UIUtils.getString(R.string.request_permisson_tips));
                    dialog.setPositiveButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            requestStep.proceed();
                        }
                    });
                    dialog.setNegativeButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing only dismisses the dialog; no listener callback runs, so the
                            // caller hears nothing on this path.
                            dialog.dismiss();
                        }
                    });
                } else {
                    requestStep.proceed();
                }
            }

            @Override
            public void OnNeverAskAgain() {
                // Shown when the system will no longer ask. The positive button opens the app's
                // detail settings page and passes the dialog to an ActionListener; this handler
                // does not dismiss the dialog itself.
                final CustomDialog dialog = new CustomDialog(activity);
                dialog.show();
                dialog.setTitle("提示");
                dialog.setPositiveButtonText("设置");
                dialog.setNegativeButtonText("退出");
                dialog.setMessage(UIUtils.getString(R.string.open_permisson_in_settings));
                dialog.setPositiveButtonListener(v -> {
                    activity.startActivity(SettingsUtil.getAppDetailSettingIntent(activity));

                    if (null != listener && listener instanceof CommonDialogPermissionUtil.ActionListener) {
                        ((CommonDialogPermissionUtil.ActionListener) listener).onDialogRightClick(dialog);
                    }
                });

                // Fires however the dialog gets dismissed, so an ActionListener receives
                // onDialogDismiss on every close.
                dialog.setOnDismissListener(dialog1 -> {
                    if (null != listener && listener instanceof CommonDialogPermissionUtil.ActionListener) {
                        ((CommonDialogPermissionUtil.ActionListener) listener).onDialogDismiss();
                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                if (null != listener && listener instanceof CommonDialogPermissionUtil.ActionListener) {
                    ((CommonDialogPermissionUtil.ActionListener) listener).onPermissionDenied();
                }
            }
        });
    }

    /**
     * Recursive step: index is the next permission to check, and permCfgMap holds the results so
     * far, keyed by permission. A null or empty list returns without any callback. Each call
     * checks permissions[index], and its callback calls this method again with index + 1.
     * Permissions are therefore asked strictly in order, and the final report runs inside the last
     * result callback.
     */
    public static void checkMultPermission(final Activity activity, int index, List<String> permissions, final Map<String, PermissonCfg> permCfgMap, final PermissionBackListener listener) {
        if (permissions != null && permissions.size() > 0) {
            // All indexes are used up. Example: for [A, B, C], with A granted, B denied (3) and C
            // never-ask (2), the failures are {B, C} and existFailure is true, so
            // actionAllHasFailOnce runs and a retry rechecks only B and C.
            if (index >= permissions.size()) {
                //was finished
                boolean existFailure = false;
                final List<String> failPerMissons = new ArrayList<>();


                final Map<String, PermissonCfg> failCfgMap = new ArrayMap<>();
                for (Map.Entry<String, PermissonCfg> entry : permCfgMap.entrySet()) {

                    PermissonCfg cfg = entry.getValue();

                    // A single type-3 result is enough to choose the retry path, even if other
                    // permissions ended as type 2.
                    if (cfg.getResultType() == 3) {
                        existFailure = true;
                    }
                    // Failures of either type go into the retry list; its order follows the map's
                    // iteration order, not necessarily the input order.
                    if (!cfg.isSuccess()) {
                        failCfgMap.put(entry.getKey(), cfg);
                        failPerMissons.add(entry.getKey());
                    }
                }

                if (failCfgMap.size() > 0) {
                    if (existFailure) {
                        listener.actionAllHasFailOnce(activity, new PermissionBackListener.BackListener() {
                            @Override
                            public void onReflu() {
                                // The retry starts over through the three-argument entry with a
                                // fresh map, so earlier successes are not reported again.
                                checkMultPermission(activity, failPerMissons, listener);
                            }
                        });
                    } else {
                        listener.actionAllHasFailNever(activity);
                    }

                } else {
                    // Reached only when no entry failed; clear() from PermissionUtil runs before
                    // actionAllSus.
                    clear();
                    listener.actionAllSus();
                }

                return;
            }
            final String thisPerm = permissions.get(index);
            checkMultiPermission(activity, thisPerm,
                    new InnerComBackListener() {
                        //1 success   2never 3failure
                        @Override
                        public void back(int resultType, String permission) {


                            // A resultType outside 1 to 3 would leave the default cfg, which
                            // counts as a failure but not as type 3. checkMultiPermission only
                            // ever sends 1, 2 or 3.
                            PermissonCfg cfg = new PermissonCfg();
                            switch (resultType) {//1 success   2never 3failure
                                case 1:
                                    listener.actionSus(permission);
                                    cfg.setSuccess(true);
                                    cfg.setResultType(resultType);
                                    break;
                                case 2:
                                    listener.actionFailNever(permission);
                                    cfg.setSuccess(false);
                                    cfg.setResultType(resultType);
                                    break;
                                case 3:
                                    listener.actionFaileOnece(permission);
                                    cfg.setSuccess(false);
                                    cfg.setResultType(resultType);
                                    break;
                            }
                            // Entries are keyed by permission, so a duplicate in the list
                            // overwrites its earlier entry and is counted only once in the final
                            // report.
                            permCfgMap.put(thisPerm, cfg);
                            checkMultPermission(activity, index + 1, permissions, permCfgMap, listener);
                        }
                    });
        }
    }

    public static void checkMultPermission(final Activity activity, List<String> permissions, final PermissionBackListener listener) {
        if (null == permissions) {
            return;
        }
        final Map<String, PermissonCfg> permCfgMap = new ArrayMap<>();
        checkMultPermission(activity, 0, permissions, permCfgMap, listener);
    }

    /**
     * Turns PermissionUtil callbacks into result codes for InnerComBackListener. The rationale
     * step proceeds without a dialog, so checkMultPermission asks again directly. The return value
     * is always true and says nothing about the outcome, which arrives only through the listener.
     */
    public static boolean checkMultiPermission(final Activity activity, final String permission, final InnerComBackListener listener
    ) {


        CommonDialogPermissionUtil.checkPermission(activity, permission, new PermissionUtil.OnRequestPermissionsResult() {
            @Override
            public void onPermissionChecked() {
                listener.back(1, permission);
            }

            @Override
            public void onShouldShowRequestPermissionRationale(final PermissionRequestStep requestStep) {
                requestStep.proceed();
            }

            @Override
            public void OnNeverAskAgain() {
                listener.back(2, permission);
            }

            @Override
            public void onPermissionDenied() {
                listener.back(3, permission);
            }
        });

        return true;
    }

    private interface InnerComBackListener {

        void back(int resultType, String permission);
    }

    /**
     * Result record for one permission. It starts with isSuccess false and resultType 0 until the
     * callback in checkMultPermission fills it in.
     */
    public static class PermissonCfg {
        public boolean isSuccess = false;

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

        public int getResultType() {
            return resultType;
        }

        public void setResultType(int resultType) {
            this.resultType = resultType;
        }

        public int resultType;
    }

    public interface OnCheckedOkListener {

        void onPermissionChecked();
    }

    public interface ActionListener extends OnCheckedOkListener {

        void onPermissionDenied();

        void onDialogRightClick(CustomDialog dialog);

        void onDialogDismiss();
    }
}
