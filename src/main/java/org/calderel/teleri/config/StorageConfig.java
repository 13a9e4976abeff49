package org.calderel.teleri.config;

/**
 * 旧版界面用到的救援服务商编号（订单里的 sp_code），界面据此选服务商图标；未知编号用布局里的默认图
 */
public class StorageConfig {
    public static final String SP_CODE_PINGAN = "pingan";
    public static final String SP_CODE_YUANCHANG = "yuanchang";
    public static final String SP_CODE_LUHUA = "luhua";
    public static final String SP_CODE_DALU = "dalu";
    public static final String SP_CODE_CAR_SHARING = "car_sharing";
    /** 与 SP_CODE_CAR_SHARING 是同一个服务商 */
    public static final String SP_CODE_SHARING = SP_CODE_CAR_SHARING;

    // the older share pages' media folder (photos, videos, and thumbnails under <user>/temp)
    public static final String ROOT_PATH = org.calderel.teleri.global.Constant.happyShareMeidaPath;
    public static final String rootPath = ROOT_PATH;
}
