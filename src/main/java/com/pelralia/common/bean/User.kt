/*
 * Holds one user's profile, membership and usage values as an immutable data class; most fields
 * are nullable, so readers must handle missing values, and usedSpace alone has a default of 0.
 */
package com.pelralia.common.bean

/**
 * Equality, hashCode and copy cover every constructor field.
 */
data class User(
    val id: Int?,
    val nickName: String?,
    val headImgUrl: String?, //头像
    val birthday: String?,
    val sex: Int?,
    val identity: String?,
    val countryCode: String?,
    val phoneNumber: String?,
    val age: String?,
    val test: String?, //1:测试用户,0:非测试用户
    val courseEndTime: String?, //课程有效期
    val valid: Int?,    //1:有效会员,0:非会员
    val classBuy: Int?,  //1:有会员,0:无会员
    val usedSpace: Long? = 0,
    val allSpace: Int?,
    val guidance: Int?,
    val todayCheckIn: Int?,
    val recordTotal: Int,
    val viewedWorks: Int,
    val m: Int,
    val n: Int,
    val t: Int,
    val popUpFrequency: Int,
    val unlockExercises: List<RecordUserBean>?,
    //前端需要展示的消息内容
    val popUpContent:String?,
    val weekendPopUpContent:String?
)
