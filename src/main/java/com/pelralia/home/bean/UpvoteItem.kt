/*
 * Holds one upvote on a record, with the voter's name and avatar. Only displayTime may be null.
 */
package com.pelralia.home.bean

data class UpvoteItem(
    val id: Int,
    val userId: Int,
    val recordId: Int,
    val nickName: String,
    val headImgUrl: String,
    val remark: Int,
    val createTime: String,
    val displayTime: String?,
    val eopenId: String
)
