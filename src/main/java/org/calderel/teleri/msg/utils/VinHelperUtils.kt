/*
 * Filters messages by vehicle. For message types in the lists, a message passes only when its vin
 * equals the current account's vin, and every other type passes unchecked.
 */
package org.calderel.teleri.msg.utils

import org.calderel.teleri.core.Framework
import org.calderel.teleri.msg.group.VehicleGroup
import org.calderel.teleri.msg.message.MessageBase

class VinHelperUtils {
    companion object {
        @JvmField
        val VIN_MSG_TYPES = listOf("W-002", "vehicle_control")
        @JvmField
        val VIN_ACTION_TYPES = listOf("L-001", "L-002", "vehicle_svt", "vehicle_alarm", "Y-002", "Y-003")
        @JvmField
        val VEHICLE_MSG_TYPE = VehicleGroup.msgTypes

        fun vinCheck(messageBase: MessageBase): Boolean {
            // Plain messages use VIN_MSG_TYPES. For example, a "W-002" message whose vin differs
            // from the account's returns false, while a type in neither list returns true.
            return if (VIN_MSG_TYPES.contains(messageBase.msg_type)) Framework.getAccountInject().getVin() == messageBase.vin else true
        }

        /**
         * Action messages of these types only pass when their vin matches the current account's vin.
         */
        fun vinActionCheck(messageBase: MessageBase): Boolean {
            return if (VIN_ACTION_TYPES.contains(messageBase.msg_type)) Framework.getAccountInject().getVin() == messageBase.vin else true
        }
    }

}
