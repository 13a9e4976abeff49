/*
 * Names the home-page car body images: the static car and the door, light, lock, trunk, unlocking
 * and power-off states, stored as file names under a folder per body. getBaseDir builds that
 * folder from the theme's root directory, "car_body" and carBodyName, and ImageBase.getBitmap
 * reads files relative to it. isValid accepts the body only when the static car image exists there
 * as a regular file.
 */
package org.calderel.teleri.ui.model.style;

import android.text.TextUtils;

import java.io.File;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class CarBody extends ImageBase {
    /**
     * Filled by the constructor, which turns null into "".
     */
    public String carBodyName = "";//车身名
    /**
     * Defaults are bare file names, joined to getBaseDir when loaded or validated.
     */
    public String homepage_car = "homepage_car.png";//首页静态车体图
    public String homepage_car_driver_door = "homepage_car_driver_door.png";//首页动态主驾车门打开图
    public String homepage_car_driver_rear_door = "homepage_car_driver_rear_door.png";//首页动态主驾后车门打开图
    public String homepage_car_light = "homepage_car_light.png";//首页动态前灯图
    public String homepage_car_lock = "homepage_car_lock.png";//首页动态车门锁定图
    public String homepage_car_side_door = "homepage_car_side_door.png";//首页动态侧车门图
    public String homepage_car_side_door2 = "homepage_car_side_door2.png";//首页动态侧车门图2
    public String homepage_car_trunk = "homepage_car_trunk.png";//首页动态后备箱开状态
    public String homepage_car_trunk_lock = "homepage_car_trunk_lock.png";//首页动态后备箱锁车状态
    public String homepage_car_unlocking = "homepage_car_unlocking.png";//首页动态解锁图
    /**
     * Unlike its neighbours, the default file name differs from the field name.
     */
    public String homepage_car_power_off = "homepage_car_flameout.png";//首页动态熄火图

    /**
     * Passes "CarBody" as the class type to the base and sets type "common"; a null name becomes
     * "", which makes getBaseDir return empty.
     */
    public CarBody(String carBodyName) {
        super("CarBody");
        setType("common");
        setCarBodyName(carBodyName);
    }

    public String getCarBodyName() {
        return carBodyName;
    }

    // 首页车身图根目录根据carBodyName来变化
    public void setCarBodyName(String carBodyName) {
        // Storing "" for null lets getBaseDir's single emptiness test cover both unset cases.
        if (carBodyName == null) {
            this.carBodyName = "";
        } else {
            this.carBodyName = carBodyName;
        }
    }

    public String getHomepage_car() {
        return homepage_car;
    }

    public void setHomepage_car(String homepage_car) {
        // Null is stored as "", here and in most of the image setters below.
        if (homepage_car == null){
            this.homepage_car = "";
        }else {
            this.homepage_car = homepage_car;
        }
    }

    public String getHomepage_car_driver_door() {
        return homepage_car_driver_door;
    }

    public void setHomepage_car_driver_door(String homepage_car_driver_door) {
        if (homepage_car_driver_door == null){
            this.homepage_car_driver_door = "";
        }else {
            this.homepage_car_driver_door = homepage_car_driver_door;
        }
    }

    public String getHomepage_car_driver_rear_door() {
        return homepage_car_driver_rear_door;
    }

    public void setHomepage_car_driver_rear_door(String homepage_car_driver_rear_door) {
        if (homepage_car_driver_rear_door == null){
            this.homepage_car_driver_rear_door = "";
        }else {
            this.homepage_car_driver_rear_door = homepage_car_driver_rear_door;
        }
    }

    public String getHomepage_car_light() {
        return homepage_car_light;
    }

    public void setHomepage_car_light(String homepage_car_light) {
        if (homepage_car_light == null){
            this.homepage_car_light = "";
        }else {
            this.homepage_car_light = homepage_car_light;
        }
    }

    public String getHomepage_car_lock() {
        return homepage_car_lock;
    }

    public void setHomepage_car_lock(String homepage_car_lock) {
        if (homepage_car_lock == null){
            this.homepage_car_lock = "";
        }else {
            this.homepage_car_lock = homepage_car_lock;
        }
    }

    public String getHomepage_car_side_door() {
        return homepage_car_side_door;
    }

    public void setHomepage_car_side_door(String homepage_car_side_door) {
        if (homepage_car_side_door == null){
            this.homepage_car_side_door = "";
        }else {
            this.homepage_car_side_door = homepage_car_side_door;
        }
    }

    public String getHomepage_car_side_door2() {
        return homepage_car_side_door2;
    }

    public void setHomepage_car_side_door2(String homepage_car_side_door2) {
        if (homepage_car_side_door2 == null){
            this.homepage_car_side_door2 = "";
        }else {
            this.homepage_car_side_door2 = homepage_car_side_door2;
        }
    }

    public String getHomepage_car_trunk() {
        return homepage_car_trunk;
    }

    public void setHomepage_car_trunk(String homepage_car_trunk) {
        if (homepage_car_trunk == null){
            this.homepage_car_trunk = "";
        }else {
            this.homepage_car_trunk = homepage_car_trunk;
        }
    }

    public String getHomepage_car_trunk_lock() {
        return homepage_car_trunk_lock;
    }

    public void setHomepage_car_trunk_lock(String homepage_car_trunk_lock) {
        if (homepage_car_trunk_lock == null){
            this.homepage_car_trunk_lock = "";
        }else {
            this.homepage_car_trunk_lock = homepage_car_trunk_lock;
        }
    }

    public String getHomepage_car_unlocking() {
        return homepage_car_unlocking;
    }

    public void setHomepage_car_unlocking(String homepage_car_unlocking) {
        if (homepage_car_unlocking == null){
            this.homepage_car_unlocking = "";
        }else {
            this.homepage_car_unlocking = homepage_car_unlocking;
        }
    }

    public String getHomepage_car_power_off() {
        return homepage_car_power_off;
    }

    public void setHomepage_car_power_off(String homepage_car_power_off) {
        this.homepage_car_power_off = homepage_car_power_off;
    }

    /**
     * 获取该车身图片的根目录
     *
     * @return 根目录
     */
    @Override
    public String getBaseDir() {
        // Without a theme or a body name there is no folder to point to, so "" is returned rather
        // than a partial path.
        if (theme == null || TextUtils.isEmpty(carBodyName)){
            return "";
        }
        // Example: root "/data/theme" and name "suv" give "/data/theme/car_body/suv" where the
        // separator is '/'.
        return theme.getRootDir() + File.separator + "car_body" + File.separator + carBodyName;
    }

    /**
     * 判断当前CarBody是否有效
     *
     * @return true：可用，false：不可用
     */
    @Override
    public boolean isValid() {
        // Only homepage_car is checked; the other images may be missing. isFile() is false for a
        // directory, so an empty homepage_car does not pass just because the base folder exists.
        String path = getBaseDir() + File.separator + this.homepage_car;
        // If getBaseDir is empty the path becomes the separator plus homepage_car, e.g.
        // "/homepage_car.png", a file at the filesystem root.
        File file = new File(path);
        // Creating the File does not touch the disk; isFile does the check and also returns false
        // for an unreadable or missing path.
        if (!file.isFile()) {
            return false;
        }
        return true;
    }
}
