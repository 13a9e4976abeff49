/*
 * Lets the user pick vehicles by VIN in a RecyclerView. Rows for vehicles without tts are shown
 * disabled with a notice. Tapping a row or its radio button toggles that VIN in a selection set,
 * which getVinList copies out in the order the VINs were picked.
 */
package org.calderel.teleri.audioclone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyderen.sdk.audioclone.bean.VinTtsBean
import org.calderel.teleri.R

/** 选择启用克隆声音的车辆：仅支持语音包（tts）的车可选，可多选 */
class VinListAdapter(private val context: Context, private val list: List<VinTtsBean>) :
    RecyclerView.Adapter<VinListAdapter.Holder>() {
    /**
     * Keyed by VIN rather than position, so the selection survives rebinding; LinkedHashSet keeps
     * pick order and ignores duplicates.
     */
    private val selected = LinkedHashSet<String>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val vin: TextView = view.findViewById(R.id.tv_vin)
        val status: TextView = view.findViewById(R.id.tv_bind_stataus)
        val check: RadioButton = view.findViewById(R.id.rb_select_vin)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.vin_item_layout, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.vin.text = bean.vin
        holder.status.text = if (bean.tts) "" else "该车机不支持自定义声音"
        holder.check.isEnabled = bean.tts
        holder.check.isChecked = selected.contains(bean.vin)
        // Disabling both the row and its radio button keeps unsupported vehicles from being
        // toggled.
        holder.itemView.isEnabled = bean.tts
        val toggle = View.OnClickListener {
            // remove returns false when the VIN was not selected, and in that case it is added, so
            // each click flips the state.
            if (!selected.remove(bean.vin)) selected.add(bean.vin)
            // Rebinds only this row so its radio button matches the set. adapterPosition is read
            // at click time because the row may have moved since binding.
            notifyItemChanged(holder.adapterPosition)
        }
        holder.itemView.setOnClickListener(toggle)
        holder.check.setOnClickListener(toggle)
    }

    /**
     * Returns a copy, so later toggles do not change a list already handed out.
     */
    fun getVinList(): ArrayList<String> = ArrayList(selected)
}
