/*
 * Hands out pages for two flows. getFragment caches the four my-orders pages per key through weak
 * references and returns the cached page while it is still alive and attached to an activity,
 * otherwise building and caching a fresh one; create builds a new inspection step page carrying
 * its state on every call.
 */
package org.calderel.teleri.fragment;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 旧版界面的页面工厂：“我的订单”同一个键在页面仍挂在界面上时交回同一个页面；验车按状态新建这一步的页面
 */
public class FragmentFactory {
    /**
     * Weak values let a page be garbage-collected once nothing else holds it.
     */
    private static final HashMap<Integer, WeakReference<Fragment>> ORDER_PAGES = new HashMap<Integer, WeakReference<Fragment>>();

    /** “我的订单”的四页：8 全部、9 预约、10 服务中、11 待支付 */
    public static Fragment getFragment(int key) {
        WeakReference<Fragment> ref = ORDER_PAGES.get(key);
        Fragment fragment = ref == null ? null : ref.get();
        if (fragment == null || fragment.getActivity() == null) {
            switch (key) {
            case 8:
                fragment = new AllOrdersFragment();
                break;
            case 9:
                fragment = new ReservationOrdersFragment();
                break;
            case 10:
                fragment = new ServerOrdersFragment();
                break;
            case 11:
                fragment = new PayOrdersFragment();
                break;
            default:
                // Unknown keys return null and leave the cache untouched.
                return null;
            }
            ORDER_PAGES.put(key, new WeakReference<Fragment>(fragment));
        }
        return fragment;
    }

    // 验车（年检）流程（VehicleInspectionActivity）：按状态新建这一步的页面，2 为上传照片
    public static BaseStepFragment create(int state) {
        BaseStepFragment fragment = state == 2 ? new PhotoUploadFragment() : new BaseStepFragment();
        return BaseStepFragment.withState(fragment, state);
    }
}
