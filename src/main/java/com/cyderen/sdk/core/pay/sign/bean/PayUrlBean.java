/*
 * Holds a single pay_redirect_url string, named to match its JSON key.
 */
package com.cyderen.sdk.core.pay.sign.bean;

public class PayUrlBean {

    public String pay_redirect_url;
}
