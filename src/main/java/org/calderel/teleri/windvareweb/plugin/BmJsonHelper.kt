/*
 * Turns a JSON object string into a flat map of its top-level keys for the bridge handlers.
 */
package org.calderel.teleri.windvareweb.plugin

import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class BmJsonHelper {

    companion object {

        /**
         * Returns null for a null, empty or malformed string, so callers must null-check. Nested
         * objects and arrays stay as JSONObject and JSONArray, and JSON null stays
         * JSONObject.NULL; {"oem":"x","n":3} gives oem to "x" and n to Integer 3.
         */
        fun getMap(jsonString: String?): Map<String, Any>? {
            if (jsonString != null && jsonString.isNotEmpty()) {
                try {
                    var jsonObject = JSONObject(jsonString)
                    var keyIter: Iterator<String> = jsonObject.keys()
                    var key: String
                    var value: Any
                    var valueMap: MutableMap<String, Any> = HashMap<String, Any>()
                    while (keyIter.hasNext()) {
                        key = keyIter.next()
                        value = jsonObject[key]
                        valueMap[key] = value
                    }
                    return valueMap
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }
}
