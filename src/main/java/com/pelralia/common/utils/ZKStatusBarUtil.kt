/*
 * Colors the status bar and switches its icon shade and draw-under layout, through window flags
 * and the decor view's system UI bits. These APIs are deprecated, hence the file-wide suppression.
 */
package com.pelralia.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

@Suppress("DEPRECATION")
object ZKStatusBarUtil {

    /** Fills the status bar with [color]. */
    fun setColor(activity: Activity, @ColorInt color: Int) {
        // statusBarColor takes effect only with translucent status off and system bar backgrounds
        // drawn by the window, so both flags are set first.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /** Lets the content draw under a transparent status bar. */
    fun setTransparentForWindow(activity: Activity) {
        setColor(activity, Color.TRANSPARENT)
        setUiFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true)
    }

    /** Dark status bar icons, for light backgrounds. */
    fun setDarkMode(activity: Activity) = setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true)

    /** Light status bar icons, for dark backgrounds. */
    fun setLightMode(activity: Activity) = setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false)

    private fun setUiFlag(activity: Activity, flag: Int, on: Boolean) {
        val decor = activity.window.decorView
        // The flag is ORed in or masked out, leaving the other bits as they are. Example: bits
        // 0x2000 | 0x400 with the light-status flag 0x2000 cleared leave 0x400.
        decor.systemUiVisibility = if (on) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
