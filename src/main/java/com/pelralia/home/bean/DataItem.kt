/*
 * Immutable record of ids, nickname, head image URL, an Int remark and time strings, all non-null.
 */
package com.pelralia.home.bean

data class DataItem(
    val id: Int,
    val userId: Int,
    val recordId: Int,
    val nickName: String,
    val headImgUrl: String,
    val remark: Int,
    val createTime: String,
    val displayTime: String,
    val eopenId: String
)
