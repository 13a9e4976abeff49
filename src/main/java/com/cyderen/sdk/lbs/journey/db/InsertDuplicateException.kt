/*
 * Raised when an occurrence's uniqueId is already stored in the database.
 */
package com.cyderen.sdk.lbs.journey.db

import android.database.SQLException

class InsertDuplicateException(
        error: String
) : SQLException(error)
