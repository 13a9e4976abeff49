package com.cyderen.sdk.nosecretpay.service

/** 签约页面的入参：支付宝签约地址（空则只打开支付宝） */
class SGResponse(var url: String = "")
