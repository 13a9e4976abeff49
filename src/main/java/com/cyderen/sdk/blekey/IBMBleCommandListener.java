/*
 * Reports, for each CommandTypeEnum, either the status on success or the failure reason.
 */
package com.cyderen.sdk.blekey;

public interface IBMBleCommandListener {

    // 查询状态或发送控车指令成功
    void onCommandSuccess(CommandTypeEnum command, int status);

    // 查询状态或发送控车指令失败
    void onCommandFailure(CommandTypeEnum command, int reason);

}
