// Stand-in for the calendar library's CalendarUtil (com.othershe.calendarview).
package com.othershe.calendarview.utils

import java.util.Calendar

object CalendarUtil {
    /** today as {year, month 1-12, day} */
    fun getCurrentDate(): IntArray = Calendar.getInstance().run {
        intArrayOf(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
    }
}
