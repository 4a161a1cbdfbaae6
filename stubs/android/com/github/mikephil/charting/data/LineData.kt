// Stand-ins for MPAndroidChart's line data (com.github.mikephil.charting; no registry serves the library):
// the points and the look of each line, as the app sets them.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter

open class Entry(var x: Float, var y: Float)

class LineDataSet(var values: List<Entry>, val label: String) {
    var valueTextSize = 10f
    var axisDependency = YAxis.AxisDependency.LEFT
    var color = Color.BLUE
    var lineWidth = 1f
    internal var circleColor = Color.BLUE
    internal var circleHole = true
    private var drawValues = true
    private var dash = floatArrayOf(0f, 0f, 0f)

    val isDrawValuesEnabled: Boolean get() = drawValues

    fun setDrawValues(enabled: Boolean) { drawValues = enabled }
    fun setCircleColor(color: Int) { circleColor = color }
    fun setDrawCircleHole(enabled: Boolean) { circleHole = enabled }
    fun enableDashedLine(lineLength: Float, spaceLength: Float, phase: Float) { dash = floatArrayOf(lineLength, spaceLength, phase) }
}

class LineData(vararg sets: LineDataSet) {
    val dataSets = sets.toList()
    val dataSetCount get() = dataSets.size
    private var valueFormatter: ValueFormatter? = null

    /**
     * A bad index throws here, while MPAndroidChart returns null.
     */
    fun getDataSetByIndex(index: Int) = dataSets[index]

    /** the chart reads the sets on every draw, so there is nothing to recompute */
    fun notifyDataChanged() {}

    fun setValueTextSize(size: Float) = dataSets.forEach { it.valueTextSize = size }

    /**
     * This stub keeps the formatter on LineData only, while MPAndroidChart hands it to every data
     * set.
     */
    fun setValueFormatter(formatter: ValueFormatter) { valueFormatter = formatter }
}
