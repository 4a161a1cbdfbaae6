// Stand-in for the customised CalendarView (com.othershe.calendarview.weiget, the library's own spelling; no registry
// serves it): one month as a grid of day cells under a weekday row. Days in the enabled range can be tapped; signed
// days (init's SignRecordBeans) are filled blue, the chosen day is ringed. Dates are "y.m[.d]".
package com.othershe.calendarview.weiget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.othershe.calendarview.bean.DateBean
import com.othershe.calendarview.bean.SignRecordBean
import com.othershe.calendarview.utils.CalendarUtil
import java.util.Calendar

/**
 * Months change here only through lastYear, lastMonth, nextYear and nextMonth, because this stub
 * is a GridLayout that cannot be swiped. The calendar library's CalendarView is a ViewPager, so a
 * swipe there also turns the month and calls the pager listener.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {
    private var first = intArrayOf(1900, 1) // month range that can be shown
    private var last = intArrayOf(2100, 12)
    private var enabledFrom: IntArray? = null
    private var enabledTo: IntArray? = null
    private var shown = CalendarUtil.getCurrentDate().copyOf(2) // year, month on screen
    private var chosen: IntArray? = null
    private var signed = emptySet<Int>()
    private var pagerListener: ((IntArray) -> Unit)? = null
    private var chooseListener: ((View, DateBean) -> Unit)? = null
    private val density = resources.displayMetrics.density

    init {
        columnCount = 7
    }

    fun setStartEndDate(startDate: String, endDate: String) = apply { first = parse(startDate); last = parse(endDate) }

    /** only the days from [startDate] to [endDate] can be tapped */
    fun setDisableStartEndDate(startDate: String?, endDate: String?) =
        apply { enabledFrom = startDate?.let(::parse); enabledTo = endDate?.let(::parse) }

    fun setInitDate(date: String) = apply { shown = parse(date).copyOf(2) }

    fun setSingleDate(date: String) = apply { chosen = parse(date) }

    fun init(markDate: ArrayList<SignRecordBean>) {
        signed = markDate.map { key(parse(it.recordingDate)) }.toSet()
        render()
    }

    /** called with {year, month} when another month is shown */
    fun setOnPagerChangeListener(listener: (IntArray) -> Unit) { pagerListener = listener }

    fun setOnSingleChooseListener(listener: (View, DateBean) -> Unit) { chooseListener = listener }

    fun lastYear() = moveBy(-12)
    fun lastMonth() = moveBy(-1)
    fun nextYear() = moveBy(12)
    fun nextMonth() = moveBy(1)

    private fun moveBy(months: Int) {
        val target = shown[0] * 12 + shown[1] - 1 + months
        if (target < first[0] * 12 + first[1] - 1 || target > last[0] * 12 + last[1] - 1) return
        shown = intArrayOf(target / 12, target % 12 + 1)
        render()
        pagerListener?.invoke(shown.copyOf())
    }

    private fun render() {
        removeAllViews()
        "日一二三四五六".forEach { addView(cell(it.toString(), Color.GRAY)) }
        val month = Calendar.getInstance().apply { clear(); set(shown[0], shown[1] - 1, 1) }
        repeat(month.get(Calendar.DAY_OF_WEEK) - 1) { addView(cell("", 0)) }
        for (day in 1..month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val date = intArrayOf(shown[0], shown[1], day)
            val enabled = key(date) >= (enabledFrom?.let(::key) ?: 0) && key(date) <= (enabledTo?.let(::key) ?: Int.MAX_VALUE)
            val isSigned = key(date) in signed
            val isChosen = chosen?.let(::key) == key(date)
            addView(cell("$day", if (isSigned) Color.WHITE else if (enabled) Color.DKGRAY else Color.LTGRAY).apply {
                if (isSigned || isChosen) background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    if (isSigned) setColor(BLUE)
                    if (isChosen) setStroke((2 * density).toInt(), if (isSigned) Color.DKGRAY else BLUE)
                }
                if (isChosen) setTypeface(typeface, Typeface.BOLD)
                if (enabled) setOnClickListener {
                    chosen = date
                    render()
                    chooseListener?.invoke(it, DateBean(1, date))
                }
            })
        }
    }

    private fun cell(text: String, color: Int) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f)).apply { width = 0; height = (36 * density).toInt() }
    }

    private fun parse(date: String) = date.split(Regex("\\D+")).filter { it.isNotEmpty() }.map { it.toInt() }.toIntArray()

    private fun key(date: IntArray) = date[0] * 10000 + date[1] * 100 + date.getOrElse(2) { 1 }

    private companion object {
        val BLUE = Color.parseColor("#008AF9")
    }
}
