package com.pelralia.home.bean

/**
 * 每日练习列表
 */
data class DayByDayPracticeListData(
    val list: List<DayByDayPracticeData>
)
