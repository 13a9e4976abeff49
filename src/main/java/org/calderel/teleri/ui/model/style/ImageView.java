/*
 * Image view style: a normal image file plus corner radius, a plain background colour and a
 * gradient list. Setters normalise input (negative radius to -1, null strings to "", null gradient
 * clears the list), and isValid accepts the style only when image_normal names an existing regular
 * file under getBaseDir.
 */
package org.calderel.teleri.ui.model.style;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class ImageView extends ImageBase {
    /**
     * -1 marks an unset radius; setCorner_radius(-3) stores -1 and setCorner_radius(8) stores 8.
     */
    public int corner_radius = -1;//圆角参数
    public String image_normal = "";//图片正常图片
    public List<String> bg_gradient = new ArrayList<>();//底色渐变
    public String bg_normal = "";//普通背景色

    public int getCorner_radius() {
        return corner_radius;
    }

    public void setCorner_radius(int corner_radius) {
        if (corner_radius > -1){
            this.corner_radius = corner_radius;
        }else {
            this.corner_radius = -1;
        }
    }

    public String getImage_normal() {
        return image_normal;
    }

    public void setImage_normal(String image_normal) {
        if (image_normal == null){
            this.image_normal = "";
        }else {
            this.image_normal = image_normal;
        }
    }

    public List<String> getBg_gradient() {
        return bg_gradient;
    }

    public void setBg_gradient(List<String> bg_gradient) {
        if (bg_gradient == null){
            this.bg_gradient.clear();
        }else {
            // Stores the caller's list itself, so later edits to it show through here.
            this.bg_gradient = bg_gradient;
        }
    }

    public String getBg_normal() {
        return bg_normal;
    }

    public void setBg_normal(String bg_normal) {
        if (bg_normal == null){
            this.bg_normal = "";
        }else {
            this.bg_normal = bg_normal;
        }
    }

    /**
     * isFile() is false for directories, so an empty image_normal does not pass just because the
     * base folder exists.
     */
    @Override
    public boolean isValid() {
        // !important image_normal对应的图片文件必须存在
        String path = getBaseDir() + File.separator + this.image_normal;
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        return true;
    }
}
