/*
 * Binds a list of goods to a RecyclerView but shows at most one row. That row is the first entry,
 * drawn from the item_vip layout with a struck-through original yearly price and a current yearly
 * price. A click on the row passes its position to whichever OnItemClick was last given to
 * setClickListener.
 */
package com.pelralia.home.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.home.R
import com.pelralia.home.bean.GoodsBean

class GoodsAdapter(private val dataList: ArrayList<GoodsBean>?, private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var clickListener: OnItemClick? = null
    fun setClickListener(clickListener: OnItemClick?) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_vip, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! cannot fail here, because getItemCount returns 0 for a null list, so binding only
        // ever happens for position 0 of a non-empty list.
        val bean: GoodsBean? = dataList!![position]
        val tvCurrentPrice = holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice)
        val tvOriginPrice = holder.itemView.findViewById<TextView>(R.id.tvOriginPrice)
        val orginPriceStr = String.format(
            "原价%s/年",
            bean?.originalPrice
        )
        tvOriginPrice.text = orginPriceStr
        // Assigning the flags replaces any the paint already had, so anti-aliasing is set again
        // together with the strike-through.
        tvOriginPrice.paint.flags =
            Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        val currentPriceStr = String.format("现价%s/年", bean?.currentPrice)
        tvCurrentPrice.text = currentPriceStr
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener { clickListener?.click(position) }
    }

    // Only a single item is shown whenever there is any data
    override fun getItemCount() = if (dataList != null && dataList.isNotEmpty()) 1 else 0

    override fun getItemId(position: Int) = position.toLong()

    interface OnItemClick {
        fun click(pos: Int)
    }

}
