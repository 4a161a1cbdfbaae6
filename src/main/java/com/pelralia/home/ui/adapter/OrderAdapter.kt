/*
 * Fills one order row per list entry from the item_order layout: order number, title, purchase
 * time, a purchase result, a usage status, a validity range and the amount. The usage status comes
 * from comparing the current time with the order's start and expiry times. Before that comparison,
 * both times are padded to full date-time strings and parsed by YUtils.
 */
package com.pelralia.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.home.R
import com.pelralia.home.bean.OrderBean
import com.pelralia.home.utils.YUtils

class OrderAdapter(val mContext: Context, private val mList: List<OrderBean?>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false)
        return object : RecyclerView.ViewHolder(rootView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // mList!! is safe here, because getItemCount reports 0 for a null list, so no position is
        // ever bound in that case.
        val bean = mList!![position] ?: return
        // The clock is read once per bind, so a row's status only changes when the row is bound
        // again.
        val curTime = System.currentTimeMillis()
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.num_tv).text = bean.userOrderNo
        itemView.findViewById<TextView>(R.id.name_tv).text = bean.goodsTitle
        itemView.findViewById<TextView>(R.id.date_tv).text = bean.buyTime
        itemView.findViewById<TextView>(R.id.order_status_tv).text =
            if (!TextUtils.isEmpty(bean.buyTime)) "购买成功" else "购买失败"
        // Dates without a time part get midnight appended before parsing
        val startSpaceIndex = bean.startTime.indexOf(" ")
        val expireSpaceIndex = bean.expireTime.indexOf(" ")
        val startTime = if (startSpaceIndex > -1) bean.startTime else bean.startTime.plus(" 00:00:00")
        val expireTime = if (expireSpaceIndex > -1) bean.expireTime else bean.expireTime.plus(" 00:00:00")
        val startTimeStamp = YUtils.strDateTolong(startTime, "yyyy-MM-dd HH:mm:ss")
        val expireTimeStamp = YUtils.strDateTolong(expireTime, "yyyy-MM-dd HH:mm:ss")
        val tvStudy = itemView.findViewById<TextView>(R.id.study_tv)
        // Branch order matters. An order with no purchase time is labelled unpaid whatever its
        // dates are. Otherwise, a time before the start is pending and a time after the expiry is
        // expired. Anything in between, including exactly the expiry instant, is in use. A
        // date-only expiry becomes that day's 00:00:00, so such an order shows as expired for the
        // whole of its final calendar day.
        when {
            TextUtils.isEmpty(bean.buyTime) -> {
                tvStudy.text = "未支付"
                tvStudy.setTextColor(Color.parseColor("#CCCCCC"))
            }
            curTime < startTimeStamp -> {
                tvStudy.text = "待使用"
                tvStudy.setTextColor(Color.parseColor("#FF7448"))
            }
            curTime > expireTimeStamp -> {
                tvStudy.text = "已过期"
                tvStudy.setTextColor(Color.parseColor("#CCCCCC"))
            }
            else -> {
                tvStudy.text = "使用中"
                tvStudy.setTextColor(Color.parseColor("#008AF9"))
            }
        }
        // The validity text is built from the raw start and expiry strings, not from the
        // midnight-padded copies used for the status.
        itemView.findViewById<TextView>(R.id.expired_tv).text =
            String.format(
                "有效期：%s-%s",
                YUtils.switchYMdHms2YpMpd(bean.startTime).toString(),
                YUtils.switchYMdHms2YpMpd(bean.expireTime)
            )
        itemView.findViewById<TextView>(R.id.money_tv).text =
            String.format("%s元", bean.orderAmount)
    }

    override fun getItemCount(): Int = mList?.size ?: 0

}
