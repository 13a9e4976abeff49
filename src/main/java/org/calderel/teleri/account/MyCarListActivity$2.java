package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.OnItemClickListener;

/**
 * Item-click listener for a MyCarListActivity that receives the tapped view and its position. The
 * onItemClick body is native and is linked by the static SoLoad295726598 call when the class
 * loads.
 */
public class MyCarListActivity$2 implements OnItemClickListener {
    public final MyCarListActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$2.class);
    }

    public MyCarListActivity$2(MyCarListActivity activity) {
        this.this$0 = activity;
    }

    public native void onItemClick(View view, int position);
}
