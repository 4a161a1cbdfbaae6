// Stand-in for the calendar library's DateBean (com.othershe.calendarview): a tapped day, solar = {year, month, day};
// type 1 is a day of the month shown.
package com.othershe.calendarview.bean

class DateBean(val type: Int, val solar: IntArray)
