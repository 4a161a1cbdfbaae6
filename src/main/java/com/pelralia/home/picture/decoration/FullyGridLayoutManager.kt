package com.pelralia.home.picture.decoration

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 网格布局，RecyclerView 高度为 wrap_content 时按全部行测量（auto-measure），可放在滚动容器里。
 */
class FullyGridLayoutManager(
    context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout)
