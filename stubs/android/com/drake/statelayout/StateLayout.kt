// Stand-in for StateLayout (com.drake.statelayout; no registry serves it): a FrameLayout that shows either its
// own children (the content) or the loading or empty layout of StateConfig, inflated on first use.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children

class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var contentViews = emptyList<View>()
    private val stateViews = HashMap<Int, View>() // layout id -> its view

    override fun onFinishInflate() {
        super.onFinishInflate()
        contentViews = children.toList()
    }

    fun showLoading() = show(StateConfig.loadingLayout)

    fun showEmpty() = show(StateConfig.emptyLayout)

    fun showContent() = show(0)

    private fun show(layout: Int) {
        if (layout != 0) stateViews.getOrPut(layout) { LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) } }
        contentViews.forEach { it.visibility = if (layout == 0) VISIBLE else GONE }
        stateViews.forEach { (id, view) -> view.visibility = if (id == layout) VISIBLE else GONE }
    }
}
