// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting; no registry serves the library). A chart
// renderer is not rebuilt: this view keeps the data and settings it is given and draws each data set as a plain
// polyline with its points, or the no-data text; no labels, touch, zoom or animation.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val legend = Legend()
    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var marker: MarkerView? = null
    var data: LineData? = null
        set(value) { field = value; invalidate() }
    var dragDecelerationFrictionCoef = 0.9f
    var isDragEnabled = true
    var isHighlightPerDragEnabled = true
    private var noDataText = ""
    private var borders = false
    private var touch = true
    private var scale = true
    private var gridBackground = false
    private var pinchZoom = false
    private var extraLeft = 0f
    private var extraRight = 0f
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 14 * density }

    fun setNoDataText(text: String) { noDataText = text; invalidate() }
    fun setDrawBorders(enabled: Boolean) { borders = enabled }
    fun setTouchEnabled(enabled: Boolean) { touch = enabled }
    fun setScaleEnabled(enabled: Boolean) { scale = enabled }
    fun setDrawGridBackground(enabled: Boolean) { gridBackground = enabled }
    fun setPinchZoom(enabled: Boolean) { pinchZoom = enabled }
    fun setExtraLeftOffset(dp: Float) { extraLeft = dp }
    fun setExtraRightOffset(dp: Float) { extraRight = dp }

    /** no animation in the stand-in: draws at once */
    fun animateX(durationMillis: Int) = invalidate()

    fun clear() { data = null }

    fun notifyDataSetChanged() = invalidate()

    override fun onDraw(canvas: Canvas) {
        val sets = data?.dataSets.orEmpty()
        val all = sets.flatMap { it.values }
        if (all.isEmpty()) {
            paint.style = Paint.Style.FILL
            paint.color = Color.GRAY
            canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            return
        }
        val minX = all.minOf { it.x }
        val maxX = all.maxOf { it.x }
        val minY = axisLeft.axisMinimum.takeUnless { it.isNaN() } ?: all.minOf { it.y }
        val maxY = axisLeft.axisMaximum.takeUnless { it.isNaN() } ?: all.maxOf { it.y }
        val r = 3 * density
        val left = paddingLeft + extraLeft * density + r
        val w = width - paddingRight - extraRight * density - r - left
        val h = height - paddingTop - paddingBottom - 2 * r
        for (set in sets) {
            val points = set.values.map {
                (left + if (maxX > minX) (it.x - minX) / (maxX - minX) * w else w / 2) to
                    (paddingTop + r + h - if (maxY > minY) (it.y - minY) / (maxY - minY) * h else 0f)
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * density
            canvas.drawPath(Path().apply { points.forEachIndexed { i, (x, y) -> if (i == 0) moveTo(x, y) else lineTo(x, y) } }, paint)
            paint.style = Paint.Style.FILL
            for ((x, y) in points) {
                paint.color = set.circleColor
                canvas.drawCircle(x, y, r, paint)
                if (set.circleHole) {
                    paint.color = Color.WHITE
                    canvas.drawCircle(x, y, r / 2, paint)
                }
            }
        }
    }
}
