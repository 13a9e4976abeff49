package com.cyderen.sdk.core.listener

import com.cyderen.sdk.core.beans.ThirdLoginBean

/**
 * 第三方登录结果回调
 */
interface OnThirdLoginListener : BMResultCallback<ThirdLoginBean>
