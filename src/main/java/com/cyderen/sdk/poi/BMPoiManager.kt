/*
 * Entry point for the POI module: bindHelper returns PoiHelperImpl.instance typed as IPoiHelper.
 */
package com.cyderen.sdk.poi

import com.cyderen.sdk.poi.helper.IPoiHelper
import com.cyderen.sdk.poi.helper.PoiHelperImpl

class BMPoiManager {

    companion object {

        @JvmStatic
        fun bindHelper(): IPoiHelper {
            return PoiHelperImpl.instance
        }
    }

}
