/*
 * Looks up a rescue telephone number for a carmaker code. initData keeps the brand list in a
 * static field and stores it as JSON under the preference key "bm_brand". getTelephone reloads the
 * list from that preference while the field is null. It then searches for an entry whose OEM code
 * matches and whose brand code equals the brand of the current account's VIN. When the list or
 * code is missing, or nothing matches, it returns a fixed number chosen by whether the code is
 * "FORD", "QOROS" or anything else.
 */
package org.calderel.teleri;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bindcar.bean.BindCarAllBrandBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.personalcenter.PCHelper;

public class BrandHelper {

    /**
     * Shared by initData and getTelephone; null means nothing has been loaded in this process yet.
     */
    public static List<BindCarAllBrandBean> allBrandData = null;

    public static void initData(List<BindCarAllBrandBean> allBrandData) {
        BrandHelper.allBrandData = allBrandData ;
        String data = JSON.toJSONString(allBrandData);
        LoggerUtils.d("ZXQ", "data:" + data);
        // The preference lets a later process rebuild the list in getTelephone without calling
        // initData again; a null JSON result is stored as an empty string.
        SPHelper.setPreference("bm_brand", data == null ? "" : data);
    }

    public static String getTelephoneForCurrentOem() {
        // Needs UserLogin's account B to be available, since its OEM code is read without a check.
        return getTelephone(UserLogin.getAccountB().getOemCode());
    }

    public static String getTelephone(String oemCode) {
        // If the stored JSON produces no list, the field stays null and the next call reads the
        // preference again.
        if (allBrandData == null) {
            String json = SPHelper.getString("bm_brand", "");
            allBrandData = Json.fromList(json, BindCarAllBrandBean.class);
        }

        // Example: oemCode "QOROS" with no list loaded returns getTelephoneForQoros, and an empty
        // oemCode returns the getTelephoneForBm number.
        if(TextUtils.isEmpty(oemCode) || allBrandData == null || allBrandData.size() == 0) {
            if("FORD".equals(oemCode)) {
                return getTelephoneForFord();
            }else if("QOROS".equals(oemCode)) {
                return  getTelephoneForQoros();
            }else {
                return getTelephoneForBm();
            }
        }

        // The VIN's brand code is read only once a list and a code are present; it chooses among
        // entries that share one OEM code.
        String vin = Framework.getAccountInject().getVin();
        String brandCode = PCHelper.getVinInfoBean(vin).getVehicleBrandCode();
        LogUtils.d("OemCallRequest", "brandCode=" + brandCode);

        for (int i = 0; i < allBrandData.size(); i++) {
            if (oemCode.equals(allBrandData.get(i).getOemCode())) {
                // The first entry with a matching OEM code and an empty rescue phone ends the
                // search with the fixed number. Later entries are not examined.
                if (TextUtils.isEmpty(allBrandData.get(i).getRescuePhone())) {
                    if("FORD".equals(allBrandData.get(i).getOemCode())) {
                        return  getTelephoneForFord();
                    }else if("QOROS".equals(allBrandData.get(i).getOemCode())) {
                        return  getTelephoneForQoros();
                    }else {
                        return getTelephoneForBm();
                    }

                } else {
                    // An entry with a phone but another brand code is skipped, and the loop goes
                    // on to the next entry.
                    if (allBrandData.get(i).getBrandCode().equals(brandCode)) {
                        return allBrandData.get(i).getRescuePhone();
                    }
                }
            }
        }

        // No matching entry gives the fixed number picked by oemCode.
        if("FORD".equals(oemCode)) {
            return getTelephoneForFord();
        }else if("QOROS".equals(oemCode)) {
            return  getTelephoneForQoros();
        }
        return getTelephoneForBm();
    }


    /**
     * Fixed number for every OEM code other than "FORD" and "QOROS", including an empty one.
     */
    public static String getTelephoneForBm() {
        return "400-000-0001";
    }

    public static String getTelephoneForFord() {
        return "400-000-0002";
    }


    public static String getTelephoneForQoros() {

        return "400-000-0003";
    }



}
