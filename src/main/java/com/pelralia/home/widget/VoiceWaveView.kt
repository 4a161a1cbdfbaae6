/*
 * Draws seven vertically centred bars whose heights follow a sine wave, shifted 0.9 rad from one
 * bar to the next. While animating, each drawn frame advances the phase by 0.3 rad and requests
 * the next frame; stopAnim redraws once at phase 0.
 */
package com.pelralia.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

/**
 * The recording indicator of SQRecordActivity: bars that move in a wave between startAnim and
 * stopAnim, as tall as the last volume given to setVolume allows.
 */
class VoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F44336") }
    private var volume = 0
    private var phase = 0f
    private var animating = false

    fun startAnim() {
        animating = true
        postInvalidateOnAnimation()
    }

    fun stopAnim() {
        animating = false
        phase = 0f
        invalidate()
    }

    // The caller passes (level - 40) * 4, so quiet input arrives below 0
    fun setVolume(volume: Int) {
        this.volume = volume.coerceIn(0, 100)
    }

    override fun onDraw(canvas: Canvas) {
        val barWidth = width / (BARS * 2f)
        // Volume 0 gives level 0.2 and volume 100 gives 1.0. So a bar ranges from 0.15 of the view
        // height up to 0.32 when silent, and up to the full height at 100.
        val level = 0.2f + 0.8f * volume / 100f
        for (i in 0 until BARS) {
            val h = height * (0.15f + 0.85f * level * (sin(phase + i * 0.9f) + 1) / 2)
            val left = barWidth * (2 * i + 0.5f)
            canvas.drawRect(left, (height - h) / 2, left + barWidth, (height + h) / 2, paint)
        }
        if (animating) {
            phase += 0.3f
            postInvalidateOnAnimation()
        }
    }

    private companion object {
        const val BARS = 7
    }
}
