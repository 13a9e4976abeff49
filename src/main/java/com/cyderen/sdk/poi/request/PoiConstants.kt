/*
 * Holds the API names used by the request classes in this package, plus a helper that turns a
 * semicolon-separated string of key=value pairs into a parameter map. The names are mutable
 * companion vars, set in their declarations and again by the init block. Reassigning one changes
 * what every later request reports from getApiName.
 */
package com.cyderen.sdk.poi.request

import android.util.ArrayMap

class PoiConstants {

    companion object PoiConstantsCompanion {

        var classifyApi = "zebra.activity.mobile.search.classify"

        var keywordApi = "zebra.lbs.mapservice.keyword"

        var poiTipApi = "zebra.lbs.mapservice.poitip"

        var recommendPoiApi = "zebra.activity.mobile.remmend.poi"

        var shareBizIdApi = "zebra.carcloud.mobile.location.share.with.bizid"

        var poiLatLngApi = "zebra.lbs.mapservice.poilatlng"

        var poiIdApi = "zebra.lbs.mapservice.poiid"

        var poiBoxApi = "zebra.lbs.mapservice.poibox"

        // Parses "key=value;key=value" into a map; any malformed entry clears the whole result
        fun parseParams(param: String?): Map<String, String> {
            val params = ArrayMap<String, String>()
            if (isBlank(param)) {
                return params
            }
            try {
                // A trailing semicolon yields an empty last piece that dropLastWhile removes, so
                // "a=1;" gives one entry. Blank pieces in the middle are skipped below.
                val splitArray = param?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                if (splitArray == null || splitArray.isEmpty()) {
                    return params
                }
                for (split in splitArray) {
                    if (isBlank(split)) {
                        continue
                    }
                    val keyValue = split.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Only the first two pieces count, so "a=1=2" maps a to 1, and a duplicate key
                    // keeps the later value. "b" or "b=" has no second piece, so the index throws
                    // and the catch empties the map.
                    params[keyValue[0]] = keyValue[1]
                }
            } catch (e: Exception) {
                params.clear()
            }
            return params
        }

        fun isBlank(value: String?): Boolean {
            // Trims every character up to and including space, and also treats the literal text
            // "null", in any case, as blank.
            return value == null || value.trim { it <= ' ' }.isEmpty() || value.trim { it <= ' ' }.equals("null", ignoreCase = true)
        }

        init {
            classifyApi = "zebra.activity.mobile.search.classify";

            keywordApi = "zebra.lbs.mapservice.keyword";

            poiTipApi = "zebra.lbs.mapservice.poitip";

            recommendPoiApi = "zebra.activity.mobile.remmend.poi";

            shareBizIdApi = "zebra.carcloud.mobile.location.share.with.bizid";

            poiLatLngApi = "zebra.lbs.mapservice.poilatlng";

            poiIdApi = "zebra.lbs.mapservice.poiid";

            poiBoxApi = "zebra.lbs.mapservice.poibox";
        }
    }

}
