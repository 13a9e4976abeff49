/*
 * Holds the string tags found in PKI failure messages. Matching is by these exact lowercase
 * values, so a new failure kind needs its own constant here.
 */
package org.calderel.teleri.homepage.other.pki.pkiutils;

/** PKI 流程失败信息（错误页地址或失败类型）里的标记，PkiActivity 按它们选错误面板 */
public class PkiConstant {
    public static final String MESG_ERROR_NET = "net_error";
    public static final String MESG_ERROR_RETRY = "need_retry";
    public static final String MESG_ERROR_OUTTIME = "out_time";
    public static final String MESG_VIP_ERROR = "vip_error";
    public static final String MESG_PKI_CUSTOMERNO_EMPTY = "customerno_empty";
    public static final String MESG_ERROR_LOGOUT = "logout";
    public static final String MESG_ERROR_FROZEN = "frozen";
    public static final String MESG_DOWNLOAD = "download";
}
