/*
 * Callbacks that ExplanationVideoJzvdStd forwards its progress, state changes, seeks, speed
 * changes and completion to.
 */
package com.pelralia.home.widget

interface ExplanationVideoJzvdStdListener {
    fun goAnswer()
    fun onProgress(progress: Int, position: Long, duration: Long)
    fun onStatePlaying()
    fun onStatePause()
    fun start()
    fun pause()
    fun seekTo(progress: Int)
    fun speedClick(speed: Float)
    fun onStateAutoComplete()
}
