/*
 * Groups the curve and the check-in counts as nested data classes inside the response.
 */
package com.pelralia.home.bean

import com.othershe.calendarview.bean.SignRecordBean

/**
 * 成长值数据 (growth/getAllInfo)：每日创作时长（秒）、打卡信息和签到记录
 */
data class KnownWordsGrow(
    val growthCurve: GrowthCurve,
    val growthInfo: GrowthInfo,
    val signInRecord: ArrayList<SignRecordBean>
) {
    /**
     * recordingTimes allows null entries, while recordingDates entries are non-null strings.
     */
    data class GrowthCurve(
        val recordingDates: List<String>, //yyyy-MM-dd
        val recordingTimes: List<Int?>
    )

    data class GrowthInfo(
        val continuousCheckIn: Int,
        val todayCheckIn: Int, //1:今日已打卡
        val historyCheckIn: Int,
        val stopCheckIn: Int
    )
}
