/*
 * A base activity that creates a BaseUI helper in onCreate and routes lifecycle events, analytics
 * calls, loading dialogs and toasts to it. A view with id R.id.back finishes the activity, and the
 * title and back views are looked up on first use and then kept. startActivityForResult is guarded
 * by startActivityDoubleCheck, which drops a second launch of the same target within 800 ms.
 */
package org.calderel.teleri.ui.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.utils.ToastUtil;

public abstract class SimpleBaseActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Created in onCreate, or in onNewIntent if it is still null. The analytics wrappers
     * null-check it; the dialog and toast wrappers do not.
     */
    public BaseUI mBaseUI;
    public ImageView mBack;
    public TextView mTitleView;

    /**
     * Key and time of the last launch seen by startActivityDoubleCheck; the key is the target
     * class name or else the intent action.
     */
    public String mActivityJumpTag;
    public long mActivityJumpTime;

    /**
     * Goes straight to SuperActivity's setContentView, so unlike the one-argument override below
     * it does not call setTransparentStatusBar.
     */
    public void setContentView(int layoutResId, boolean isNeedInjectData) {
        super.setContentView(layoutResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBaseUI = new BaseUI(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set, so the status bar styling applies once the content is in
        // place.
        setTransparentStatusBar();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new BaseUI is made only if none exists; an existing one keeps its state across new
        // intents.
        if (null == mBaseUI) {
            mBaseUI = new BaseUI(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view with id R.id.back reacts here; a subclass that overrides onClick must call
        // super to keep the back behaviour.
        if (v.getId() == R.id.back) {
            finish();
        }
    }


    /**
     * 页面路径
     *
     * @param pageName 页面路径
     */
    public void setPageName(String pageName) {
        // Each analytics wrapper does nothing when mBaseUI is null, as before onCreate.
        if (mBaseUI != null) {
            mBaseUI.setPageName(pageName);
        }
    }

    /**
     * 控件点击统计 | 页面点击量统计-自动上报 | 页面点击量统计-手动上报
     *
     * @param actionId 控件ID | 页面ID
     */
    public void ctrlClicked(String actionId) {
        if (mBaseUI != null) {
            mBaseUI.ctrlClicked(actionId);
        }
    }

    /**
     * 控件点击统计 | 页面点击量统计-自动上报 | 页面点击量统计-手动上报
     *
     * @param actionId    交互行为名称
     * @param customParam 自定义参数
     */
    public void ctrlClicked(String actionId, String customParam) {
        if (mBaseUI != null) {
            mBaseUI.ctrlClicked(actionId, customParam);
        }
    }

    /**
     * 控件点击统计 | 页面点击量统计-自动上报 | 页面点击量统计-手动上报
     *
     * @param actionId    交互行为名称
     * @param customParam 自定义参数
     * @param ext         扩展字段
     */
    public void ctrlClicked(String actionId, String customParam, String ext) {
        if (mBaseUI != null) {
            mBaseUI.ctrlClicked(actionId, customParam, ext);
        }
    }

    /**
     * 一般事件统计
     *
     * @param actionId    事件ID
     * @param customParam 自定义参数
     */
    public void commitEvent(String actionId, String customParam) {
        if (mBaseUI != null) {
            mBaseUI.commitEvent(actionId, customParam);
        }
    }

    /**
     * 一般事件统计
     *
     * @param actionId    事件ID
     * @param customParam 自定义参数
     * @param ext         扩展字段
     */
    public void commitEvent(String actionId, String customParam, String ext) {
        if (mBaseUI != null) {
            mBaseUI.commitEvent(actionId, customParam, ext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mBaseUI) {
            mBaseUI.resume();
        }
    }

    @Override
    public void onPause() {
        // BaseUI is paused before the superclass, the reverse of onResume, where it resumes after.
        if (mBaseUI != null) {
            mBaseUI.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mBaseUI != null) {
            // Any loading dialog is closed as soon as the activity stops.
            mBaseUI.closeLoadingDialog();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mBaseUI != null) {
            // BaseUI is torn down and this activity's toasts cancelled before the superclass
            // destroys the activity.
            mBaseUI.destroy();
        }
        ToastUtil.cancelActivityToast(this);
        super.onDestroy();
    }

    public void setTitle(String title) {
        // title_tv is looked up once and cached, so the layout must contain it; a null or empty
        // title leaves the current text unchanged.
        if (mTitleView == null) {
            mTitleView = findViewById(R.id.title_tv);
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTitleView.setText(title);
    }

    public void setBackImage(Drawable backImage) {
        if (mBack == null) {
            mBack = findViewById(R.id.back);
        }
        // Sets the view's background, not its image source; the layout must contain R.id.back.
        mBack.setBackground(backImage);
    }

    @Override
    public void setTitle(int resId) {
        if (mTitleView == null) {
            mTitleView = findViewById(R.id.title_tv);
        }
        mTitleView.setText(resId);
    }

    /**
     * These dialog and toast wrappers skip the null check, so they may only be called after
     * onCreate.
     */
    public void showLoadingDialog() {
        mBaseUI.showLoadingDialog();
    }

    public void showLoadingDialog(String message) {
        mBaseUI.showLoadingDialog(message);
    }

    public void closeLoadingDialog() {
        mBaseUI.closeLoadingDialog();
    }

    public void toast(String msg) {
        mBaseUI.toast(msg);
    }

    public void toast(int resId) {
        mBaseUI.toast(resId);
    }

    //防止连续点击启动Activity错误的问题
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity's startActivity overloads pass through this method, so they are throttled too;
        // a rejected launch is silently dropped.
        if (startActivityDoubleCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * Returns false when the same key was seen less than 800 ms ago. Intents with neither
     * component nor action are always allowed and leave the stored key alone. The time is
     * refreshed even on rejection: for target A, t=0 allowed, t=500 blocked (stored time becomes
     * 500), t=1200 blocked (700 ms), t=1400 allowed (900 ms). A different target in between
     * replaces the key, so the next launch of A is allowed.
     */
    public boolean startActivityDoubleCheck(Intent intent) {
        boolean canStart = true;
        String className;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            className = intent.getAction();
        } else {
            return canStart;
        }

        if (className.equals(mActivityJumpTag) && (System.currentTimeMillis() - mActivityJumpTime) < 800) {
            canStart = false;
            LogUtils.d("tang", "double intent");
        }
        mActivityJumpTag = className;
        mActivityJumpTime = System.currentTimeMillis();
        return canStart;
    }
}
