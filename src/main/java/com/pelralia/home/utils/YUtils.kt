/*
 * Small helpers for reading the app version and converting date strings, using the device's
 * default locale.
 */
package com.pelralia.home.utils

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object YUtils {

    /** 应用版本名 */
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** 按 pattern 解析日期，返回毫秒时间戳；解析失败返回 0 */
    fun strDateTolong(date: String, pattern: String): Long = try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(date)?.time ?: 0
    } catch (e: ParseException) {
        0
    }

    /** "yyyy-MM-dd HH:mm:ss"（或只有日期）转为 "yyyy.MM.dd"；解析失败返回 null */
    fun switchYMdHms2YpMpd(date: String): String? = try {
        // DateFormat.parse ignores text after the date, so a "yyyy-MM-dd HH:mm:ss" value is read
        // by its date part alone.
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
            ?.let { SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(it) }
    } catch (e: ParseException) {
        null
    }
}
