/*
 * OnRefreshListener that holds the activity it refreshes. Its onRefresh body is native and is
 * linked by the static SoLoad295726598 call, which runs before any instance is built.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import ultra.ptr.listener.OnRefreshListener;

/**
 * 下拉刷新
 */
public class MyCarListActivity$3 implements OnRefreshListener {
    public final MyCarListActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$3.class);
    }

    public MyCarListActivity$3(MyCarListActivity activity) {
        this.this$0 = activity;
    }

    public native void onRefresh();
}
