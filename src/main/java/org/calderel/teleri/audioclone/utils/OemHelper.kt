/*
 * A process-wide mutable holder for two codes, each empty until it is assigned.
 */
package org.calderel.teleri.audioclone.utils

/**
 * des : OemHelper
 */
object OemHelper {

    var oemCode: String = ""
    var brandCode: String = ""
}
