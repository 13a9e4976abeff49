/*
 * Gives callers the single shared FlowService, typed as IFlowService, through one static call.
 */
package com.cyderen.sdk.flow

import com.cyderen.sdk.flow.service.FlowService
import com.cyderen.sdk.flow.service.IFlowService

class BMFlowManager {
    companion object {

        @JvmStatic
        fun bindService(): IFlowService {
            return FlowService.getInstance()
        }
    }
}
