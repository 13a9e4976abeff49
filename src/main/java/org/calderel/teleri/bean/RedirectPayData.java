package org.calderel.teleri.bean;

/**
 * Holds the redirect URL from a payment response, with a plain getter and setter.
 */
public class RedirectPayData {
    public String pay_redirect_url;

    public String getPay_redirect_url() {
        return pay_redirect_url;
    }

    public void setPay_redirect_url(String pay_redirect_url) {
        this.pay_redirect_url = pay_redirect_url;
    }
}
