/*
 * Holds a trip's start and end coordinates and a navigation mode as nullable strings, and flattens
 * them into an Android Parcel and rebuilds them through CREATOR.
 */
package org.calderel.teleri.windvareweb.plugin

import android.os.Parcel
import android.os.Parcelable

data class NavData(
        var endLat: String?,
        var endLng: String?,
        var navMode: String?,
        var startLat: String?,
        var startLng: String?
): Parcelable{
    /**
     * Reads the fields in the order writeToParcel writes them, so changing one order without the
     * other would swap values between fields.
     */
    constructor(source: Parcel): this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()) {

    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(endLat)
        writeString(endLng)
        writeString(navMode)
        writeString(startLat)
        writeString(startLng)
    }

    /**
     * Zero, since the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavData> = object : Parcelable.Creator<NavData> {
            override fun createFromParcel(source: Parcel): NavData = NavData(source)
            override fun newArray(size: Int): Array<NavData?> = arrayOfNulls(size)
        }
    }
}
