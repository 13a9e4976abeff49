/*
 * Lists error kinds, each pairing a readable message with a numeric code from 1 to 22, so numeric
 * codes from lower layers can be turned back into a described error. msgOf and errorCodeOf scan
 * the constants in declaration order and return the first match, or null when nothing matches.
 */
package com.syroria;

public enum ExceptionInfo {
	
	error_seed_failed("gen seed failed", 1),
	error_setup_failed("set up failed", 2),
	error_rsa_gen_key_faild("gen rsa key failed", 3),
	error_write_pubkey_der_failed("write public key der failed", 4),
	error_write_prikey_der_failed("write private key der failed", 5),
	error_save_failed("save failed", 6),
	error_get_failed("get failed", 7),
	error_delete_failed("delete failed", 8),
	error_parse_key_failed("parse key failed", 9),
	error_csr_set_subject_name_failed("csr set subject name failed", 10),
	error_write_csr_der_failed("write csr der failed", 11),
	error_info_from_type_failed("get info failed", 12),
	error_sign_failed("sign failed", 13),
	error_pkcs1_v15_verify_failed("pkcs1_v15 verify failed", 14),
	error_pss_verify_failed("pss verify failed", 15),
	error_crt_parse_failed("crt parse failed", 16),
	error_encode_failed("encode failed", 17),
	error_decode_failed("decode failed", 18),
	error_mbedtls_x509_time("crt expired", 19),
	error_params("params error", 20),
	error_ecp_gen_key_faile("gen ecc key failed", 21),
	error_ecc_signature_failed("ecc verify error", 22);

	public String msg;

	public int errorCode;

	ExceptionInfo(String msg, int errorCode) {
		this.msg = msg;
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Setters change the shared enum constant for the whole process, so later lookups by message
	 * or code see the new value.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * A null msg matches nothing because equals(null) is false, so it returns null; "sign failed"
	 * yields error_sign_failed.
	 */
	public static ExceptionInfo msgOf(String msg) {
		for (ExceptionInfo exceptionInfo : ExceptionInfo.values()) {
			if (exceptionInfo.getMsg().equals(msg)) {
				return exceptionInfo;
			}
		}
		return null;
	}

	/**
	 * Codes are unique, so at most one constant matches; 0, which callers treat as success,
	 * returns null.
	 */
	public static ExceptionInfo errorCodeOf(int errorCode) {
		for (ExceptionInfo exceptionInfo : ExceptionInfo.values()) {
			if (exceptionInfo.getErrorCode() == errorCode) {
				return exceptionInfo;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "ExceptionInfo{"
				+ "msg='" + msg + '\''
				+ ", errorCode=" + errorCode
				+ '}';
	}
}
