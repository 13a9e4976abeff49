/*
 * Static helpers for the personal-center screens. They store per-account VIN selections and cached
 * responses through SPUtils, and they query the cached list of bound vehicles. The storage keys
 * are built from the logged-in account (the mobile or id of getAccountA, the user_id of
 * getAccountB), which keeps values separate per account. updateBoundLisCache stores the
 * bound-vehicle list as JSON under one "config" key, and each read parses that JSON again, so
 * lookups and counts reflect the last write. Vehicles with relation "1" feed the owner-VIN and
 * status methods, and relation "2" feeds the other-owner and authorized-binding methods.
 */
package org.calderel.teleri.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.utils.VehicleFunctionUtils;
import org.calderel.teleri.utils.VinRequestHelper;

public class PCHelper {
    /**
     * Returns "" when no VIN has been stored for the current account's mobile.
     */
    public static String getCarOwnerVin() {
        return SPUtils.getString("car_owner", "car_owner_vin" + UserLogin.getAccountA().getMobile(), "");
    }

    public static void setCarOwnerVin(String vin) {
        SPUtils.putString("car_owner", "car_owner_vin" + UserLogin.getAccountA().getMobile(), vin);
    }

    /**
     * 已认证车辆，不是授权车辆就清空持有vin
     */
    public static void updateCarOwnerVin(List<VinInfoBean> newList) {
        // An empty list or no stored VIN returns early, so an empty server list never clears the
        // selection. Otherwise the VIN is kept only if some relation "1" entry has exactly that
        // VIN; for example, a stored "X" that appears only with relation "2" is cleared.
        String oldOwnerVin = getCarOwnerVin();
        if (AppUtils.isEmpty(newList) || TextUtils.isEmpty(oldOwnerVin)) return;
        // 如果当前车辆vin号不在已认证车辆vin号列表中，清除本地缓存
        boolean isRelateVin = false;
        for (VinInfoBean newVinInfoBean : newList) {
            if ("1".equals(newVinInfoBean.getRelation()) && oldOwnerVin.equals(newVinInfoBean.getVin())) {
                isRelateVin = true;
                break;
            }
        }
        if (!isRelateVin) {
            setCarOwnerVin("");
        }
    }

    /**
     * 已被授权车辆，不是授权车辆就清空持有vin
     */
    public static void updateOtherCarOwnerVin(List<VinInfoBean> newList) {
        // Same rule as updateCarOwnerVin, but it checks relation "2" entries against the
        // other-owner key.
        String oldOwnerVin = getOtherCarOwnerVin();
        if (AppUtils.isEmpty(newList) || TextUtils.isEmpty(oldOwnerVin)) return;
        // 如果当前车辆vin号不在已被授权车辆vin号列表中，清除本地缓存
        boolean isRelateVin = false;
        for (VinInfoBean newVinInfoBean : newList) {
            if ("2".equals(newVinInfoBean.getRelation()) && oldOwnerVin.equals(newVinInfoBean.getVin())) {
                isRelateVin = true;
                break;
            }
        }
        if (!isRelateVin) {
            setOtherCarOwnerVin("");
        }
    }

    public static String getOtherCarOwnerVin() {
        return SPUtils.getString("other_car_owner", "other_car_owner_vin" + UserLogin.getAccountA().getMobile(), "");
    }

    public static void setOtherCarOwnerVin(String vin) {
        SPUtils.putString("other_car_owner", "other_car_owner_vin" + UserLogin.getAccountA().getMobile(), vin);
    }


    /**
     * Reads the Boolean stored under the key "3-5-3" in the vehicle function map, and returns
     * false when the instance or its map is null.
     */
    public static boolean getAuthCode() {
        VehicleFunctionBean vehicleFunctionBean = VehicleFunctionUtils
                .getSingleVehicleFuncationInstance();
        if (vehicleFunctionBean != null && vehicleFunctionBean.getFunctionMap() != null)
            return vehicleFunctionBean.getFunctionMap().get("3-5-3");
        else
            return false;
    }

    /**
     * Same lookup as getAuthCode, but with a key chosen by the caller.
     */
    public static boolean checkAuthCode(String key){
        VehicleFunctionBean vehicleFuncationBean = VehicleFunctionUtils
                .getSingleVehicleFuncationInstance();
        if (vehicleFuncationBean != null && vehicleFuncationBean.getFunctionMap() != null) {
            return vehicleFuncationBean.getFunctionMap().get(key);
        } else {
            return false;
        }
    }

    /**
     * For a MainActivity, the fragment is created once and kept on the activity field, so later
     * calls return the same instance; any other context gets a new, detached fragment on each
     * call.
     */
    public static PersonalCenterFragment getPCFragment(Context context) {
        if (null != context && context instanceof MainActivity) {
            MainActivity activity = ((MainActivity) context);
            if (activity.mPersonalCenterFragment != null) {
                return activity.mPersonalCenterFragment;
            }
            activity.mPersonalCenterFragment = new PersonalCenterFragment();
            return activity.mPersonalCenterFragment;
        }
        return new PersonalCenterFragment();
    }

    /**
     * Results are routed through the fragment so that they come back to it.
     * Fragment.startActivityForResult throws IllegalStateException when the fragment is not
     * attached, and in that case the activity starts the intent instead. Contexts other than
     * MainActivity start nothing.
     */
    public static void startActivityForResult(Context ctx, Intent intent, int code) {
        if (!(null != ctx && ctx instanceof MainActivity))
            return;

        try {
            getPCFragment(ctx).startActivityForResult(intent, code);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            ((MainActivity) ctx).startActivityForResult(intent, code);
        }
    }

    /**
     * 查询绑定车辆列表(findBoundVinList)
     * 从缓存中取出
     */
    public static List<VinInfoBean> getVinListCache() {
        // 读取缓存
        String json = SPUtils.getString("config",
                UserLogin.getAccountA().getId() + "findBoundVinList" + "?data=",
                "");
        // Returns early with an empty list when nothing is cached.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        LogUtils.d("pc", "FIND_BOUND_VIN_LIST" + ":" + json);
        List<VinInfoBean> vinList = null;
        // A parse failure is logged and becomes an empty list, so callers never receive null.
        try {
            vinList = VinRequestHelper.getVinList(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vinList == null) {
            vinList = new ArrayList<>();
        }
        return vinList;
    }

    /**
     * 从缓存的绑定车辆列表中按vin查找车辆信息，找不到时返回空对象
     */
    public static VinInfoBean getVinInfoBean(String vin) {
        // Never returns null: an empty VIN or a missing entry gives a new empty VinInfoBean, and
        // matching is case-sensitive.
        List<VinInfoBean> vinInfoBeanList = getVinListCache();
        if (vinInfoBeanList == null || StringUtils.isEmpty(vin)) return new VinInfoBean();
        for (VinInfoBean vinInfoBean : vinInfoBeanList) {
            if (vinInfoBean.getVin().equals(vin)) {
                return vinInfoBean;
            }
        }
        return new VinInfoBean();
    }

    /**
     * 获取认证车辆状态为认证中的个数
     */
    public static int getCheckStatusSize() {
        // Counts relation "1" vehicles not yet in status 1 to 3 with the pin flag true. Example:
        // statuses (2, pin true), (0, pin true) and (3, pin false) give 2.
        int checkStatusSize = 0;
        List<VinInfoBean> vinList = getVinListCache();
        for (VinInfoBean vinInfoBean : vinList) {
            if (vinInfoBean.getRelation().equals("1")) {// 是否为已认证车辆
                int vehicleBindStatus = vinInfoBean.getVehicleBindStatus();// 获取认证车辆认证状态
                if(!((vehicleBindStatus == 1 || vehicleBindStatus == 2
                        || vehicleBindStatus == 3) &&vinInfoBean.isVehiclePinCodeFlag()))
                    checkStatusSize += 1;
            }
        }
        return checkStatusSize;
    }

    /**
     * Returns 0 as soon as any relation "1" vehicle has status -1, 2 if any such vehicle is
     * pending, and 1 otherwise, including for an empty cache.
     */
    public static int isCarChecking() {
        boolean isChecking = false;
        boolean isFail = false;
        List<VinInfoBean> vinList = getVinListCache();

        for (VinInfoBean vinInfoBean : vinList) {
            if (!vinInfoBean.getRelation().equals("1")) {// 是否为已认证车辆
                continue;
            }

            int vehicleBindStatus = vinInfoBean.getVehicleBindStatus();// 获取认证车辆认证状态
            if (vehicleBindStatus == -1) {
                isFail = true;
                break;
            }
            if((vehicleBindStatus == 1  ||  vehicleBindStatus == 2
                    ||  vehicleBindStatus == 3 )&& vinInfoBean.isVehiclePinCodeFlag()){
                continue;
            }
            isChecking = true;
        }
        if (isFail)
            return 0;
        else if (isChecking)
            return 2;
        else
            return 1;
    }

    /**
     * 已被授权车辆绑定的个数
     */
    public static int otherCarBindCount(List<ListBluetoothKeyData> bluetoothKeyDatas) {
        // Counts every matching pair of cached vehicle and key, so a VIN that appears twice in
        // either list is counted twice. A match also needs the pin flag false and isEnable true.
        int count = 0;
        List<VinInfoBean> vinList = getVinListCache();
        for (VinInfoBean vinInfoBean : vinList) {
            for (ListBluetoothKeyData keyData : bluetoothKeyDatas) {
            	if (keyData.getVin().equals(vinInfoBean.getVin()) && !vinInfoBean.isVehiclePinCodeFlag() && vinInfoBean.isEnable()){
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * Returns the pin flag of the first relation "2" entry with this VIN. It returns true when no
     * such entry exists, and false only for an empty VIN or a false flag.
     */
    public static boolean isAuthCarBinding(String vinCode){
        if (StringUtils.isEmpty(vinCode)) {
            return false;
        }

        // 遍历列表
        List<VinInfoBean> vinList = getVinListCache();

        for (VinInfoBean vinInfoBean : vinList) {
            // 是否为已授权车辆
            if (!vinInfoBean.getRelation().equals("2")) {
                continue;
            } else {
                if (vinCode.equals(vinInfoBean.getVin())) {
                    return vinInfoBean.isVehiclePinCodeFlag();
                }
            }
        }
        return true;
    }
    /**
     * Returns null when nothing is cached or the JSON fails to parse, so callers must check for
     * null.
     */
    public static List<ListBluetoothKeyData> getOtherCarCache(){
        String carDetailsData = SPUtils.getUrlResponse("other_car_response" + UserLogin.getAccountB().getUser_id());
        if (TextUtils.isEmpty(carDetailsData)){
            return null;
        }
        try {
            List<ListBluetoothKeyData> otherCarList = Json.fromList(carDetailsData, ListBluetoothKeyData.class);
            return otherCarList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setOtherCarCache(String response){
        SPUtils.putUrlResponse("other_car_response" + UserLogin.getAccountB().getUser_id(),response);
    }

    /**
     * Matching ignores case, unlike getVinInfoBean, and the method returns null instead of an
     * empty bean when the VIN is empty, nothing is cached, nothing matches or parsing fails.
     */
    public static VinInfoBean getVichelByVinFromCache(String vinNo) {
        if(TextUtils.isEmpty(vinNo)) return null;

        String json = SPUtils.getString("config",
                UserLogin.getAccountA().getId() + "findBoundVinList" + "?data=",
                "");
        if(TextUtils.isEmpty(json)) return null;
        try {
            List<VinInfoBean> list = VinRequestHelper.getVinList(json);

            for(VinInfoBean bean : list) {
                if(vinNo.toUpperCase().equals(bean.getVin().toUpperCase())) {
                    return bean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the whole list under the same key that getVinListCache and getVichelByVinFromCache
     * read.
     */
    public static void updateBoundLisCache(List<VinInfoBean> datas) {
        String json = Json.to(datas);

        SPUtils.putString("config",
                UserLogin.getAccountA().getId() + "findBoundVinList" + "?data=",
                json);
    }

    /**
     * Returns true when the key's is_enable is false, and false for a null key.
     */
    public static boolean isEnableStatus(ListBluetoothKeyData auth_data) {
        if (auth_data == null) {
            return false;
        }
        return !auth_data.getIs_enable();
    }

    public static String getCurrentBrandCode(String carVin){
        VinInfoBean vinInfo = getVichelByVinFromCache(carVin);
        if (vinInfo == null) return null;

        return vinInfo.getVehicleBrandCode();
    }

    /**
     * Subtracts the constant once when the value is larger than it; for example, 10000000000123
     * becomes 123, while values at or below the constant are returned unchanged.
     */
    public static long geKeytReference(long keyReference){
        if (keyReference > 10000000000000L){
            keyReference = keyReference - 10000000000000L;
        }
        return keyReference;
    }

}
