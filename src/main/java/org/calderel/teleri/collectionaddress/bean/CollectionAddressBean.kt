/*
 * Holds a saved address, a point name and a detailed address, and makes it Parcelable so it can be
 * passed between components. writeToParcel and the parcel constructor handle the fields in the
 * same order, name then address, so each value is read back into its own field.
 */
package org.calderel.teleri.collectionaddress.bean

import android.os.Parcel
import android.os.Parcelable

import org.calderel.teleri.core.annotation.NotProguard

/**
 * @desc 收藏地址的实体
 */
@NotProguard
class CollectionAddressBean() : Parcelable {

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel falls back to empty, so both fields stay non-null.
        poiName = parcel.readString() ?: ""
        poiAddress = parcel.readString() ?: ""
    }

    companion object CREATOR : Parcelable.Creator<CollectionAddressBean> {
        override fun createFromParcel(parcel: Parcel): CollectionAddressBean {
            return CollectionAddressBean(parcel)
        }

        override fun newArray(size: Int): Array<CollectionAddressBean?> {
            return arrayOfNulls(size)
        }
    }

    var poiName: String = ""    //导航点名称

    var poiAddress: String = ""    //导航点详细地址

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(poiName)
        parcel.writeString(poiAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

}
