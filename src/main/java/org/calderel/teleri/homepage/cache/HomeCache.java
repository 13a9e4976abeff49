/*
 * Keeps per-vehicle cache files under a "home" directory inside HttpCache's cache root, with one
 * subdirectory per current VIN, and tracks whether a current vehicle exists. cacheFile rebuilds
 * the path from currentVin on every read and save. Set the VIN with setCurrentVin first, or files
 * land in the shared no-VIN location.
 */
package org.calderel.teleri.homepage.cache;

import android.text.TextUtils;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;

/**
 * 文件本地缓存
 */
public class HomeCache extends HttpCache {
    /**
     * Computed during construction by calling getCachPath, after HttpCache's own fields are
     * initialized.
     */
    public String FILE_DIR = getCachPath() + File.separator + "home";

    /** 当前车辆的概要：有当前车辆时即为已接入车联网的车 */
    public VehicleAbstractBean vehicleAbstractBean = new VehicleAbstractBean();

    /** 读当前车辆下的缓存文件，没有时返回null */
    public String readHttpFile(String Url) {
        return FileUtils.readFileToString(cacheFile(Url));
    }

    public void saveHttpFile(String FileName, String FileBen) {
        FileUtils.saveFile(cacheFile(FileName), FileBen);
    }

    public void setCurrentVin(String currentVin) {
        this.currentVin = currentVin;
        // A null or empty VIN marks the vehicle status false, and any other VIN marks it true.
        vehicleAbstractBean.teleriStatus = !TextUtils.isEmpty(currentVin);
    }

    /** 缓存车况原文 */
    public void updateCarStatus(String carStatus) {
        // The text is stored under the fixed name CAR_STATUS inside the current VIN's folder.
        saveHttpFile(CAR_STATUS, carStatus);
    }

    private String cacheFile(String name) {
        // With no VIN the middle segment is empty, giving for example .../home//car_status. With
        // VIN "V1" the path is .../home/V1/car_status.
        return FILE_DIR + File.separator + (currentVin == null ? "" : currentVin) + File.separator + name;
    }

    public static final String CAR_STATUS = "car_status";

    public String currentVin;

    public static class VehicleAbstractBean {
        public boolean teleriStatus;

        public boolean isTeleriStatus() {
            return teleriStatus;
        }
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HomeCache.class);
    }
}
