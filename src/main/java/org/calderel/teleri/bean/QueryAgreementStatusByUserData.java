/*
 * Holds the buyer_alipay_account, buyer_alipay_account_no and agreement_status strings for one
 * user.
 */
package org.calderel.teleri.bean;

/**
 * 签约接口QueryAgreementStatusByUserBean的data部分
 * 
 */
public class QueryAgreementStatusByUserData {

	private String buyer_alipay_account;
	private String buyer_alipay_account_no;
	/**
	 * A string status, so compare it with equals; this class does not define its allowed values.
	 */
	private String agreement_status;
	public String getBuyer_alipay_account() {
		return buyer_alipay_account;
	}
	public String getBuyer_alipay_account_no() {
		return buyer_alipay_account_no;
	}
	public String getAgreement_status() {
		return agreement_status;
	}
	public void setBuyer_alipay_account(String buyer_alipay_account) {
		this.buyer_alipay_account = buyer_alipay_account;
	}
	public void setBuyer_alipay_account_no(String buyer_alipay_account_no) {
		this.buyer_alipay_account_no = buyer_alipay_account_no;
	}
	public void setAgreement_status(String agreement_status) {
		this.agreement_status = agreement_status;
	}
	
}
