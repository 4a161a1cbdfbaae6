/*
 * Formats the current date as year年month月day日, with month and day zero-padded, in the default time
 * zone.
 */
package com.pelralia.home.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * 获取格式化的当前日期（yyyy年MM月dd日）
     *
     * @return 格式化的当前日期字符串
     */
    fun getCurrentTimeFormatted(): String {
        val currentDate = Date()
        // 使用 getDefault() 根据系统的默认区域设置进行格式化
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        return dateFormat.format(currentDate)
    }
}
