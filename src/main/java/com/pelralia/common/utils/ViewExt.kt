/*
 * View helpers for visibility, throttled clicks, dp conversion, drawables and toasts. The helpers
 * that take no context read the application context from ZKBaseApplication, so they work only
 * after it has started.
 */
package com.pelralia.common.utils

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.pelralia.common.base.application.ZKBaseApplication

/** A click listener that ignores clicks within [interval] ms of the last one it took. */
fun View.singleClick(interval: Long = 500, action: (View) -> Unit) {
    // Starting at minus interval lets the first click pass even right after boot. With interval
    // 500 and elapsedRealtime 200, 200 - (-500) = 700 is at least 500; starting at 0 would block
    // it.
    var last = -interval
    setOnClickListener {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the throttling.
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun visible(vararg views: View) = views.forEach { it.visible() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }

fun gone(vararg views: View) = views.forEach { it.gone() }

/** VISIBLE or GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** dp to px. */
fun Int.getDp(): Int = (this * ZKBaseApplication.getContext().resources.displayMetrics.density + 0.5f).toInt()

fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(ZKBaseApplication.getContext(), id)

fun toast(msg: String) = ZKToastUtils.showShort(msg)

@JvmName("toastSelf")
fun String.toast() = ZKToastUtils.showShort(this)
