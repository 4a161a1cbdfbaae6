package com.pelralia.home.bean

/**
 * 绘本列表详情（一本书）
 */
data class Record(
    val id: Int,
    val arid: Int,
    /** 模板ID */
    var templateId: Int,
    /** 封面 */
    val cover: String,
    val nickName: String,
    val type: String,
    /** 主题 */
    val typeDetail: String,
    /** 主题id */
    val typeId: Int = 1,
    /** 详情介绍 */
    val detail: String,
    val score: Int,
    /** 标签 */
    val remark: String,
    val age: Int,
    val birthday: String,
    val updateTime: String,
    val headImgUrl: String,
    val upvoteCount: Int,
    val pageView: Int,
    /** 书名 */
    val title: String,
    val showTime: String,
    val createTime: String,
    val recordNum: Int
)
