/*
 * Holds one detail record as a Serializable data class, so Java serialization can write it with
 * its nested lists.
 */
package com.pelralia.home.bean

import java.io.Serializable

/**
 * Only title, upvoteCount, isUpvote and typeId can change after construction; serializing fails
 * unless time holds a Serializable value.
 */
data class DetailData(
    val id: Int?,
    val userId: Int?,
    val nickName: String?,
    var title: String?,
    val cover: String?,
    val content: String?,
    val contentList: List<ContentItem>?,
    val firstPic: String?,
    val createTime: String?,
    val updateTime: String?,
    val time: Any?,
    val recordNum: Int?,
    val isMyself: Int?,
    var upvoteCount: Int,
    val pageView: Int,
    val upvoteList: List<UpvoteListItem>,
    val headImgUrl: String?,
    var isUpvote: Int,
    var typeId: Int,
    val imgList: List<String>
) : Serializable
