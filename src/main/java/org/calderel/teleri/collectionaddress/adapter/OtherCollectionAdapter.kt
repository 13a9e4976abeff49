/*
 * Binds each CollectionAddressBean in the list to a row of item_other_collection_adapter, showing
 * its point name and address. The base adapter supplies the holder and calls convert for each
 * position.
 */
package org.calderel.teleri.collectionaddress.adapter

import android.content.Context
import android.widget.TextView

import org.calderel.teleri.R
import org.calderel.teleri.collectionaddress.bean.CollectionAddressBean
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter
import org.calderel.teleri.ui.adapter.RecyclerViewHolder

class OtherCollectionAdapter constructor(context: Context, date: List<CollectionAddressBean>) :
        BaseRecyclerAdapter<CollectionAddressBean>(context, date, R.layout.item_other_collection_adapter) {

    /**
     * A null holder skips binding; a null item sets both texts to null.
     */
    override fun convert(holder: RecyclerViewHolder?, position: Int, item: CollectionAddressBean?) {
        val poi_name = holder?.getView<TextView>(R.id.poi_name)
        val poi_address = holder?.getView<TextView>(R.id.poi_address)
        poi_name?.text = item?.poiName
        poi_address?.text = item?.poiAddress
    }


}
