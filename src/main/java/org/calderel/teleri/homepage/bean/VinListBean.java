/*
 * Wraps a list of VinInfoBean in a public field that starts as an empty ArrayList, so it is
 * non-null until something replaces it. The accessors are native and are registered by the static
 * block through SoLoad295726598.
 */
package org.calderel.teleri.homepage.bean;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class VinListBean {

    public List<VinInfoBean> data = new ArrayList<>();

    public native List<VinInfoBean> getData();

    public native void setData(List<VinInfoBean> data);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinListBean.class);
    }
}
