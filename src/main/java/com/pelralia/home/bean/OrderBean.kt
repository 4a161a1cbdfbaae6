package com.pelralia.home.bean

import com.google.gson.annotations.SerializedName

/**
 * 订单：createOrder 返回微信支付参数（前七项），order/list 返回订单记录（其余各项）。
 * buyTime 为空表示未支付。
 */
data class OrderBean(
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    val noncestr: String?,
    val timestamp: String?,
    @SerializedName("package") val packageX: String?,
    val paySign: String?,
    val userOrderNo: String?,
    val goodsTitle: String?,
    val buyTime: String?,
    val startTime: String,
    val expireTime: String,
    val orderAmount: String?
)
