package org.calderel.teleri.fragment;

/**
 * 旧版界面按编号取页面
 */
public class FragmentFactory {

    // 验车（年检）流程（VehicleInspectionActivity）：按状态新建这一步的页面，2 为上传照片
    public static BaseStepFragment create(int state) {
        BaseStepFragment fragment = state == 2 ? new PhotoUploadFragment() : new BaseStepFragment();
        return BaseStepFragment.withState(fragment, state);
    }
}
