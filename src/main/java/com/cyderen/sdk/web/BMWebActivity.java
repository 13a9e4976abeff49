/*
 * Starts loading the intent's URL and title right after the base setup.
 */
package com.cyderen.sdk.web;

import android.os.Bundle;

public class BMWebActivity extends BMBaseWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }
}
