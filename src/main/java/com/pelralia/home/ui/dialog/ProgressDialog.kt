/*
 * Shows an upload progress bar with a percentage label. init caches both views, and updateProgress
 * writes to them.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.pelralia.home.R

class ProgressDialog(mContext: Context) : BaseDialog(mContext) {

    private var progressBar: ProgressBar? = null
    private var tvProgress: TextView? = null

    override fun layoutId(): Int {
        return R.layout.dialog_progress
    }

    override fun init() {
        progressBar = findViewById(R.id.progressBar)
        tvProgress = findViewById(R.id.tvProgress)
    }

    /**
     * The views stay null until init runs, so earlier calls do nothing. A progress of 42 sets the
     * bar to 42 and ends the label with 42%.
     */
    fun updateProgress(progress: Int) {
        progressBar?.progress = progress
        tvProgress?.text = "正在上传..." + progress + "%"
    }
}
