/*
 * Wraps an image view in a looping scale animation that swells and shrinks it about its pivot. All
 * three constructors build the same animator through init, but nothing moves until startBreathing
 * is called, and it keeps running until stopBreathing.
 */
package com.pelralia.home.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class BreathingImageView : AppCompatImageView {

    private var breatheAnimator: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // 创建一个ObjectAnimator，使用PropertyValuesHolder同时动画化X和Y轴
        breatheAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.2f, 0.8f),
            PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.2f, 0.8f)
        ).apply {
            // Each 3000 ms cycle goes 0.8 to 1.2 and back to 0.8, so with RESTART the loop has no
            // jump because the last value equals the first.
            duration = 3000  // 动画持续时间设置为3000毫秒
            repeatCount = ObjectAnimator.INFINITE  // 设置无限重复
            repeatMode = ObjectAnimator.RESTART  // 设置重复模式为重新开始
        }
    }

    // 开始呼吸动画
    fun startBreathing() {
        breatheAnimator?.start()
    }

    // 停止呼吸动画
    fun stopBreathing() {
        // end() sets the animator to its final values, so the view stays at 0.8 scale rather than
        // going back to its normal size.
        breatheAnimator?.end()
    }

}
