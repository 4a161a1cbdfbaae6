/*
 * Carries one record's text, images, author and counters as a Serializable value.
 */
package com.pelralia.home.bean

import java.io.Serializable

/**
 * The first ten fields are nullable vars, and the last four are required Ints.
 */
data class ListData(
    var content: String?,
    var contentList: List<Content>?,
    var cover: String?,
    var firstPic: String?,
    var nickName: String?,
    var recordNum: Int?,
    var id: Int?,
    var title: String?,
    var updateTime: String?,
    var userId: Int?,
    val pageView: Int,
    val upvoteCount: Int,
    val typeId:Int,
    val arid:Int,
):Serializable
