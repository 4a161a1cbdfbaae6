/*
 * Limits how often ImageCaptionUpdateDialog appears, keeping its state in the private preferences
 * file "PracticeUpdatesPrefs". That state holds the Monday date of the week last shown, the day
 * last shown, and a per-week show count. showDialog calls shouldShowDialog, which also resets the
 * record when a new week starts, then shows the dialog and increments the count. The check must
 * therefore run before the increment.
 */
package com.pelralia.home.utils

import android.content.Context
import android.content.SharedPreferences
import com.pelralia.common.bean.User
import com.pelralia.home.ui.dialog.ImageCaptionUpdateDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PracticeUpdatesDialogManager(private val context: Context, val user: User?) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("PracticeUpdatesPrefs", Context.MODE_PRIVATE)

    private val maxWeeklyShowCount = user?.popUpFrequency // 每周最多显示次数，未设置时为2次

    /**
     * 显示对话框
     */
    fun showDialog() {
        if (shouldShowDialog()) {
            ImageCaptionUpdateDialog(context, user?.unlockExercises, user?.weekendPopUpContent).show()
            incrementShowCount()
        }
    }

    /**
     * 判断是否应该显示对话框
     */
    private fun shouldShowDialog(): Boolean {
        val currentWeekStart = getCurrentWeekStart()
        val lastShownWeek = sharedPreferences.getString("lastShownWeek", "") ?: ""
        val currentDate = getCurrentDate()
        val lastShownDate = sharedPreferences.getString("lastShownDate", "") ?: ""
        val showCount = sharedPreferences.getInt("showCount", 0)

        // 如果当前周没有显示过
        if (currentWeekStart != lastShownWeek) {
            resetWeeklyCount(currentWeekStart) // 重置每周的显示次数
            return true
        }

        // 如果当前周已经显示过，但每周未超过最大显示次数
        // 且当前日期不同于上次显示日期，可以再次显示
        return showCount < (maxWeeklyShowCount ?: 2) && currentDate != lastShownDate
    }

    /**
     * 记录显示次数
     */
    private fun incrementShowCount() {
        val showCount = sharedPreferences.getInt("showCount", 0) + 1
        sharedPreferences.edit().putInt("showCount", showCount).apply()

        // 记录当前显示的日期
        sharedPreferences.edit().putString("lastShownDate", getCurrentDate()).apply()
    }

    /**
     * 重置每周显示次数
     */
    private fun resetWeeklyCount(weekStart: String) {
        sharedPreferences.edit().putString("lastShownWeek", weekStart).putInt("showCount", 0).apply()
    }

    /**
     * 获取当前周的起始日（周一）
     */
    private fun getCurrentWeekStart(): String {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        // With Monday set as the first day, setting DAY_OF_WEEK moves the date to this week's
        // Monday, so every day of one week yields the same key.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(calendar.time)
    }

    /**
     * 获取当前日期（yyyy-MM-dd）
     */
    private fun getCurrentDate(): String {
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(currentDate)
    }
}
