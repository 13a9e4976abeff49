/*
 * Holds shared string keys. Most are short plain names, and one is prefixed with BASE. The fields
 * are public static but not final, so any code can reassign them at run time, and every later
 * reader then sees the new value.
 */
package org.calderel.teleri.global;

/**
 * Description: <Global Constant class.> <br>
 */
public class MagicConstant {

    public static String BASE = "org.calderel.teleri_";

    public static String FLOW = "flow";                         // TRAFFIC
    public static String MDATA_FLOW_WIFI = "mDataFlowWifi";     // TRAFFIC WIFI
    public static String CHECK_VERSION = "checkVersion";        // VERSION CHECK

    public static String GOODS_FLOW_ITEM = "goodsFlowItem";
    public static String MDATA_FLOW_MUSIC = "mDataFlowMusic";
    public static String PAY_ORDER_ID = "payOrderId";
    public static String GOODS_CAT_ID = "goodsCatId";           // GOODS CAT ID
    public static String UO_ID = "uoId";
    public static String NAME = "name";

    public static String IS_SETTING_TO_GUIDE = BASE + "is_setting_to_guide";
}
