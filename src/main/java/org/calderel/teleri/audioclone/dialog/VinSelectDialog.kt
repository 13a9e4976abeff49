/*
 * Dialog that lists VinTtsBean entries in a vertical, divided RecyclerView. The entries are sorted
 * in descending order of tts before being shown. The positive button passes the adapter's selected
 * VIN list to the listener and closes the dialog, or shows a toast and stays open if nothing is
 * selected.
 */
package org.calderel.teleri.audioclone.dialog

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyderen.sdk.audioclone.bean.VinTtsBean
import com.cyderen.sdk.uikit.view.BMDividerItemDecoration
import com.cyderen.sdk.uikit.widget.CustomDialog
import java.util.ArrayList
import java.util.Collections
import org.calderel.teleri.R
import org.calderel.teleri.audioclone.adapter.VinListAdapter

class VinSelectDialog(
    context: Context,
    private val mutableList: List<VinTtsBean>,
    private val listener: OnClickListener
) : CustomDialog(
    context, R.layout.dialog_audioclone_vin_select
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            addItemDecoration(BMDividerItemDecoration(mContext))
        }

        //重新排序
        Collections.sort(mutableList) { o1, o2 ->
            o2.tts.compareTo(o1.tts)
        }

        // The adapter gets the list after sorting. Collections.sort reorders the caller's list in
        // place, so the caller also sees the new order.
        val adapter = VinListAdapter(mContext, mutableList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        setPositiveButtonListener {
            val vinList = adapter.getVinList()
            when {
                // An empty selection keeps the dialog open, so the listener never receives an
                // empty list.
                vinList.isEmpty() -> {
                    toast("请选择启用的车机")
                }
                else -> {
                    // The dialog is dismissed only after the listener has received the selection.
                    listener.onClick(vinList)
                    dismiss()
                }
            }
        }
    }

    /** 列表点击接口 */
    interface OnClickListener {
        /**
         * Call back
         *
         * @param vinList 选择车机列表
         */
        fun onClick(vinList: ArrayList<String>)
    }
}
