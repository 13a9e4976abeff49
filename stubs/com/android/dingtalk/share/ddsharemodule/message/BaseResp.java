// Stand-in for DingTalk share SDK (not served by any registry): DingTalk's answer: 0 ok, -2 cancelled, -3/-4 failed.
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseResp {
    public int mErrCode;
    public String mErrStr;
}
