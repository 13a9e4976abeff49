/*
 * Callbacks through which a security view draws car status and photos, shows or hides the photo
 * panel, and turns its photo refresh control on or off. CarSecurityActivity implements all of
 * them.
 */
package org.calderel.teleri.security;

import org.calderel.teleri.bean.CarSecurityBean;
import org.calderel.teleri.bean.CarStatus;

public interface CSeVInter {

    /**
     *   刷新所有view
     * @param carStatus 状态bean
     */
    void freshAllView(CarStatus carStatus);


    /**
     * @param securityData 图片数据集
     */
    void freshPic(CarSecurityBean.CarSecurityData securityData);

    /**
     * 隐藏画面
     */
    void onHidePic();

    void enablePicReIcon();

    void disPicReIcon();

}
