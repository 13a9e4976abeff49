/*
 * Formats a push timestamp for list rows: today's times show hour and minute, other days show a
 * dated format.
 */
package org.calderel.teleri.mc.ui.msglist

import org.calderel.teleri.ui.utils.DateUtils

class MessageListViewUtils {
    companion object {
        fun parseTime(push_time: Long): String {
            val timeDay = DateUtils.getTimeDay(push_time)
            val timeYear = DateUtils.getTimeYear(push_time)
            val timeMouth = DateUtils.getTimeMouth(push_time)

            val parseTime: String
            // Year, month and day are each compared with today's.
            if (timeYear == DateUtils.getYear() && timeMouth == DateUtils.getMonth() && timeDay == DateUtils.getCurrentMonthDay()) {
                parseTime = DateUtils.getHourMinFormat(push_time)
            } else {
                parseTime = DateUtils.getYYMMddPointFormat(push_time)
            }
            return parseTime
        }
    }

}
