package com.pelralia.common.widget.rlv.smartrefresh

import android.content.Context
import android.util.AttributeSet

/** The app's pull-to-refresh / load-more container: the served SmartRefreshLayout kernel. */
class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs)
