// Stand-in for BRV's DefaultDecoration (com.drake.brv, configured through RecyclerView.divider): an empty gap
// between neighbouring items.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import kotlin.math.roundToInt

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.VERTICAL
    private var size = 1

    /** [width] in dp when [dp] is true, else in px */
    fun setDivider(width: Int, dp: Boolean) {
        size = if (dp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(),
            context.resources.displayMetrics).roundToInt() else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // VERTICAL: a gap below every item but the last
        if (parent.getChildAdapterPosition(view) in 0 until state.itemCount - 1) outRect.bottom = size
    }
}
