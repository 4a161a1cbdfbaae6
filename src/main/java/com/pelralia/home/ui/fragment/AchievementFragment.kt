/*
 * Shows the user's creation-time progress: a line chart of minutes per recorded date, a running
 * total, check-in status and, in month mode, a sign-in calendar. Nothing loads until the
 * activity's ViewPager2 selects page 1 for the first time; then the fragment requests data with
 * the current `type` and wires the tab, click and refresh listeners. Each successful result is
 * stored in `grow`, and showChart, setData and setCalendarData all read that field, so they run
 * only from the success callback. Tab changes, RefreshHomeEvent and later resumes each call
 * getAllInfo again, and every result redraws the chart from scratch.
 */
package com.pelralia.home.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.othershe.calendarview.bean.SignRecordBean
import com.othershe.calendarview.utils.CalendarUtil
import com.pelralia.common.base.fragment.ZKBaseFragment
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.KnownWordsGrow
import com.pelralia.home.bean.RefreshHomeEvent
import com.pelralia.home.databinding.FragmentAchievementBinding
import com.pelralia.home.ui.activity.BuyVipActivity
import com.pelralia.home.ui.activity.SQAddImageActivity
import com.pelralia.home.ui.dialog.VipBuyDialog
import com.pelralia.home.ui.viewmodel.AchievementViewModel
import com.pelralia.home.utils.isPad
import com.pelralia.home.widget.LineChartMarkView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AchievementFragment : ZKBaseFragment<FragmentAchievementBinding, AchievementViewModel>() {

    internal var TYPE_ALL = 0
    internal val TYPE_MONTH = 1
    /**
     * Range sent to getAllInfo. It starts in month mode, and only month results refresh the
     * calendar.
     */
    internal var type = TYPE_MONTH

    /**
     * Last successful result. setData and setCalendarData dereference it with !!, so they are only
     * called after the observer has assigned it.
     */
    var grow: KnownWordsGrow? = null

    private val gray = Color.parseColor("#999999")
    private val blue = Color.parseColor("#008AF9")

    /**
     * Guards the one-time setup in onPageSelected. It also makes onFragmentResume do nothing until
     * the page has been shown once.
     */
    private var isFirstTimeVisible = true

    /**
     * Written by the calendar's single-choose listener as year-month-day with no zero padding.
     */
    var currentTime: String? = null

    /**
     * Seeded from currentDate in setCalendarData and overwritten when the user picks a day in the
     * calendar.
     */
    private var day = 0
    private var month = 0
    private var year = 0

    /**
     * Lower and upper bounds passed to setDisableStartEndDate, in dotted year.month.day form.
     */
    private var startTime: String? = null
    private var endTime: String? = null


    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_achievement
    }

    /**
     * Binds the view model to the layout's viewModel variable.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Setup is tied to the ViewPager2 page-change callback instead of this call. The callback
     * stays registered, but isFirstTimeVisible lets its body run once.
     */
    override fun onFragmentFirstVisible() {
        val viewPager = mActivity.findViewById<ViewPager2>(R.id.homeViewPager)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 1) {
                    if (isFirstTimeVisible) {
                        showDialog()
                        isFirstTimeVisible = false
                        // The request goes out before initView attaches the observer to
                        // getAllInfoData.
                        viewModel.getAllInfo(type)
                        initTab()
                        initView()
                    }
                }
            }
        })
    }

    private fun initView() {
        binding.nickTv.text = ZKSpUtil.getInstance().userBean.nickName
        observeState(viewModel.getAllInfoData) {
            onSuccess {
                grow = it
                dismissDialog()
                grow?.let { growV ->
                    var totalTime = 0
                    if (growV.growthCurve.recordingTimes.size > 0) {
                        for (time in growV.growthCurve.recordingTimes) {
                            totalTime += getMinute(time ?: 0)
                        }
                    }
                    val typeText = if (type == TYPE_ALL) {
                        "全部"
                    } else if (type == TYPE_MONTH) {
                        "近一月"
                    } else {
                        "全部"
                    }

                    // Html.fromHtml turns the br into a line break and colours the number.
                    binding.typeTv.text = Html.fromHtml("$typeText：<br>累计创作了<font color=\"#008AF9\">${"$totalTime"}</font>分钟")

                    binding.tvContinuous.text = Html.fromHtml("已连续打卡<font color=\"#007AFF\">${growV.growthInfo.continuousCheckIn}</font>天")

                    // Only a todayCheckIn of exactly 1 shows the already-checked icon. Any other
                    // value shows the go-check-in icon.
                    if (it.growthInfo.todayCheckIn == 1) {
                        binding.ivGoCheckIn.setImageResource(R.drawable.icon_achievement_already_checkin)
                    } else {
                        binding.ivGoCheckIn.setImageResource(R.drawable.icon_achievement_go_checkin)
                    }

                    showChart()

                    // In all mode the calendar keeps whatever the last month-mode result put
                    // there.
                    if (type == TYPE_MONTH) {
                        setCalendarData(growV.signInRecord)
                    }
                }
            }
        }

        binding.ivGoCheckIn.singleClick {
            // Users with a non-zero valid flag and a classBuy other than 1 get VipBuyDialog, whose
            // callback opens BuyVipActivity. Everyone else goes straight to SQAddImageActivity.
            if (ZKSpUtil.getInstance().userBean.valid != 0 && ZKSpUtil.getInstance().userBean.classBuy != 1) {
                VipBuyDialog(mActivity, ZKSpUtil.getInstance().userBean.valid) {
                    startActivity(Intent(mActivity, BuyVipActivity::class.java))
                }.show()
                return@singleClick
            }
            startActivity(Intent(mActivity, SQAddImageActivity::class.java))
        }

        //刷新首页数据
        LiveEventBus.get(RefreshHomeEvent::class.java).observe(this) {
            // The fragment is the lifecycle owner here, and each event reloads with whatever type
            // is current.
            viewModel.getAllInfo(type)
        }
    }

    private fun initTab() {

        // The early returns stop a reload when the tapped range is already active. Otherwise the
        // listener updates type first, because switchTab and getResult both read it.
        binding.typeRg.setOnCheckedChangeListener { _, checkedId ->

            if (checkedId == R.id.month_rbn) {
                if (type == TYPE_MONTH) return@setOnCheckedChangeListener

                type = TYPE_MONTH

                switchTab()
                getResult()
            } else if (checkedId == R.id.all_rbn) {
                if (type == TYPE_ALL) return@setOnCheckedChangeListener

                type = TYPE_ALL
                switchTab()

                getResult()
            }
        }
    }

    private fun getResult() {
        viewModel.getAllInfo(type)
    }

    /**
     * Gives the gradient to the button matching type and a transparent background to the other, so
     * it must run after type changes.
     */
    private fun switchTab() {
        binding.monthRbn.setBackgroundResource(if (type == TYPE_MONTH) R.drawable.gradient_95dcff_to_3f9bff_corner26 else R.drawable.shape_transparent)
        binding.allRbn.setBackgroundResource(if (type == TYPE_ALL) R.drawable.gradient_95dcff_to_3f9bff_corner26 else R.drawable.shape_transparent)
    }

    internal fun showChart() {

        // clear() removes the chart's previous data, so the setData call below always builds a
        // fresh LineDataSet.
        binding.chart.clear()

        val legend = binding.chart.legend
        legend.form = Legend.LegendForm.CIRCLE
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.orientation = Legend.LegendOrientation.HORIZONTAL

        binding.chart.setNoDataText("没有数据")
        binding.chart.setDrawBorders(false)
        binding.chart.description.isEnabled = false

        binding.chart.setTouchEnabled(true)
        binding.chart.dragDecelerationFrictionCoef = 0.9f
        binding.chart.isDragEnabled = true
        binding.chart.setScaleEnabled(false)

        binding.chart.setDrawGridBackground(false)
        binding.chart.isHighlightPerDragEnabled = true

        binding.chart.setPinchZoom(true)
        binding.chart.animateX(500)

        binding.chart.setExtraLeftOffset(15f)
        binding.chart.setExtraRightOffset(15f)

        val xAxis = binding.chart.xAxis

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = if (mActivity.isPad()) 12f else 9f
        xAxis.textColor = gray
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.labelRotationAngle = -45.0f
        // The label count depends on days and divideNum. For example, all mode with 45 days gives
        // divideNum 2 and daySum 22, so 45 / 6 = 7 labels. Month mode with 25 days gives daySum 25
        // and 25 / 3 = 8 labels. With 10 days, month mode shows 10 labels. All mode with 0 or 1
        // day uses 2 labels.
        grow?.let { growV ->

            val days = growV.growthCurve.recordingDates.size

            val divideNum = this.divideNum(days)

            if (type == TYPE_ALL) {
                if (days > 1) {
                    val daySum = days / divideNum
                    if (daySum > 11 && daySum < 21) {//12-20天时减半显示
                        xAxis.setLabelCount(days / (divideNum * 2), false)
                    } else if (daySum >= 21 && daySum <= 30) { //21-30天时按三分之一显示
                        xAxis.setLabelCount(days / (divideNum * 3), false)
                    } else {
                        xAxis.setLabelCount(daySum, false)
                    }
                } else {
                    xAxis.setLabelCount(2, false)
                }
            } else {
                val daySum = days / divideNum
                if (daySum > 11 && daySum < 21) {//12-20天时减半显示
                    xAxis.setLabelCount(days / (divideNum * 2), false)
                } else if (daySum >= 21 && daySum < 30) { //21-29天时按三分之一显示
                    xAxis.setLabelCount(days / (divideNum * 3), false)
                } else {
                    xAxis.setLabelCount(days, false)
                }
            }
        }
        // Maps an x value to recordingDates[value.toInt()], so 2.7 reads index 2. A yyyy-MM-dd
        // text is reformatted as MM-dd. Out-of-range values give an empty label, and the default
        // label is used only when grow is null.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String? {

                var dateString = ""

                grow?.let { growV ->
                    if (growV.growthCurve.recordingDates != null) {
                        if (growV.growthCurve.recordingDates.size > 0) {
                            if (value < growV.growthCurve.recordingDates.size && value >= 0) {

                                val dateText = growV.growthCurve.recordingDates[value.toInt()]

                                var date: Date? = null
                                try {
                                    date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateText)
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }

                                val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
                                val monthFormat = SimpleDateFormat("MM", Locale.getDefault())
                                val dayFormat = SimpleDateFormat("dd", Locale.getDefault())

                                yearFormat.format(date)
                                val monthText = monthFormat.format(date)
                                val dayText = dayFormat.format(date)

                                dateString = "$monthText-$dayText"
                            }
                        }
                    }
                } ?: run {
                    dateString = super.getAxisLabel(value, axis)
                }
                return dateString
            }
        }


        val yAxis = binding.chart.axisLeft
        yAxis.textColor = blue
        yAxis.textSize = if (mActivity.isPad()) 12f else 9f
        yAxis.setDrawAxisLine(false)

        // Sets the y range from the rounded-up minute values. Example: a largest value of 52 and a
        // smallest of 40 give topM 55 and bottomM 40. Then minus = 15 / 3 * 5 = 25, and 55 - 25 =
        // 30 is not negative, so the axis starts at 40. With values 7 and 23, topM is 25 and
        // bottomM is 5. Then minus = 30 and 25 - 30 < 0, so the axis starts at 0.
        grow?.let { growV ->

            var topM = 0
            var bottomM = 0

            if (growV.growthCurve.recordingTimes.size > 0) {
                val firstSeconds = growV.growthCurve.recordingTimes[0]
                firstSeconds?.let {
                    bottomM = getMinute(firstSeconds)
                }

                for (time in growV.growthCurve.recordingTimes) {
                    val minutes = getMinute(time ?: 0)
                    if (minutes > topM) {
                        topM = minutes
                    }
                }

                // A zero value resets bottomM to 0, and the next non-zero value then replaces it.
                // The result therefore depends on the order of the entries.
                for (time in growV.growthCurve.recordingTimes) {
                    val minutes = getMinute(time ?: 0)
                    if (bottomM == 0) {
                        bottomM = minutes

                    }
                    if (minutes < bottomM) {
                        bottomM = minutes
                    }

                }

            }

            // Rounds the maximum up to the next multiple of 5, for example 52 to 55. The minimum
            // below is rounded down, for example 7 to 5.
            if (topM % 5 != 0) {
                topM = (topM / 5 + 1) * 5
            }

            if (bottomM % 5 != 0) {
                bottomM = (bottomM / 5) * 5
            }

            val minus = (topM - bottomM) / 3 * 5
            if (topM - minus < 0) {
                yAxis.axisMinimum = 0f
                yAxis.setStartAtZero(true)
            } else {
                yAxis.axisMinimum = bottomM.toFloat()
                yAxis.setStartAtZero(false)
            }

            // An empty or all-zero series still gets a 0 to 5 axis rather than a zero-height
            // range.
            if (topM == 0) {
                yAxis.axisMinimum = 0f
                yAxis.setStartAtZero(true)
                topM = 5
            }

            yAxis.axisMaximum = topM.toFloat()
        }

        yAxis.isGranularityEnabled = true

        // Granularity 1 keeps the six requested labels from falling closer than one minute apart.
        yAxis.granularity = 1f
        yAxis.setLabelCount(6, false)
        yAxis.setDrawZeroLine(false)
        yAxis.setDrawGridLines(true)

        val rightAxis = binding.chart.axisRight
        rightAxis.isEnabled = false

        // setData runs before the marker is built. The marker reuses the x formatter and the same
        // recordingDates list, so it matches the axis labels.
        setData()

        val markerView = LineChartMarkView(mActivity, xAxis.valueFormatter, grow?.growthCurve?.recordingDates)
        markerView.chartView = binding.chart
        binding.chart.marker = markerView
    }


    /**
     * Builds one Entry per recordingTimes index, with x as the index and y as getMinute of the
     * seconds; a null entry counts as 0. The update branch reuses the first data set in place, but
     * after showChart's clear() the creation branch is the one taken.
     */
    private fun setData() {

        grow!!.let { g ->

            val size = g.growthCurve.recordingTimes.size

            val values = ArrayList<Entry>()
            if (size > 0) {
                var i = 0

                while (i < size) {
                    val seconds = g.growthCurve.recordingTimes[i]
                    values.add(Entry(i.toFloat(), getMinute(seconds ?: 0).toFloat()))

                    i++
                }
            }

            if (binding.chart.data != null && binding.chart.data!!.dataSetCount > 0) {
                (binding.chart.data!!.getDataSetByIndex(0) as LineDataSet).values = values
                binding.chart.data!!.notifyDataChanged()
                binding.chart.notifyDataSetChanged()
            } else {
                val dataSet = LineDataSet(values, "累计创作时长(分钟)")

                dataSet.isDrawValuesEnabled
                dataSet.setDrawValues(false)
                dataSet.valueTextSize = if (mActivity.isPad()) 12f else 9f

                dataSet.axisDependency = YAxis.AxisDependency.LEFT
                dataSet.color = blue
                dataSet.setCircleColor(blue)
                dataSet.enableDashedLine(0f, 0f, 0f)
                dataSet.lineWidth = 1f
                dataSet.setDrawCircleHole(true)

                val data = LineData(dataSet)
                data.setValueTextSize(if (mActivity.isPad()) 12f else 9f)

                // Keeps the text before the decimal point, so 12.0 becomes "12". The values
                // themselves are hidden by setDrawValues(false).
                data.setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(v: Float): String {
                        var value = "" + v
                        if (value.isNotEmpty()) {
                            value = value.substring(0, value.indexOf("."))
                        }
                        return value
                    }
                })

                binding.chart.data = data
            }
        }
    }


    /**
     * Counts 30-day blocks, rounding up, with a minimum of 1: 29 gives 1, 30 gives 1, 31 gives 2,
     * 60 gives 2 and 61 gives 3.
     */
    private fun divideNum(days: Int): Int {

        return if (days > 30 && days % 30 != 0) {
            1 + days / 30
        } else if (days >= 30) {
            days / 30
        } else {
            1
        }
    }

    /**
     * Rounds seconds up to whole minutes: 0 gives 0, 60 gives 1 and 61 gives 2.
     */
    internal fun getMinute(second: Int): Int {

        val remainder = (second % 60).toLong()

        val minutes = second / 60

        return if (remainder != 0L) {
            minutes + 1
        } else {
            minutes
        }

    }


    /**
     * Only runs in month mode. currentDate is used as year, month and day, in that order.
     */
    internal fun setCalendarData(markDate: java.util.ArrayList<SignRecordBean>) {
        // currentDate is read once, when the fragment object is constructed, so every load uses
        // that same day.
        year = currentDate[0]
        month = currentDate[1]
        day = currentDate[2]

        // setOnClickListener replaces earlier listeners, so calling this on every month load does
        // not stack handlers.
        initToolbarClickListener()
        binding.calendar.timeText.text = String.format("%s年%s月", year, month)

        // With sign-in records, the disabled range starts at the first record's recordingDate.
        // Without any, it starts one year before currentDate. It always ends at currentDate.
        startTime = if (markDate.isNotEmpty()) {
            val bean = markDate.first()
            bean.recordingDate
        } else {
            "${currentDate[0] - 1}.${currentDate[1]}.${currentDate[2]}"
        }

        endTime = "${currentDate[0]}.${currentDate[1]}.${currentDate[2]}"

        // The chain sets the browsable range, the disabled range, the month page to open and the
        // preselected day, then init marks the sign-in records.
        binding.calendar.calendarView.setStartEndDate("2022.1", "2050.12")
            .setDisableStartEndDate(startTime, endTime)
            .setInitDate("$year.$month")
            .setSingleDate("$year.$month.$day")
            .init(markDate)

        binding.calendar.calendarView.setOnPagerChangeListener { yearMonth -> binding.calendar.timeText.text = String.format("%s年%s月", yearMonth[0], yearMonth[1]) }

        // Only beans with type 1 update the header and the stored date; any other selection is
        // ignored.
        binding.calendar.calendarView.setOnSingleChooseListener { _, bean ->
            if (bean.type == 1) {
                binding.calendar.timeText.text = "${bean.solar[0]}年${bean.solar[1]}月"

                currentTime = "${bean.solar[0]}-${bean.solar[1]}-${bean.solar[2]}"

                year = bean.solar[0]
                month = bean.solar[1]
                day = bean.solar[2]
            }
        }

        grow!!.let { g ->

            val message: String
            val icon: Int

            // Example: continuous 3 and history 10 take the first branch. Continuous 0, history 5
            // and stop 2 take the second. Continuous 0 and history 0 take the third. Continuous 0,
            // history 5 and stop 0 fall through to an empty message.
            if (g.growthInfo.continuousCheckIn > 0 && g.growthInfo.historyCheckIn > 0) {
                message = String.format("你已连续打卡%s天，总计%s天，能完成计划的人最优秀！", g.growthInfo.continuousCheckIn, g.growthInfo.historyCheckIn)
                icon = R.drawable.ic_like
            } else if (g.growthInfo.continuousCheckIn == 0 && g.growthInfo.historyCheckIn > 0 && g.growthInfo.stopCheckIn > 0) {
                message = String.format("已经%s天没见你创作了。从今天再开始吧，再次回归优秀！", g.growthInfo.stopCheckIn)
                icon = R.drawable.ic_start
            } else if (g.growthInfo.continuousCheckIn == 0 && g.growthInfo.historyCheckIn == 0) {
                message = "从现在开始创作打卡，将成为更优秀的自己！"
                icon = R.drawable.ic_read
            } else {
                message = ""
                icon = 0
            }

            binding.calendar.tvCalendarBottom.text = message

            // When icon is 0, the text view keeps whatever compound drawable it already had.
            if (icon != 0) {
                //拿到drawable对象
                val drawable = ContextCompat.getDrawable(mActivity, icon)

                if (drawable != null) {
                    //这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    binding.calendar.tvCalendarBottom.setCompoundDrawables(drawable, null, null, null)
                }


            }
        }
    }

    /**
     * Each arrow delegates to the calendar's own year or month paging. The page-change listener
     * then updates the header text.
     */
    private fun initToolbarClickListener() {

        binding.calendar.leftYearImage.setOnClickListener { binding.calendar.calendarView.lastYear() }

        binding.calendar.leftMonthImage.setOnClickListener { binding.calendar.calendarView.lastMonth() }

        binding.calendar.rightYearImage.setOnClickListener { binding.calendar.calendarView.nextYear() }

        binding.calendar.rightMonthImage.setOnClickListener { binding.calendar.calendarView.nextMonth() }
    }

    /**
     * Holds year, month and day in that order, as setCalendarData reads them.
     */
    private val currentDate: IntArray = CalendarUtil.getCurrentDate()


    override fun onFragmentResume() {
        super.onFragmentResume()

        // Resumes that happen before the first setup are skipped.
        if (isFirstTimeVisible) return

        //切换界面返回，默认选中日历
        showDialog()
        // If the all tab was checked, check() fires the listener, which switches type and reloads;
        // the two calls below then run again. If month was already checked, RadioGroup does not
        // fire the listener, and only the calls below run.
        binding.typeRg.check(R.id.month_rbn)
        switchTab()
        getResult()
    }

    companion object {

        /**
         * 在新建实例的同时传递参数
         **/
        private const val PARAM = "param"

        /**
         * Stores the given string under PARAM in a new arguments Bundle before returning the
         * fragment.
         */
        fun newInstance(param: String?): AchievementFragment {
            val fragment = AchievementFragment()
            val args = Bundle()
            args.putString(PARAM, param)
            fragment.arguments = args
            return fragment
        }
    }
}
