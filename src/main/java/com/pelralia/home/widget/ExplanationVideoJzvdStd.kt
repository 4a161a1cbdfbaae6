/*
 * Extends the JZVideo standard player with a playback-speed picker, a switch that locks the seek
 * bar, and forwarding of player events to a replaceable listener. init binds the layout views and
 * wires four speed rows to indexes into speedList. setSpeedTextColor applies a speed and
 * highlights its row, but only while the player is playing or paused. Each overridden lifecycle
 * callback calls super first and the listener after it, so the listener sees the player after the
 * base class has handled the event.
 */
package com.pelralia.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import cn.jzvd.JzvdStd
import com.pelralia.home.R

class ExplanationVideoJzvdStd : JzvdStd {

    lateinit var rl: RelativeLayout
    lateinit var bottomSeekProgress: SeekBar
    lateinit var speedButton: TextView
    lateinit var layoutSpeed: LinearLayout
    lateinit var speed1xLy: LinearLayout
    lateinit var speed15xLy: LinearLayout
    lateinit var speed2xLy: LinearLayout
    lateinit var speed075xLy: LinearLayout

    /**
     * Position in speedList advanced by switchSpeed; it wraps to 0 after the last entry.
     */
    private var speedCurrentIndex = 0

    /**
     * The setter stores and applies the value only while playing; in any other state the
     * assignment is dropped and the old value stays.
     */
    var playerSpeed: Float = 1.0f
        set(value) {
            if (state == STATE_PLAYING) {
                field = value
                setSpeed(value)
            }
        }

    /**
     * Writes clickable, enabled and focusable together, so when false the seek bar responds
     * neither to taps nor to drags. Needs init to have bound bottomSeekProgress first.
     */
    var enabledDrag = true
        set(value) {
            field = value
            bottomSeekProgress.isClickable = value
            bottomSeekProgress.isEnabled = value
            bottomSeekProgress.isFocusable = value
        }

    /**
     * The order must match both the click wiring in init (0 = 2x, 1 = 1.5x, 2 = 1x, 3 = 0.75x) and
     * the child order of layoutSpeed, because setSpeedTextColor highlights a row by the same
     * index.
     */
    private val speedList = listOf(2.0f, 1.5f, 1.0f, 0.75f)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        bottomSeekProgress = findViewById(R.id.bottom_seek_progress)
        speedButton = findViewById(R.id.speed_button)
        layoutSpeed = findViewById(R.id.layout_speed)
        speed1xLy = findViewById(R.id.speed_1x_ly)
        speed15xLy = findViewById(R.id.speed_1_5x_ly)
        speed2xLy = findViewById(R.id.speed_2x_ly)
        speed075xLy = findViewById(R.id.speed_0_5_x_ly)
        rl = findViewById(R.id.rl)
        speed2xLy.setOnClickListener {
            setSpeedTextColor(0)
        }
        speed15xLy.setOnClickListener {
            setSpeedTextColor(1)
        }
        speed1xLy.setOnClickListener {
            setSpeedTextColor(2)
        }
        speed075xLy.setOnClickListener {
            setSpeedTextColor(3)
        }
        // Marks 1x as the starting choice, but it has no effect unless the state is already
        // playing or paused.
        setSpeedTextColor(2)
        speedButton.setOnClickListener {
            switchSpeed()
        }
    }

    @Deprecated("暂时不启用，因为这里的切换倍速只能在底部显示")
    private fun switchSpeed(speedIndex: Int? = null) {
        if (state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_PREPARED) {
            if (speedIndex != null) {
                if (speedIndex == 0) {
                    speedButton.setTextColor(Color.WHITE)
                } else {
                    speedButton.setTextColor(Color.parseColor("#4DB2FF"))
                }
            } else {
                if (speedCurrentIndex >= speedList.size - 1) {
                    speedCurrentIndex = 0
                    speedButton.setTextColor(Color.WHITE)
                } else {
                    speedCurrentIndex += 1
                    speedButton.setTextColor(Color.parseColor("#4DB2FF"))
                }
            }
            playerSpeed = speedList[speedCurrentIndex]
            speedButton.text = "${playerSpeed}倍速"
        }
    }

    /**
     * Runs after the base handler, then forwards start or pause to the listener based on the state
     * that handler leaves behind.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.fullscreen -> {
                Log.i("JZVD", "onClick: fullscreen button")
            }

            R.id.start -> {
                Log.i("JZVD", "onClick: start button_state:$state")
                when (state) {
                    STATE_PLAYING -> {
                        listener.start()
                    }

                    STATE_PAUSE -> {
                        listener.pause()
                    }
                }
            }
        }
    }

    /**
     * Assumes every child of layoutSpeed is a LinearLayout whose first child is a TextView;
     * otherwise the casts throw.
     */
    private fun clearSpeedTextColor() {
        layoutSpeed.children.forEach {
            ((it as LinearLayout).children.toList()[0] as TextView).setTextColor(Color.WHITE)
        }
    }

    /**
     * When paused, it calls pause on the media again after changing the speed so playback stays
     * halted. Other states return without changing the speed or the highlight.
     */
    private fun setSpeedTextColor(index: Int) {
        when (state) {
            STATE_PLAYING -> {
                setSpeed(speedList[index])
                clearSpeedTextColor()
                ((layoutSpeed.children.toList()[index] as LinearLayout).children.toList()[0] as TextView).setTextColor(
                    Color.parseColor("#4DB2FF")
                )
            }

            STATE_PAUSE -> {
                setSpeed(speedList[index])
                mediaInterface.pause()
                clearSpeedTextColor()
                ((layoutSpeed.children.toList()[index] as LinearLayout).children.toList()[0] as TextView).setTextColor(
                    Color.parseColor("#4DB2FF")
                )
            }

            else -> {
                return
            }
        }
    }

    /**
     * Default listener with empty bodies, so every forwarded callback does nothing until a caller
     * assigns its own.
     */
    var listener: ExplanationVideoJzvdStdListener = object : ExplanationVideoJzvdStdListener {

        override fun goAnswer() {

        }

        override fun onProgress(progress: Int, position: Long, duration: Long) {

        }

        override fun onStatePlaying() {
        }

        override fun onStatePause() {
        }

        override fun start() {}

        override fun pause() {

        }

        override fun seekTo(progress: Int) {

        }

        override fun speedClick(speed: Float) {

        }

        override fun onStateAutoComplete() {}
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        listener.onProgress(progress, position, duration)
    }

    override fun startVideo() {
        super.startVideo()
        Log.i("JZVD", "startVideo")
        listener.start()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        listener.onStatePlaying()
    }

    override fun onStatePause() {
        super.onStatePause()
        listener.onStatePause()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)
        Log.i("JZVD", "Seek position: ${seekBar.progress}")
        listener.seekTo(seekBar.progress)
    }

    /**
     * Turns the position into a 0 to 100 value for the progress bar, using 1 in place of a zero
     * duration to avoid dividing by zero. For example, 30000 of 120000 gives 25.
     */
    fun seekTo(position: Long) {
        mediaInterface.seekTo(position)
        val duration = getDuration()
        val progress = (position * 100 / (if (duration == 0L) 1L else duration)).toInt()
        progressBar.setProgress(progress)
    }

    /**
     * Turns dragging back on when playback finishes, so the seek bar works again after a caller
     * had locked it.
     */
    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        Log.i("JZVD", "Auto complete")
        enabledDrag = true
        listener.onStateAutoComplete()
    }

    /**
     * Failures in the media call or in the data-source write are swallowed by runCatching, and the
     * listener is told about the speed anyway. objects[0] records the speed's index in speedList,
     * or -1 for a speed not in the list.
     */
    private fun setSpeed(speed: Float) {
        mediaInterface?.let {
            runCatching {
                it.setSpeed(speed)
                jzDataSource.objects[0] = speedList.indexOf(speed)
            }
        }
        listener.speedClick(speed)
    }

    /**
     * Pauses by simulating a tap on the start button, which goes through onClick and the listener;
     * it does nothing unless playing.
     */
    fun stopPlay() {
        if (state == STATE_PLAYING) {
            startButton.performClick()
        }
    }

    override fun onCompletion() {
        super.onCompletion()
        posterImageView.visibility = View.GONE
    }

    override fun getLayoutId(): Int = R.layout.jz_layout_std_explanation_video
}
