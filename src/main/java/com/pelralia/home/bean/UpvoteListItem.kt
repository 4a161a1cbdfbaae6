/*
 * Holds the same fields as UpvoteItem except displayTime, all non-null, and implements
 * Serializable so it can be written with Java serialization.
 */
package com.pelralia.home.bean

import java.io.Serializable

data class UpvoteListItem(
    val id: Int,
    val userId: Int,
    val recordId: Int,
    val nickName: String,
    val headImgUrl: String,
    val remark: Int,
    val createTime: String,
    val eopenId: String
): Serializable
