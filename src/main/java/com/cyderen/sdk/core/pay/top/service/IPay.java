/*
 * Declares the payment operations an implementation must provide: card signing, its status query,
 * unsigning, payment and payment status. Each method returns an RxJava Disposable and hands its
 * outcome to a BMResultCallback typed to that step's bean, so no method returns data directly.
 */
package com.cyderen.sdk.core.pay.top.service;

import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.pay.top.bean.PayBean;
import com.cyderen.sdk.core.pay.top.bean.PayStatusBean;
import com.cyderen.sdk.core.pay.top.bean.SignBean;
import com.cyderen.sdk.core.pay.top.bean.SignStatusBean;

import io.reactivex.disposables.Disposable;

public interface IPay {

    Disposable sign(String orderId, String bankCardPreMobile, String merchantId, final BMResultCallback<SignBean> callback);

    Disposable getSignStatus(final String orderId, final String businessCode, String signType, final BMResultCallback<SignStatusBean> callback);

    /**
     * Reports only success or failure, as a Boolean, rather than a bean.
     */
    Disposable unSign(final String contractId, final String bankCardPreMobile, String smsCode, String businessCode,final BMResultCallback<Boolean> callback);

    Disposable pay(String orderId, String vehicleId, String businessCode, final BMResultCallback<PayBean> callback);

    Disposable getPayStatus(String orderId, String businessCode, String payId, final BMResultCallback<PayStatusBean> callback);

}
