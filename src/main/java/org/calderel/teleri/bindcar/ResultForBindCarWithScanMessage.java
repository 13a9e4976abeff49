/*
 * Holds one message string, passed in through the constructor as msg.
 */
package org.calderel.teleri.bindcar;

public class ResultForBindCarWithScanMessage {

    public String msg;



    public ResultForBindCarWithScanMessage(String msg) {
        this.msg = msg;
    }

}
