/*
 * Holds the JSON reply to the certificate apply and update requests, parsed with Json.from.
 * PkiHelper treats a missing data object as failure, otherwise saves the bytes of certData and the
 * certSN string in the security box; it does not read status.
 */
package org.calderel.teleri.homepage.other.pki.pkiutils.bean;

import java.io.Serializable;

public class ApplyCertBean implements Serializable {

    public CertData data;

    public CertData getData() {
        return data;
    }

    public void setData(CertData data) {
        this.data = data;
    }

    public static class CertData implements Serializable {

        public int status;
        public String certData;
        public String certSN;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCertData() {
            return certData;
        }

        public void setCertData(String certData) {
            this.certData = certData;
        }

        public String getCertSN() {
            return certSN;
        }

        public void setCertSN(String certSN) {
            this.certSN = certSN;
        }
    }
}
