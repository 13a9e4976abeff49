/*
 * Gives a presenter the trip message list screen's Context.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.interfaces;

import android.content.Context;

public interface ITripMessageListActivity {
    Context getContext();
}
