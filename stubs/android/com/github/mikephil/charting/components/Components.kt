// Stand-ins for MPAndroidChart's chart components (com.github.mikephil.charting; no registry serves the library):
// they keep the settings the app gives them; LineChart reads the axis range when it draws.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * This stub keeps textSize exactly as it is given, while MPAndroidChart's setter clamps it to 6–24
 * and converts it from dp to pixels.
 */
open class ComponentBase {
    var isEnabled = true
    var textSize = 10f
    var textColor = Color.BLACK
}

class Description : ComponentBase()

class Legend : ComponentBase() {
    enum class LegendForm { CIRCLE }
    enum class LegendVerticalAlignment { BOTTOM }
    enum class LegendHorizontalAlignment { CENTER }
    enum class LegendOrientation { HORIZONTAL }

    var form: LegendForm? = null
    var verticalAlignment: LegendVerticalAlignment? = null
    var horizontalAlignment: LegendHorizontalAlignment? = null
    var orientation: LegendOrientation? = null
}

open class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter = object : ValueFormatter() {}
    /** NaN: taken from the data */
    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN
    var isGranularityEnabled = false
    var granularity = 1f
    private var gridLines = true
    private var axisLine = true
    private var labelCount = 6
    private var forceLabelCount = false

    fun setDrawGridLines(enabled: Boolean) { gridLines = enabled }
    fun setDrawAxisLine(enabled: Boolean) { axisLine = enabled }
    fun setLabelCount(count: Int, force: Boolean) { labelCount = count; forceLabelCount = force }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { BOTTOM }

    /**
     * This stub's XAxis starts at BOTTOM, while MPAndroidChart's XAxis starts at TOP.
     */
    var position = XAxisPosition.BOTTOM
    var labelRotationAngle = 0f
}

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT }

    private var startAtZero = true
    private var zeroLine = false

    /**
     * This stub only stores a flag, while MPAndroidChart sets axisMinimum to 0 or resets it to
     * follow the data.
     */
    fun setStartAtZero(enabled: Boolean) { startAtZero = enabled }
    fun setDrawZeroLine(enabled: Boolean) { zeroLine = enabled }
}

/** base of the app's marker views: the layout is inflated into it; the stand-in chart keeps but never shows it */
open class MarkerView(context: Context, @LayoutRes layoutResource: Int) : RelativeLayout(context) {
    var chartView: LineChart? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }
}
