/*
 * Per-activity helper that wraps toasts, one lazily created LoadingDialog and page records sent
 * through Framework.getDataRecord(). resume and pause report entering and leaving mPageName,
 * attaching mType and mTypeB as extra data only when they are set, and an empty page name makes
 * both do nothing. The ctrlClicked and commitEvent overloads build a record from the given type
 * fields and forward it for a named page and control.
 */
package org.calderel.teleri.ui.base;

import android.app.Activity;
import android.text.TextUtils;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.ui.exception.DataRecordException;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.widget.LoadingDialog;

/**
 * Encapsulated public toast & loadingDialog
 */
public class BaseUI {
    public Activity mActivity;
    public LoadingDialog mLoadingDialog;
    public String mPageName;
    public String mType;
    public String mTypeB;

    public BaseUI(Activity activity) {
        this.mActivity = activity;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    /***
     * Method to record a page view
     */
    public void resume() {
        if (TextUtils.isEmpty(mPageName)) {
            return;
        }

        // There are three cases. With both types set, the record carries type and typeB. With only
        // mType set, the record carries type alone. With mType empty, a plain enterPage is sent
        // with no record, even when mTypeB is set. For example, mType "a" with an empty mTypeB
        // takes the middle branch.
        if (TextUtils.isEmpty(mType) || TextUtils.isEmpty(mTypeB)) {
            if (!TextUtils.isEmpty(mType)) {
                IDataRecordManager dm = Framework.getDataRecord();
                IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
                builder.type(mType);
                dm.enterPage(mPageName, builder.build());
            } else {
                Framework.getDataRecord().enterPage(mPageName);
            }
        } else {
            IDataRecordManager dm = Framework.getDataRecord();
            IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
            builder.type(mType);
            builder.typeB(mTypeB);
            dm.enterPage(mPageName, builder.build());
        }
    }

    /***
     * Method to record page departure
     */
    public void pause() {
        if (TextUtils.isEmpty(mPageName)) {
            return;
        }

        // This uses the same three-way choice as resume, so enter and leave events for a page
        // carry matching extra data as long as the fields do not change between the calls.
        if (TextUtils.isEmpty(mType) || TextUtils.isEmpty(mTypeB)) {
            if (!TextUtils.isEmpty(mType)) {
                IDataRecordManager dm = Framework.getDataRecord();
                IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
                builder.type(mType);
                dm.leavePage(mPageName, builder.build());
            } else {
                Framework.getDataRecord().leavePage(mPageName);
            }
        } else {
            IDataRecordManager dm = Framework.getDataRecord();
            IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
            builder.type(mType);
            builder.typeB(mTypeB);
            dm.leavePage(mPageName, builder.build());
        }
    }

    /**
     * Method to set control click event
     */
    public void ctrlClicked(String controlName) {
        if (TextUtils.isEmpty(mPageName)) {
            // Unlike resume and pause, which skip silently, this overload fails fast with
            // DataRecordException when no page name is set.
            throw new DataRecordException("please setPageName first");
        }

        ctrlClicked(mPageName, controlName);
    }

    /**
     * Method to set control click event
     */
    public void ctrlClicked(String pageName, String controlName) {
        IDataRecordManager dm = Framework.getDataRecord();
        dm.ctrlClicked(pageName, controlName);
    }

    /**
     * Method to record control click event with a single Type
     */
    public void ctrlClicked(String pageName, String controlName, String value) {
        // value is sent as the record's type field.
        IDataRecordManager dm = Framework.getDataRecord();
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        builder.type(value);
        dm.ctrlClicked(pageName, controlName, builder.build());
    }

    /**
     * Method to record control click event with Type, TypeB, text
     */
    public void ctrlClicked(String pageName, String controlName, String Type, String typeB, String text) {
        IDataRecordManager dm = Framework.getDataRecord();
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        builder.type(Type);
        builder.typeB(typeB);
        builder.text(text);
        dm.ctrlClicked(pageName, controlName, builder.build());
    }

    public void commitEvent(String pageName, String controlName) {
        IDataRecordManager dm = Framework.getDataRecord();
        dm.commitEvent(pageName, controlName);
    }

    public void commitEvent(String pageName, String controlName, String value) {
        IDataRecordManager dm = Framework.getDataRecord();
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        builder.type(value);
        dm.commitEvent(pageName, controlName, builder.build());
    }

    public void commitEvent(String pageName, String controlName, String Type, String typeB, String text) {
        IDataRecordManager dm = Framework.getDataRecord();
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        builder.type(Type);
        builder.typeB(typeB);
        builder.text(text);
        dm.commitEvent(pageName, controlName, builder.build());
    }

    /**
     * Method to display loading dialog
     */
    public void showLoadingDialog() {
        // This guards against a missing, finishing or destroyed activity, since showing a dialog
        // on such an activity can throw a window token error.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (mActivity.isDestroyed()) {
            return;
        }

        // The dialog is created once and reused, so repeated calls show the same dialog and leave
        // an already-showing dialog as it is.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }

        if (!mLoadingDialog.isShowing()) {
            if (!mActivity.isFinishing()) {
                if (!mActivity.isDestroyed()) {
                    mLoadingDialog.show();
                }
            }
        }
    }

    /**
     * Method to display loading dialog with text
     */
    public void showLoadingDialog(String text) {
        showLoadingDialog();
        // The dialog is not created when the activity is gone
        if (mLoadingDialog != null) {
            // The text is also set when the dialog exists but was not shown, for example because
            // the activity was finishing on this call.
            mLoadingDialog.setText(text);
        }
    }

    /**
     * Method to close loading dialog
     */
    public void closeLoadingDialog() {
        // This does nothing when no dialog was created or it is hidden, and the object is kept for
        // reuse by later showLoadingDialog calls.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void destroy() {
        // destroy only closes the dialog and does not clear mActivity or the page record fields.
        closeLoadingDialog();
    }

    public void toast(String value) {
        // mActivity is passed as it is, even when null, and only the resource-id overload checks
        // it.
        ToastUtil.show(mActivity, value);
    }

    public void toast(int resId) {
        if (mActivity != null) {
            // The id is resolved through the activity's resources, so with no activity the toast
            // is skipped entirely.
            toast(mActivity.getResources().getString(resId));
        }
    }
}
