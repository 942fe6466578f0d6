package app.todo.adapter

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.velvalia.TodoRingtoneManager
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.RingtoneUtil

/**
 * 铃声列表：每一行要显示的内容
 *
 */
class RingtoneAdapter(private val context: Context) : RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder>() {
    var itemList: List<TodoRingtoneManager.RingToneType>? = null

    /**
     * Each row's ringName is compared with this value to decide which row shows the selected icon.
     */
    private var selectedRingName: String = TodoRingtoneManager.getDefaultRingName()
    /**
     * The preview most recently started by handleClick, kept so that a later tap can stop it.
     */
    private var currentRingtone: Ringtone? = null

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val ringtone = itemList?.get(position)
        // The lambda passes this adapter to handleClick, which reads and writes the adapter's
        // state through that parameter.
        holder.bind(position, ringtone, context, { type: TodoRingtoneManager.RingToneType?, viewHolder: RingtoneViewHolder ->
            handleClick(this, type, viewHolder)
        }, selectedRingName)
    }

    private fun handleClick(
        adapter: RingtoneAdapter,
        type: TodoRingtoneManager.RingToneType?,
        viewHolder: RingtoneViewHolder,
    ) {
        // A tap on a row without a type is ignored.
        if (null == type) {
            return
        }

        // 点击的是当前选中的，停
        if (adapter.selectedRingName == type.ringName) {
            // Tapping the selected tone while it plays only stops it. If it is not playing,
            // control falls through, and the tone is fetched and played again.
            if (null != adapter.currentRingtone) {
                if (adapter.currentRingtone!!.isPlaying()) {
                    adapter.currentRingtone!!.stop()
                    return
                }
            }
        } else {
            // 2. 正在播，别处选中，下一个了, // 点开，保存，播放

            adapter.selectedRingName = type.ringName
            TodoRingtoneManager.setDefaultRingName(adapter.selectedRingName)

            if (null != adapter.currentRingtone) {
                if (adapter.currentRingtone!!.isPlaying()) {
                    adapter.currentRingtone!!.stop()
                }
            }
        }

        // Redraws every row so the selected icon moves to the new choice.
        adapter.notifyDataSetChanged()

        // A new Ringtone is fetched for every play and replaces the previous reference. If the
        // lookup returns null, nothing plays.
        adapter.currentRingtone = RingtoneUtil.getRingtoneByUriPath(adapter.context, RingtoneManager.TYPE_NOTIFICATION, type.getRingUrl(adapter.context))
        if (null != adapter.currentRingtone) {
            adapter.currentRingtone!!.play()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_todo_ring, parent, false)

        return RingtoneViewHolder(view)
    }

    class RingtoneViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are nullable, so a layout without one of these ids only skips that update.
         */
        private val nameText: TextView? = itemView.findViewById<TextView>(R.id.tv_ring_name)
        private val selectedIcon: ImageView? = itemView.findViewById<ImageView>(R.id.iv_ring_selected)

        private val itemLayout: RelativeLayout? = itemView.findViewById<RelativeLayout>(R.id.rl_todo_ring_item)

        private fun dispatchClick(
            clickListener: (TodoRingtoneManager.RingToneType?, RingtoneViewHolder) -> Unit,
            type: TodoRingtoneManager.RingToneType?,
            viewHolder: RingtoneViewHolder,
            view: View,
        ) {
            clickListener.invoke(type, viewHolder)
        }

        fun bind(
            position: Int,
            type: TodoRingtoneManager.RingToneType?,
            context: Context,
            clickListener: (TodoRingtoneManager.RingToneType?, RingtoneViewHolder) -> Unit,
            selectRingName: String,
        ) {
            // With no type, the row gets no new click handler or text and keeps whatever a
            // recycled holder showed.
            if (null == type) {
                return
            }

            itemLayout?.setOnClickListener { view ->
                dispatchClick(
                    clickListener,
                    type,
                    this,
                    view,
                )
            }

            // A displayNameId of 0 skips the string lookup and leaves the name text unchanged.
            if (type.displayNameId != 0) {
                nameText?.text = context.resources.getString(type.displayNameId)
            }

            // Only the row whose ringName equals selectRingName shows the icon. All other rows
            // hide it, so recycled rows do not keep a stale mark.
            selectedIcon?.visibility = if (TextUtils.equals(selectRingName, type.ringName)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
