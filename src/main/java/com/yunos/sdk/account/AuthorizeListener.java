/*
 * Receives an authorization outcome: a token, an error, or a cancellation.
 */
package com.yunos.sdk.account;

public abstract interface AuthorizeListener {
	public abstract void onComplete(AccessToken paramAccessToken);
	public abstract void onError(AuthError paramAuthError);
	public abstract void onCancel();
}
