/*
 * Carries the settings for opening a web page (a URL, whether to show a title, the title, a share
 * flag and four string fields) between Android components as a Parcelable, and can render itself
 * as JSON through Json.to. The Parcel constructor reads fields in the same order and types that
 * writeToParcel writes them, so the two must change together.
 */
package org.calderel.teleri.ui.windvareweb

import android.os.Parcel
import android.os.Parcelable
import org.calderel.teleri.core.annotation.NotProguard
import org.calderel.teleri.core.utils.Json

@NotProguard
data class BasicWebData @JvmOverloads constructor(
        var url: String,
        var isShowTitle: Boolean = false,
        var title: String = "",
        var isShare: Boolean = false,
        var appid: String = "",
        var pageid: String = "",
        var module: String = "",
        var moduleCallback: String = ""
) : Parcelable {
    companion object {
        const val BASIC_WEB_DATA = "BASIC_WEB_DATA"
        @JvmStatic
        fun emptyData(): BasicWebData {
            // Only url is given, so every other field takes its constructor default of false or
            // empty.
            return BasicWebData("")
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BasicWebData> = object : Parcelable.Creator<BasicWebData> {
            override fun createFromParcel(source: Parcel): BasicWebData = BasicWebData(source)
            override fun newArray(size: Int): Array<BasicWebData?> = arrayOfNulls(size)
        }
    }

    /**
     * A null string read from the parcel becomes an empty string, and a boolean is true only when
     * its int is exactly 1, matching the 1/0 encoding in writeToParcel.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            1 == source.readInt(),
            source.readString() ?: "",
            1 == source.readInt(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
    )

    fun toJsonString(): String {
        return Json.to(this)
    }

    override fun describeContents() = 0

    /**
     * Booleans go out as 1 or 0 ints, and the write order here must match the read order of the
     * Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeInt((if (isShowTitle) 1 else 0))
        writeString(title)
        writeInt((if (isShare) 1 else 0))
        writeString(appid)
        writeString(pageid)
        writeString(module)
        writeString(moduleCallback)
    }

    override fun toString(): String {
        return "BasicWebData(url='$url', isShowTitle=$isShowTitle, title='$title', isShare=$isShare, " +
                "appid='$appid', pageid='$pageid', module='$module', moduleCallback='$moduleCallback')"
    }
}
