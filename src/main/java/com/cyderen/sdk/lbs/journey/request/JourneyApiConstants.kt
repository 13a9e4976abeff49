/*
 * Relative endpoint paths for the journey backend, used both in the Retrofit POST annotations and
 * as the api value set on signed requests.
 */
package com.cyderen.sdk.lbs.journey.request

class JourneyApiConstants {
    companion object {
        /**
         * One upload path serves adding, updating and deleting schedules.
         */
        const val Schedule_update = "/v1/journey-manage/sdk/schedule/upload"
        const val Schedule_query = "/v1/journey-manage/sdk/schedule/query"
        const val Schedule_querysimple = "/v1/journey-manage/sdk/querysimple"
        const val FavoritesQuery = "/v1/journey-manage/sdk/query"
        const val FavoritesUpload = "/v1/journey-manage/sdk/modify"
    }

}
