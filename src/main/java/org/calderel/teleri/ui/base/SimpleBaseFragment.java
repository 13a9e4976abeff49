/*
 * A base fragment that routes lifecycle, analytics, loading-dialog and toast calls to a BaseUI
 * bound to its host activity. Every call goes through getBaseUI, which creates the helper on first
 * use, so none of them needs a null check. Clicks do nothing unless a subclass overrides onClick.
 */
package org.calderel.teleri.ui.base;

import android.os.Bundle;
import android.view.View;

import org.calderel.teleri.core.base.SuperFragment;

public abstract class SimpleBaseFragment extends SuperFragment implements View.OnClickListener {

    public BaseUI mBaseUI;

    /**
     * Builds the helper from getActivity() on the first call, so that call must come after the
     * fragment is attached; later calls reuse the same instance, even after onDestroy.
     */
    public BaseUI getBaseUI() {
        if (null == mBaseUI) {
            mBaseUI = new BaseUI(getActivity());
        }
        return mBaseUI;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getBaseUI().resume();
    }

    @Override
    public void onPause() {
        // Paused before the superclass, the reverse of onResume.
        getBaseUI().pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        getBaseUI().destroy();
        super.onDestroy();
    }

    /**
     * 页面路径
     *
     * @param pageName 页面路径
     */
    public void setPageName(String pageName) {
        getBaseUI().setPageName(pageName);
    }

    /**
     * 控件点击统计 | 页面点击量统计-自动上报 | 页面点击量统计-手动上报
     *
     * @param actionId    交互行为名称
     * @param customParam 自定义参数
     */
    public void ctrlClicked(String actionId, String customParam) {
        getBaseUI().ctrlClicked(actionId, customParam);
    }

    /**
     * 控件点击统计 | 页面点击量统计-自动上报 | 页面点击量统计-手动上报
     *
     * @param actionId     交互行为名称
     * @param customParam  自定义参数
     */
    public void ctrlClicked(String actionId, String customParam, String pageResource, String actionResource, String itemParam) {
        getBaseUI().ctrlClicked(actionId, customParam, pageResource, actionResource, itemParam);
    }

    /**
     * 一般事件统计
     *
     * @param actionId    事件ID
     * @param customParam 自定义参数
     * @param ext         扩展字段
     */
    public void commitEvent(String actionId, String customParam, String ext) {
        getBaseUI().commitEvent(actionId, customParam, ext);
    }

    /**
     * 一般事件统计
     *
     * @param actionId       事件ID
     * @param customParam    自定义参数
     */
    public void commitEvent(String actionId, String customParam, String pageResource, String actionResource, String itemParam) {
        getBaseUI().commitEvent(actionId, customParam, pageResource, actionResource, itemParam);
    }

    public void showLoadingDialog() {
        // Skipped when the host is missing, finishing or destroyed, or the fragment is detached,
        // so no dialog opens on a window that is going away; closeLoadingDialog has no such guard.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && !isDetached()) {
            getBaseUI().showLoadingDialog();
        }
    }


    public void closeLoadingDialog() {
        getBaseUI().closeLoadingDialog();
    }

    public void toast(int resId) {
        getBaseUI().toast(resId);
    }
}
