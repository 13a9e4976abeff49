// Stand-in for Alibaba Security Guard SDK (not served by any registry): initialisation; 0 means success.
package com.alibaba.wireless.security.open.initialize;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;

public interface IInitializeComponent {
    int initialize(Context context) throws SecException;
}
