package org.calderel.teleri.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * 旧版界面的页面工厂：同一个键总是交回同一个页面
 */
public class FragmentFactory {

    // 验车（年检）流程（VehicleInspectionActivity，issue 33 q33b）：按状态新建这一步的页面，2 为上传照片
    public static BaseStepFragment create(int state) {
        BaseStepFragment fragment = state == 2 ? new PhotoUploadFragment() : new BaseStepFragment();
        return BaseStepFragment.withState(fragment, state);
    }
}
