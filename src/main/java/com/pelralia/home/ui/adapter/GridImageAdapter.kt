/*
 * Backs a picture grid that works directly on the caller's list, so changes made elsewhere still
 * need a notify call, and its own delete button removes items from that same list. Taps go out
 * through OnItemClickListener, either onItemClick for a picture or openPicture for the add cell,
 * and long presses go through OnItemLongClickListener.
 */
package com.pelralia.home.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.pelralia.home.R
import com.pelralia.home.picture.engine.GlideEngine

/**
 * 选图九宫格：data 中的图片，后面跟一个"添加"格（view type 1，data 未满 selectMax 时显示）。
 * data 就是构造时传入的列表，外部对它的增删和交换直接反映到表格上。
 * 模板模式（hideAdd / hideDelete）不显示添加格和删除按钮。
 */
class GridImageAdapter(
    context: Context,
    val data: MutableList<LocalMedia>,
    private val hideAdd: Boolean,
    private val hideDelete: Boolean
) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    var selectMax = 9
    private val inflater = LayoutInflater.from(context)
    private var listener: OnItemClickListener? = null
    private var longClickListener: OnItemLongClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(v: View?, position: Int)

        /** 点击添加格 */
        fun openPicture()
    }

    fun interface OnItemLongClickListener {
        fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int, v: View)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.ivImage)
        val tvAdd: TextView = view.findViewById(R.id.tvAdd)
        val tvDel: TextView = view.findViewById(R.id.tvDel)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setItemLongClickListener(listener: OnItemLongClickListener) {
        longClickListener = listener
    }

    /** 追加图片；传入 data 本身时只刷新 */
    fun addData(list: List<LocalMedia>) {
        // Adding data to itself would duplicate every entry, hence the identity check.
        if (list !== data) data.addAll(list)
        notifyDataSetChanged()
    }

    private fun showAdd() = !hideAdd && data.size < selectMax

    /**
     * For example, selectMax 9 with 3 pictures gives 4 items, the last being the add cell; with 9
     * pictures, or with hideAdd, the count equals data.size.
     */
    override fun getItemCount(): Int = data.size + if (showAdd()) 1 else 0

    /**
     * While the add cell is hidden, no position equals data.size, so every position is a picture.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == data.size) TYPE_ADD else TYPE_PICTURE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.tvAdd.isVisible = true
            holder.ivImage.isVisible = false
            holder.tvDel.isVisible = false
            holder.itemView.setOnClickListener { listener?.openPicture() }
            // Holders are recycled, so the add cell clears any long-click listener left over from
            // a picture binding.
            holder.itemView.setOnLongClickListener(null)
            return
        }
        holder.tvAdd.isVisible = false
        holder.ivImage.isVisible = true
        holder.tvDel.isVisible = !hideDelete
        GlideEngine.createGlideEngine()
            .loadGridImage(holder.itemView.context, data[position].availablePath, holder.ivImage)
        holder.tvDel.setOnClickListener {
            // The position is read at click time because earlier deletions shift indexes after
            // binding; NO_POSITION fails the range check.
            val index = holder.absoluteAdapterPosition
            if (index in data.indices) {
                data.removeAt(index)
                // A full refresh also brings back the add cell once the count drops below
                // selectMax.
                notifyDataSetChanged()
            }
        }
        holder.itemView.setOnClickListener {
            listener?.onItemClick(it, holder.absoluteAdapterPosition)
        }
        holder.itemView.setOnLongClickListener {
            longClickListener?.onItemLongClick(holder, holder.absoluteAdapterPosition, it)
            // Returning true consumes the long press, so no normal click follows it.
            true
        }
    }

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_PICTURE = 2
    }
}
