/*
 * Side-bar listener that scrolls the contact list to the first entry of a touched letter. It asks
 * the activity's adapter for that letter's position and moves the ListView there.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

public class BluetoothContactActivity$1 implements SideBar.OnTouchingLetterChangedListener {
    public final BluetoothContactActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BluetoothContactActivity$1.class);
    }

    public BluetoothContactActivity$1(BluetoothContactActivity bluetoothContactActivity) {
        this.this$0 = bluetoothContactActivity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        SortGroupMemberAdapter adapter = BluetoothContactActivity.access$000(this$0);
        // Only s.charAt(0) is used, so s must be non-empty. A -1 result, which also covers a null
        // adapter before contacts load, leaves the list where it is.
        int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
        if (position != -1) BluetoothContactActivity.access$100(this$0).setSelection(position);
    }
}
