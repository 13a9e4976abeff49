/*
 * Holds the relative API paths that request classes assign to the signed request's api in prepare.
 * All begin with /v1/, and only Share sits under mobile-service.
 */
package com.cyderen.sdk.lbs.search.request

class SearchApiConstants {

    companion object{

        /**
         * As const vals these are inlined at compile time, so callers must be recompiled after a
         * change.
         */
        const val Sp = "/v1/lbs-service/sdk/banma/sp"

        const val Poi = "/v1/lbs-service/sdk/poi/search"

        const val Id = "/v1/lbs-service/sdk/id/search"

        const val Near = "/v1/lbs-service/sdk/near/search"

        const val Tip = "/v1/lbs-service/sdk/tip/search"

        const val Recommend = "/v1/lbs-service/sdk/mobile/recommend"

        const val Box = "/v1/lbs-service/sdk/box/search"

        const val SpList = "/v1/lbs-service/sdk/sp/list"

        const val Classify = "/v1/lbs-service/sdk/classify/search"

        const val Share = "/v1/mobile-service/sdk/location2car/share"
    }

}
