/*
 * Certificate whitelist made of a status string and a list of entries, each holding issueBy and
 * issueTo strings that toString prints.
 */
package org.calderel.teleri.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 证书白名单：status 为 "enable" 时 list 生效。
 */
public class CertInfoBean {
    private String status;
    /**
     * Starts as an empty list, so a bean built with new returns no entries rather than null.
     */
    private List<WhiteListBean> list = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<WhiteListBean> getList() {
        return list;
    }

    public static class WhiteListBean {
        private String issueBy;
        private String issueTo;

        public String getIssueBy() {
            return issueBy;
        }

        public String getIssueTo() {
            return issueTo;
        }

        @Override
        public String toString() {
            return "issueBy=" + issueBy + ", issueTo=" + issueTo;
        }
    }
}
