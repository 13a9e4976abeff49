/*
 * Defines the search feature's validation error messages as compile-time String constants. They
 * cover initialization, coordinates, vin, keywords, category, poiId, geoobj, destination and user
 * location, each as a fixed English text.
 */
package com.cyderen.sdk.lbs.search

class SearchExpMsg {
    companion object {
        const val INIT_FIRST_ERR = "must init first"
        const val LAT_ILLEGAL = "lat is Illegal"
        const val LNG_ILLEGAL = "lng is Illegal"
        const val VIN_ILLEGAL = "vin is Illegal"
        const val KEYWORDS_ILLEGAL = "keywords can not be empty"
        const val KEYWORDS_AND_CATEGORY_ILLEGAL = "category & keywords can not be both empty"
        const val POIID_ILLEGAL = "poiId must be legal"
        const val GEOOBJ_ILLEGAL = "geoobj  is Illegal"
        const val DESTINATION_ILLEGAL = "destination is Illegal"
        const val USERLOC= "userLoc is ILlegal"
    }

}
