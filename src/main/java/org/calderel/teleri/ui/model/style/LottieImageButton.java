/*
 * Keeps the animation file names a button uses when loading, normal and disabled, plus a list of
 * strings, and reads those files relative to the style directory that StyleBase.getBaseDir builds
 * from the theme. The three String setters turn null into an empty string, while
 * setBg_working_disable stores whatever list it is given. getJson returns a file's whole text and
 * getImagesFolder the directory that holds it, both resolved from the same base directory.
 */
package org.calderel.teleri.ui.model.style;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class LottieImageButton extends ImageButton {

    public String anim_loading = "";
    public String anim_normal = "";
    public String anim_disabled = "";
    public List<String> bg_working_disable = new ArrayList<>();

    public String getAnim_loading() {
        return anim_loading;
    }

    public void setAnim_loading(String anim_loading) {
        if (anim_loading == null) {
            this.anim_loading = "";
        } else {
            this.anim_loading = anim_loading;
        }
    }

    public String getAnim_normal() {
        return anim_normal;
    }

    public void setAnim_normal(String anim_normal) {
        if (anim_normal == null) {
            this.anim_normal = "";
        } else {
            this.anim_normal = anim_normal;
        }
    }

    public String getAnim_disabled() {
        return anim_disabled;
    }

    public void setAnim_disabled(String anim_disabled) {
        if (anim_disabled == null) {
            this.anim_disabled = "";
        } else {
            this.anim_disabled = anim_disabled;
        }
    }

    public String getImagesFolder (String fileName){
        // Takes the parent of baseDir/fileName and appends a separator, so a base of
        // "/r/style/o/2" with "anim/a.json" gives "/r/style/o/2/anim/".
        return new File(this.getBaseDir()+File.separator+fileName).getParent()+ File.separator ;
    }
    public String getJson(String fileName){
        FileInputStream fis = null ;
        try {
            String filePathStr = this.getBaseDir()+File.separator +fileName;
            File file = new File(filePathStr);
            // A missing path or a directory yields "", the same value a read error gives, so an
            // empty result does not tell the caller which of these happened.
            if ( !file.exists() || !file.isFile()){
                return  "";
            }
            fis = new FileInputStream(filePathStr);
            // The buffer is sized by available() and filled with a single read, then decoded as
            // UTF-8.
            byte[] allB = new byte[fis.available()];
            fis.read(allB);
            String js = new String(allB,"utf8");
            return js;
        } catch (Throwable e) {
            e.printStackTrace();
        }finally {
            if ( fis != null){
                try {
                    fis.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return  "";
    }


    public List<String> getBg_working_disable() {
        return bg_working_disable;
    }

    public void setBg_working_disable(List<String> bg_working_disable) {
        this.bg_working_disable = bg_working_disable;
    }
}
