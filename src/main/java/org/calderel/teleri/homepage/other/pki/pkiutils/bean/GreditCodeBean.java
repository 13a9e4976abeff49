/*
 * Models the JSON reply to the credit-code request, whose payload sits in a response object and
 * then a data object. PkiHelper walks that chain without null checks inside a try block, so a
 * missing level becomes a retry failure, and it passes random, aesKey and authenToken to the
 * security box.
 */
package org.calderel.teleri.homepage.other.pki.pkiutils.bean;

import java.io.Serializable;

public class GreditCodeBean implements Serializable {

    public ZebraBean zebra_carcloud_pkiverification_gen_creditcode_response;

    public ZebraBean getZebra_carcloud_pkiverification_gen_creditcode_response() {
        return zebra_carcloud_pkiverification_gen_creditcode_response;
    }

    public void setZebra_carcloud_pkiverification_gen_creditcode_response(ZebraBean zebra_carcloud_pkiverification_gen_creditcode_response) {
        this.zebra_carcloud_pkiverification_gen_creditcode_response = zebra_carcloud_pkiverification_gen_creditcode_response;
    }

    /**
     * Only wraps data; a null data makes the getRandom call in PkiHelper throw, which it reports
     * as a retry failure.
     */
    public static class ZebraBean implements Serializable{

        public DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }


    }

    /**
     * clientId, expire and userId are parsed but PkiHelper does not read them; expire is a long
     * and defaults to 0 when not set.
     */
    public static class DataBean implements Serializable {

        public String aesKey;
        public String authenToken;
        public String clientId;
        public long expire;
        public String random;
        public String userId;

        public String getAesKey() {
            return aesKey;
        }

        public void setAesKey(String aesKey) {
            this.aesKey = aesKey;
        }

        public String getAuthenToken() {
            return authenToken;
        }

        public void setAuthenToken(String authenToken) {
            this.authenToken = authenToken;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public String getRandom() {
            return random;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
