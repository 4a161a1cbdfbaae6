package com.pelralia.home.bean

/**
 * 会员商品 (goods/applist)，价格单位为元
 */
data class GoodsBean(
    val id: Int,
    val title: String?,
    val details: String?,
    val currentPrice: Int?,
    val originalPrice: Int?
)
