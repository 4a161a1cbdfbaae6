package com.pelralia.home.bean

/**
 * 每日练习的一项 (train/getTrainingList)。isUnlock 0:未解锁 1:已解锁；contentThree 非空即已解读。
 * 以 Gson 转成 trainJson 传给创作页，保存作品时原样带回。
 */
data class DayByDayPracticeData(
    val trainId: Int,
    val trainTypeId: Int,
    val title: String?,
    val cover: String,
    val imgUrlList: List<String>,
    val recordTypeId: Int,
    val trainFlag: Int,
    val trainLevel: Int,
    val isUnlock: Int,
    val contentOne: String?,
    val contentThree: String?,
    val disassembleAudio: String?
)
