/*
 * RecyclerView adapter that lists to-do subjects as colored text chips for a full-day view. The
 * caller sets the list and an optional click listener. setItemList only stores the reference and
 * does not notify the adapter, so the caller must refresh it after a change. Each bound row takes
 * its background and text colors from the item's getTodoDrawEventColor and reports taps on the
 * subject to the listener.
 */
package ui.partner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.utils.ListUtil

class VelvaLiaAdapter(private val context: Context): RecyclerView.Adapter<VelvaLiaAdapter.VelvaLiaViewHolder>() {
    private var items: List<VelvaLiaItemPojo>? = null
    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(itemClickListener: OnItemClickListener?){
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(items)
    }

    fun setItemList(itemList: List<VelvaLiaItemPojo>?){
        this.items = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VelvaLiaViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_todo_full_day, parent, false)
        return VelvaLiaViewHolder(view)
    }

    override fun onBindViewHolder(holder: VelvaLiaViewHolder, position: Int) {
        holder.bind(position, if (items!=null) items!![position] else null, context, itemClickListener)
    }

    class VelvaLiaViewHolder(view: View):RecyclerView.ViewHolder(view){

        private val subjectView = view.findViewById(R.id.id_tv_todo_flow_full_day) as TextView

        fun bind(position:Int , pojo: VelvaLiaItemPojo?, context: Context,itemListener: OnItemClickListener?){

            // A null item leaves the recycled view showing whatever it last bound.
            pojo?.let {
                subjectView.text = it.subject
                subjectView.setOnClickListener{ _ -> itemListener?.onItemClick(it) }
                val drawEventColor = it.getTodoDrawEventColor()
                // mutate() gives this row its own drawable state, so setting one row's color does
                // not recolor other views that share the same resource drawable.
                val drawable = (context.getDrawable(R.drawable.shape_button_green_normal_todo)!!.mutate() as GradientDrawable)
                drawable.setColor(drawEventColor.bgColor)
                subjectView.setBackgroundDrawable(drawable)
                subjectView.setTextColor(drawEventColor.txtColor)

            }

        }
    }

    interface OnItemClickListener{
        fun onItemClick(item: VelvaLiaItemPojo)
    }
}
