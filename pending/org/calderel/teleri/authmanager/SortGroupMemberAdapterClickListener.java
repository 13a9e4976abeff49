package org.calderel.teleri.authmanager;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.ContactBean;

/**
 * Click handler tied to one contact row. It fixes the adapter and the bean at construction for the
 * native onClick.
 */
public class SortGroupMemberAdapterClickListener implements View.OnClickListener{
    /**
     * Both fields are final, so one listener always refers to the same row.
     */
    public final SortGroupMemberAdapter adapter;
    public final ContactBean bean;

    static {
        // registers the native method implementations of this class
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SortGroupMemberAdapterClickListener.class);
    }

    public SortGroupMemberAdapterClickListener(SortGroupMemberAdapter adapter, ContactBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public native void onClick(View v);
}
