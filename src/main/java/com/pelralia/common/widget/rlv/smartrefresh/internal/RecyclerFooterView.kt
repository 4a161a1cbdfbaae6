/*
 * A load-more footer for the refresh library. It adds one centered gray label, 50 dp tall, and
 * rewrites the label's text whenever the library reports a new state through onStateChanged.
 */
package com.pelralia.common.widget.rlv.smartrefresh.internal

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The load-more footer of a SmartRefreshLayout: one line of text telling the load state. */
class RecyclerFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshFooter {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(Color.GRAY)
        text = "上拉加载更多"
    }

    init {
        // 50 dp is converted with the screen density and truncated: density 3 gives 150 px,
        // density 2.75 gives 137 px.
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, (50 * resources.displayMetrics.density).toInt()))
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        textView.text = when (newState) {
            RefreshState.ReleaseToLoad -> "释放立即加载"
            // Both the released and the loading states show the loading text. Every other state,
            // including idle and finished, returns to the idle text.
            RefreshState.Loading, RefreshState.LoadReleased -> "正在加载…"
            else -> "上拉加载更多"
        }
    }

    // The app never marks a list as complete; it turns load-more off instead.
    override fun setNoMoreData(noMoreData: Boolean) = false
}
