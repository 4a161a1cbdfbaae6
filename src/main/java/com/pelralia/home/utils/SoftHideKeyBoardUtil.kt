/*
 * Resizes the activity's first content view whenever the visible window area changes, through a
 * global layout listener.
 */
package com.pelralia.home.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 软键盘弹出时把内容区高度缩到可见区域，使输入框不被遮挡（全屏/沉浸式窗口下 adjustResize 不生效）。
 */
object SoftHideKeyBoardUtil {

    fun assistActivity(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        // Without a content child, no listener is attached.
        val child: View = content.getChildAt(0) ?: return
        var usableHeightPrevious = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            child.getWindowVisibleDisplayFrame(visibleFrame)
            val usableHeight = visibleFrame.bottom
            // Skipping unchanged heights stops the requestLayout below from triggering this
            // listener again in a loop.
            if (usableHeight != usableHeightPrevious) {
                val fullHeight = child.rootView.height
                // 可见高度比整屏少四分之一以上，认为键盘弹出
                child.layoutParams.height = if (fullHeight - usableHeight > fullHeight / 4) {
                    usableHeight
                } else {
                    FrameLayout.LayoutParams.MATCH_PARENT
                }
                child.requestLayout()
                usableHeightPrevious = usableHeight
            }
        }
    }
}
