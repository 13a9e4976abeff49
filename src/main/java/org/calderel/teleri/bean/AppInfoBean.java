/*
 * Plain holder for one app's label, icon, package name, two flags and a memory figure, all public
 * fields with no accessors.
 */
package org.calderel.teleri.bean;

import android.graphics.drawable.Drawable;

public class AppInfoBean {
    public String label;
    public Drawable icon;
    public String packName;
    public boolean isUser;

    public boolean isRom;

    public long processMemory;
}
