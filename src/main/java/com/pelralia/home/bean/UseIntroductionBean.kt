/*
 * Holds one introduction entry with its author, page views, type and upvote state. typeName may be
 * null. typeDetail, time and upvoteList are untyped Any?, so readers must check and cast them.
 */
package com.pelralia.home.bean

data class UseIntroductionBean(
    val id: Int,
    val arid: Int,
    val userId: Int,
    val nickName: String,
    val headImgUrl: String,
    val pageView: Int,
    val title: String,
    val cover: String,
    val updateTime: String,
    val typeId: Int,
    val typeName: String?,
    val typeDetail: Any?,
    val time: Any?,
    val isUpvote: Int,
    val upvoteCount: Int,
    val upvoteList: Any?
)
