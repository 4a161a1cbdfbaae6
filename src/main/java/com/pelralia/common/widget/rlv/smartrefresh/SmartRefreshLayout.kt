/*
 * The companion's init runs once, when the class is first loaded, before any instance is built. It
 * installs the default footer creator on the library's shared defaults, so every refresh layout
 * created afterwards in the process gets that footer when none is given.
 */
package com.pelralia.common.widget.rlv.smartrefresh

import android.content.Context
import android.util.AttributeSet
import com.pelralia.common.widget.rlv.smartrefresh.internal.RecyclerFooterView

/**
 * The app's pull-to-refresh / load-more container: the served SmartRefreshLayout kernel. A layout
 * that gives no footer gets RecyclerFooterView, so its list can load more.
 */
class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {
    companion object {
        init {
            setDefaultRefreshFooterCreator { context, _ -> RecyclerFooterView(context) }
        }
    }
}
