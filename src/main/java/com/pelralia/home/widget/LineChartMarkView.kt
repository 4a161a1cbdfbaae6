package com.pelralia.home.widget

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.formatter.ValueFormatter
import com.pelralia.home.R

/**
 * 成长曲线的标记视图（点中某点时显示）。The chart is a stand-in that keeps its marker but never
 * highlights a point, so nothing here is refreshed from the x formatter or the dates yet.
 */
class LineChartMarkView(
    context: Context,
    xAxisValueFormatter: ValueFormatter,
    dates: List<String>?
) : MarkerView(context, R.layout.layout_line_chart_mark_view)
