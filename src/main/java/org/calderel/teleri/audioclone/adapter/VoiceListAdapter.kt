/*
 * Shows the user's cloned voices in a RecyclerView and sends each row's button taps to an
 * OnVoiceListAdapterListener. The status text and action button depend on voiceStatus. CREATING
 * shows progress and hides the action, and SUCCESS offers audition and activation. Any other
 * status offers submit once no texts remain, or continue recording otherwise. Tapping a row
 * toggles its rename/delete menu; open positions live in one set shared by all rows, and in Single
 * mode opening one row closes the rest.
 */
package org.calderel.teleri.audioclone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyderen.sdk.audioclone.bean.VoiceBean
import com.daimajia.swipe.util.Attributes
import org.calderel.teleri.R
import org.calderel.teleri.audioclone.OnVoiceListAdapterListener

/**
 * 我的克隆声音列表。状态：ACTIVE 录制中（未录完继续录制，录完可提交训练）、CREATING 训练中、
 * SUCCESS 已完成（试听、启用）。点按一行展开重命名/删除，Single 模式下同时只展开一行。
 */
class VoiceListAdapter(private val context: Context, private val voices: MutableList<VoiceBean>) :
    RecyclerView.Adapter<VoiceListAdapter.Holder>() {
    /**
     * Single allows one open menu at a time; any other mode lets several stay open.
     */
    var mode: Attributes.Mode = Attributes.Mode.Single
    /**
     * Open menus are tracked by adapter position, not by voice, which is why removeData clears the
     * set once positions shift.
     */
    private val opened = HashSet<Int>()
    private var listener: OnVoiceListAdapterListener? = null

    fun setVoiceListAdapterListener(listener: OnVoiceListAdapterListener) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_voice_name)
        val status: TextView = view.findViewById(R.id.tv_voice_status)
        val action: TextView = view.findViewById(R.id.tv_voice_action)
        val activate: TextView = view.findViewById(R.id.tv_voice_activate)
        val menu: View = view.findViewById(R.id.ll_voice_menu)
        val rename: View = view.findViewById(R.id.tv_voice_rename)
        val delete: View = view.findViewById(R.id.tv_voice_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_audioclone_voice, parent, false))

    override fun getItemCount() = voices.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = voices[position]
        holder.name.text = bean.voiceName
        // Holders are reused, so visibility is reset before the status branch. Otherwise a row
        // could keep the activate button or hidden action left by another voice.
        holder.activate.visibility = View.GONE
        holder.action.visibility = View.VISIBLE
        when (bean.voiceStatus) {
            "CREATING" -> {
                // A null trainingProgress prints as 0, giving "创建中 0%".
                holder.status.text = "创建中 ${bean.trainingProgress ?: "0"}%"
                holder.action.visibility = View.GONE
            }
            "SUCCESS" -> {
                // A finished voice with any entry in vinStatusList counts as enabled; otherwise it
                // counts as completed.
                holder.status.text = if (bean.vinStatusList.isNullOrEmpty()) "已完成" else "已启用"
                holder.action.text = "试听"
                holder.action.setOnClickListener { listener?.onVoiceAudition(holder.adapterPosition, bean) }
                holder.activate.visibility = View.VISIBLE
                holder.activate.setOnClickListener { listener?.onActivateVoice(holder.adapterPosition, bean) }
            }
            else -> if (bean.audioTextList.isNullOrEmpty()) {
                holder.status.text = "录制完成"
                holder.action.text = "提交"
                holder.action.setOnClickListener { listener?.onSubmitTrainTask(holder.adapterPosition, bean) }
            } else {
                // The recorded count is the total minus the texts still listed; for example, a
                // total of 20 with 5 left shows "已录 15/20".
                holder.status.text = "已录 ${bean.totalOriginAudioTextNum - bean.audioTextList.size}/${bean.totalOriginAudioTextNum}"
                holder.action.text = "继续录制"
                holder.action.setOnClickListener { listener?.onVoiceContinue(holder.adapterPosition, bean) }
            }
        }
        // Menu visibility follows the shared set on every bind, so the notifyDataSetChanged below
        // redraws every row with its new open state.
        holder.menu.visibility = if (opened.contains(position)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            // Computed before the set is cleared, so in Single mode tapping the open row closes it
            // and tapping another row opens only that one.
            val open = !opened.contains(pos)
            if (mode == Attributes.Mode.Single) opened.clear()
            if (open) opened.add(pos) else opened.remove(pos)
            notifyDataSetChanged()
        }
        holder.rename.setOnClickListener { listener?.onReNameVoice(holder.adapterPosition, bean) }
        holder.delete.setOnClickListener { listener?.onDeleteVoice(holder.adapterPosition, bean) }
    }

    fun removeData(position: Int) {
        // Positions outside the list, such as -1, are ignored instead of throwing.
        if (position < 0 || position >= voices.size) return
        voices.removeAt(position)
        // All menus close, because open positions after the removed one would now point at the
        // next voice.
        opened.clear()
        notifyItemRemoved(position)
    }
}
