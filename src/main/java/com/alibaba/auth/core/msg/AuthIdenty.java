/*
 * Plain holder of a username, device identifiers, a business id and a challenge; toString prints
 * every field in brackets, with "null" for unset ones.
 */
package com.alibaba.auth.core.msg;

public class AuthIdenty {
	public String username; // name
	public String umid; // 设备指纹
	public String facetid; // 设备类型
	public String aaid; // 业务ID
	public String challenge; // challenge

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[username :").append(username).append("]");
		sb.append("[umid :").append(umid).append("]");
		sb.append("[facetid :").append(facetid).append("]");
		sb.append("[aaid :").append(aaid).append("]");
		sb.append("[challenge :").append(challenge).append("]");
		return sb.toString();
	}
}
