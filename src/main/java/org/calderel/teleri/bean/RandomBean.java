/*
 * Holds the reply to a random-number request: data holding rav_code, and a request id.
 */
package org.calderel.teleri.bean;

/**
 * @description: 手机端获取随机数返回结果。
 */
public class RandomBean {

    public RandomData data;
    public String req_id;

    public static class RandomData {
        public String rav_code;

        @Override
        public String toString() {
            return "RandomData [rav_code=" + rav_code + "]";
        }
    }

    @Override
    public String toString() {
        return "RandomBean [data=" + data + ", req_id=" + req_id + "]";
    }

}
