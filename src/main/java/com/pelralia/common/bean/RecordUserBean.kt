/*
 * Holds one record's fields as an immutable value; every property is nullable with no default, so
 * callers must pass each one and null-check before use.
 */
package com.pelralia.common.bean

/**
 * Being a data class, equals, hashCode, copy and toString cover every constructor property.
 */
data class RecordUserBean(
    val recordTypeName: String?,
    val title: String?,
    val recordTrainId: Int?,
    val imgUrlList: List<String>?,
    val updateTime: String?,
    val cover: String?,
    val trainTypeName: String?,
    val trainTypeId: Int?,
    val id: Int?,
    val trainFlag: Int?,
    val disassembleAudio: String?,
    val trainId: Int?,
    val isUnlock: Int?,
    val urlList: String?,
    val contentOne: String?,
    val recordTypeId: Int?,
    val contentThree: String?,
    val recordTime: String?,
    val practiceType: Int?,
    val trainLevel: Int?
)
