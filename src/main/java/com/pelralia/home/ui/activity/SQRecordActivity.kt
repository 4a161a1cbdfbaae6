/*
 * Records one voice clip per picture of a multi-page picture story, then hands the pictures and
 * clips to SQPublishActivity. Picture paths come from the launching intent, and pathList and
 * recordDataList are kept index-aligned, so page n (the 1-based currentPage) reads index n-1 of
 * both lists. Button handlers start or stop the shared IdealRecorder, and its StatusListener
 * callbacks store the saved clip and its duration in recordDataList and update the buttons. A page
 * move or page deletion requested while recording sets a flag, stops the recorder, and is carried
 * out in onStopRecording. setRecord must run before any recording starts, since it obtains and
 * configures the recorder.
 */
package com.pelralia.home.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.entity.LocalMedia
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.invisible
import com.pelralia.common.utils.setVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.visible
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.RecordData
import com.pelralia.home.databinding.ActivityRecordBinding
import com.pelralia.home.idealrecorder.IdealRecorder
import com.pelralia.home.idealrecorder.StatusListener
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.SoundUtils
import java.io.File
import java.io.FileNotFoundException

class SQRecordActivity : ZKBaseActivity<ActivityRecordBinding, SQHomeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_record
    override fun initVariableId() = BR.viewModel
    private var idealRecorder: IdealRecorder? = null
    /**
     * Holds one RecordData per picture, pre-filled with unrecorded placeholders in initData so
     * that indexing by currentPage - 1 stays valid. A page's entry is replaced, never edited, when
     * its clip is saved or deleted.
     */
    private var recordDataList: MutableList<RecordData>? = ArrayList()
    /**
     * Ranges from 1 to imgTotal; every list access subtracts one.
     */
    private var currentPage = 1//当前页
    private var imgTotal = 0//总页数
    private var isRecording = false
    private var pathList: MutableList<String>? = null
    private var isDirectlyNextPage = false//录制中是否可直接跳到下一页，先停止录制，然后再跳到下一页
    private var isDirectlyPreviousPage = false//录制中是否可以直接跳到上一页，先停止录制，然后再跳到上一页
    private var isDeletePage = false//录制中删除当前页，先停止录制，然后再删除
    private var recordCount = 0//本页面已开始的录音数，给每段录音一个新文件
    private var myTitle = ""
    private var isFromLookStory = false
    private var isFromDayByDay = false
    private var trainJson: String? = null
    private var isDraft = false
    private var coverUrl = ""

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { exitConfirmation() }
        myTitle = intent.getStringExtra("title").toString()
        findViewById<TextView>(R.id.title).text = myTitle
        isFromLookStory = intent.getBooleanExtra("isFromLookStory", false)
        isFromDayByDay = intent.getBooleanExtra("isFromDayByDay", false)
        trainJson = intent.getStringExtra("trainJson")
        isDraft = intent.getBooleanExtra("isDraft", false)
        coverUrl = intent.getStringExtra("cover").toString()

        val list: ArrayList<LocalMedia>? =
            intent.getSerializableExtra("list") as? ArrayList<LocalMedia>
        if (list != null) {
            // If building the paths throws FileNotFoundException, every picture falls back to its
            // sandboxPath instead.
            pathList = try {
                list.map {
                    //判断是否压缩
                    if (it.compressPath.isNullOrEmpty()) {//未压缩
                        if (it.realPath.isNullOrEmpty()) {//未压缩：判断是否裁剪
                            it.path//未裁剪用path
                        } else {
                            it.realPath//未压缩：已裁剪用realPath
                        }
                    } else {//已压缩
                        it.compressPath//已压缩用compressPath
                    }
                }
            } catch (e: FileNotFoundException) {
                list.map { it.sandboxPath }
            }.toMutableList()

            imgTotal = pathList!!.size

            binding.ivNext.setVisible(imgTotal != 1)
            binding.tvPage.text = "$currentPage/$imgTotal"

            // One placeholder per picture: three pictures give three RecordData("", false) entries
            // at indices 0..2.
            if (imgTotal > 0) {
                for (index in 0 until imgTotal) {
                    recordDataList?.add(RecordData("", false))
                }
            }

            val ivImg = binding.ivImg
            Coil.imageLoader(ivImg.context).enqueue(
                ImageRequest.Builder(ivImg.context).data(pathList?.get(0)).target(ivImg).build()
            )
            // setRecord runs only when a picture list was passed; otherwise idealRecorder stays
            // null and every ?. call on it does nothing.
            setRecord()
        }
        // With permission already granted, the request is made straight away; otherwise an
        // explanation dialog is shown first and its confirm action makes the same request.
        // Recording itself starts in onPermissionSuccess.
        binding.ivStart.singleClick {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                )
                == PackageManager.PERMISSION_GRANTED
            ) {//已经获得权限
                checkPermissions()
            } else {
                //未获得权限
                CommonDialog(
                    this,
                    content = "适趣我爱说申请麦克风权限 \n用于录制音频以发布作品 "
                ) {
                    checkPermissions()
                }.show()
            }
        }
        // Tapping the wave view stops the recording; the saved clip arrives later through
        // onFileSaveSuccess.
        binding.viewWave.singleClick {
            showStartBtn(true)
            idealRecorder?.stop()
        }
        binding.ivPrevious.singleClick {
            // While recording, the page change is deferred: onStopRecording reads and clears the
            // flag, then decrements currentPage.
            if (isRecording) {//录制中
                isDirectlyPreviousPage = true
                idealRecorder?.stop()
                showStartBtn(true)
            } else {
                currentPage--
                setImg()
            }
        }
        // Moving forward needs a clip on the current page. For example, on page 2 of 3 with
        // recordDataList[1].isRecord false, a toast is shown and currentPage stays 2. While
        // recording, the move waits for onStopRecording, as with the previous button.
        binding.ivNext.singleClick {
            if (isRecording) {//录制中
                isDirectlyNextPage = true
                idealRecorder?.stop()
            } else {
                if (recordDataList!![currentPage - 1].isRecord) {
                    currentPage++
                    setImg()
                } else {
                    toast("本页还没有录制哦")
                }
            }
        }
        binding.ivComplete.singleClick {
            if (recordDataList!![currentPage - 1].isRecord) {
                complete()
            } else {
                toast("本页还没有录制哦")
            }
        }
        binding.ivDelete.singleClick {//删除录制
            CommonDialog(this, "确定删除这段录音么？") {
                deleteCurrentRecord()
            }.show()
        }
        binding.ivPlay.singleClick {
            playRecord()
        }

        // Picture deletion is hidden when the screen is opened from the look-story or day-by-day
        // flow.
        if (isFromLookStory || isFromDayByDay) {
            gone(binding.ivDelPage)
        }
        binding.ivDelPage.singleClick {//删除当前页
            CommonDialog(this, "确定删除这张图片么？") {
                deleteCurrentPage()
            }.show()
        }
    }

    /**
     * 删除当前录制
     */
    private fun deleteCurrentRecord() {
        // Putting a fresh placeholder at the same index keeps the list aligned with pathList.
        // Playback and the countdown are stopped, and the screen returns to the start state.
        countDownTimer?.cancel()
        recordDataList?.removeAt(currentPage - 1)
        recordDataList?.add(currentPage - 1, RecordData("", false))
        invisible(binding.tvSeconds)
        invisible(binding.ivPlay)
        invisible(binding.ivDelete)
        invisible(binding.ivComplete)
        visible(binding.ivStart)
        SoundUtils.getInstance().stop()
    }

    /**
     * 删除当前页
     */
    private fun deleteCurrentPage() {
        // Deletion is refused when only one picture remains. While recording, it is deferred
        // through isDeletePage and re-entered from onStopRecording, once isRecording is false.
        if (pathList?.size == 1) {
            toast("已是最后一页")
        } else if (isRecording) {//录制中
            isDeletePage = true
            idealRecorder?.stop()
        } else {
            countDownTimer?.cancel()
            SoundUtils.getInstance().stop()
            isRecording = false
            showStartBtn(true)
            invisible(binding.tvSeconds)
            visible(binding.ivPlay)
            visible(binding.ivDelete)
            invisible(binding.ivStart)

            // After removal, the page number moves back one unless already on page 1, where the
            // next picture slides into index 0. Deleting page 3 of 3 leaves page 2 of 2; deleting
            // page 1 of 3 stays on page 1, which now shows the former second picture.
            removePage()
            if (currentPage != 1) {
                currentPage--
            }
            setImg()
        }
    }

    /**
     * Removes index currentPage - 1 from both lists and decrements imgTotal so all three stay
     * consistent; the caller must adjust currentPage afterwards.
     */
    private fun removePage() {
        pathList?.removeAt(currentPage - 1)
        recordDataList?.removeAt(currentPage - 1)
        imgTotal--
    }

    /**
     * Plays the current page's clip and starts a countdown of its stored duration, so tvSeconds
     * counts down while it plays.
     */
    private fun playRecord() {
        countDownTimer?.cancel()
        val duration: Long? = recordDataList?.get(currentPage - 1)?.duration
        startCountdownTimer(duration!!)
        SoundUtils.getInstance().playOnline(recordDataList?.get(currentPage - 1)?.url)
    }

    /**
     * Sends the title, flags, picture paths and per-page recordings to the publish screen under
     * request code 1001, which onActivityResult checks. The "id" extra is passed through from this
     * screen's own intent and defaults to 0.
     */
    private fun complete() {
        startActivityForResult(
            Intent(mActivity, SQPublishActivity::class.java)
                .putExtra("myTitle", myTitle)
                .putExtra("isFromLookStory", isFromLookStory)
                .putExtra("isFromDayByDay", isFromDayByDay)
                .putExtra("trainJson", trainJson)
                .putExtra("coverUrl", coverUrl)
                .putExtra("imgTotal", imgTotal)
                .putExtra("pathList", ArrayList(pathList!!))
                .putExtra("isDraft", isDraft)
                .putExtra("id", intent.getIntExtra("id", 0))
                .putExtra("recordDataList", recordDataList as ArrayList<RecordData>),
            1001
        )
    }

    // A published work closes this screen and, through the same result, SQAddImageActivity.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for 1001 closes this screen; any other result returns here with the
        // recordings kept.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Redraws the screen for currentPage: loads its picture, updates the "n/total" label, stops
     * playback and the countdown, then sets the buttons from that page's state. On page 3 of 3
     * with a saved clip, complete, play and delete show, while next and start hide.
     */
    private fun setImg() {
        val ivImg = binding.ivImg
        Coil.imageLoader(ivImg.context).enqueue(
            ImageRequest.Builder(ivImg.context).data(pathList?.get(currentPage - 1)).target(ivImg).build()
        )
        binding.tvPage.text = "$currentPage/$imgTotal"

        invisible(binding.tvSeconds)
        SoundUtils.getInstance().stop()
        countDownTimer?.cancel()

        //控制完成按钮的显示/隐藏
        if (currentPage == imgTotal) {
            binding.ivComplete.setVisible(recordDataList?.get(currentPage - 1)?.isRecord == true)
            invisible(binding.ivNext)
        } else {
            invisible(binding.ivComplete)
            visible(binding.ivNext)
        }
        //控制上一页按钮的显示/隐藏
        binding.ivPrevious.setVisible(currentPage != 1)
        //判定当前页面是否是录制过的（控制删除和试听的显示/隐藏）
        val hasRecord = recordDataList?.get(currentPage - 1)?.isRecord == true
        if (hasRecord) {
            visible(binding.ivPlay)
            visible(binding.ivDelete)
            invisible(binding.ivStart)
        } else {
            invisible(binding.ivPlay)
            invisible(binding.ivDelete)
            visible(binding.ivStart)
        }
    }

    /**
     * Microphone and storage are requested together; 1001 is the code that onPermissionSuccess and
     * onPermissionFail check for.
     */
    private fun checkPermissions() {
        //动态申请麦克风权限，然后再录制声音
        requestPermission(
            listOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            1001
        )
    }

    override fun onPermissionSuccess(requestCode: Int) {
        when (requestCode) {
            1001 -> {
                // The buttons switch to the recording view before the start, but isRecording is
                // only set once the recorder calls onStartRecording.
                showStartBtn(false)
                // Every start gets a new file, numbered by the recordings started on this screen
                // (the third -> Audio/0-3.mp3), so a clip never overwrites one that another page
                // still holds after pages were deleted.
                idealRecorder?.setRecordFilePath(getMp3FilePath(++recordCount))
                idealRecorder?.start()
            }
        }
    }

    /**
     * true shows the start button and stops the wave animation; false does the reverse. Only these
     * two views are touched.
     */
    private fun showStartBtn(showStart: Boolean) {
        if (showStart) {//显示开始
            visible(binding.ivStart)
            invisible(binding.viewWave)
            binding.viewWave.stopAnim()
        } else {//显示录制中
            visible(binding.viewWave)
            invisible(binding.ivStart)
            binding.viewWave.startAnim()
        }
    }

    override fun onPermissionFail(requestCode: Int) {
        when (requestCode) {
            1001 -> {
                toast("申请权限失败")
            }
        }
    }

    private var recordConfig: IdealRecorder.RecordConfig? = null
    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000). It is used both as the recorder's
     * maximum length and as the countdown length when recording starts.
     */
    var recordTime: Long = 5 * 60 * 1000

    private fun setRecord() {
        // Takes the shared recorder instance, initialises it with this activity and builds a 16
        // kHz mono 16-bit PCM microphone configuration before initAudioRecorder applies the
        // settings.
        idealRecorder = IdealRecorder.getInstance()
        idealRecorder?.init(this)
        recordConfig = IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        initAudioRecorder()
    }

    private var countDownTimer: CountDownTimer? = null//倒计时

    /**
     * 录音监听回调
     */
    private fun initAudioRecorder() {
        // This first path uses the page number; each start in onPermissionSuccess replaces it with
        // a path numbered by recordCount.
        idealRecorder!!.setRecordFilePath(getMp3FilePath(currentPage))
        Log.d("TAG", "设置路径：" + getMp3FilePath(currentPage))
        idealRecorder!!.setWavFormat(true)
        idealRecorder!!.setRecordConfig(recordConfig)
            .setMaxRecordTime(recordTime)
            .setVolumeInterval(100)
        //监听录音的各种状态
        idealRecorder!!.setStatusListener(object : StatusListener {
            override fun onStartRecording() {//开始录音
                showStartBtn(false)
                isRecording = true
                countDownTimer?.cancel()
                startCountdownTimer(recordTime)
            }

            override fun onRecordData(data: ShortArray, length: Int) {
                Log.d("TAG", "current buffer size is $length")
            }

            override fun onVoiceVolume(volume: Int) {//录音音量大小
                // The volume is shifted and scaled before drawing: a reported 50 becomes (50 - 40)
                // × 4 = 40, and values below 40 give negative numbers.
                binding.viewWave.setVolume((volume - 40) * 4)
                Log.d("RecordActivity", "current volume is $volume")
            }

            // On error the screen returns to the start state without touching recordDataList, so
            // the page keeps whatever clip it had.
            override fun onRecordError(code: Int, errorMsg: String) {
                Log.d("TAG", "录音发生错误" + errorMsg)
                countDownTimer?.cancel()
                invisible(binding.tvSeconds)
                showStartBtn(true)
                isRecording = false
            }

            // Only isRecording is cleared here; the buttons are left as they are.
            override fun onFileSaveFailed(error: String) {
                Log.d("TAG", "录音文件保存失败" + error)
                //录音文件保存失败
                isRecording = false
            }

            override fun onFileSaveSuccess(fileUri: String) {
                //录音文件保存成功，path
                Log.d("TAG", "文件保存成功,路径是" + fileUri)
                // Duration is in milliseconds and is stored with the file path in the page's
                // replacement entry below.
                val duration = getAudioFileDuration(fileUri)
                Log.e("TAG", "时长: $duration")

                isRecording = false
                recordDataList?.removeAt(currentPage - 1)
                recordDataList?.add(currentPage - 1, RecordData(fileUri, true, duration))

                invisible(binding.tvSeconds)

                // On the last page, a saved clip makes complete available at once.
                if (currentPage == imgTotal) {
                    visible(binding.ivComplete)
                    invisible(binding.ivNext)
                }
            }

            // Shows play and delete for the page just recorded, then runs whichever deferred
            // action a button flagged. Each flag is cleared before its action, so the action runs
            // once.
            override fun onStopRecording() {//停止录音
                isRecording = false
                showStartBtn(true)
                visible(binding.ivPlay)
                visible(binding.ivDelete)
                invisible(binding.ivStart)
                invisible(binding.tvSeconds)

                if (isDirectlyNextPage) {
                    currentPage++
                    isDirectlyNextPage = false
                    visible(binding.ivStart)
                    invisible(binding.tvSeconds)
                    invisible(binding.ivPlay)
                    invisible(binding.ivDelete)
                    setImg()
                }
                if (isDirectlyPreviousPage) {
                    currentPage--
                    isDirectlyPreviousPage = false
                    visible(binding.ivStart)
                    invisible(binding.tvSeconds)
                    invisible(binding.ivPlay)
                    invisible(binding.ivDelete)
                    setImg()
                }
                if (isDeletePage) {
                    isDeletePage = false
                    // Re-entering takes the non-recording branch of deleteCurrentPage, since
                    // isRecording was cleared above.
                    deleteCurrentPage()
                }
            }
        })
    }

    /**
     * 获取wav录音文件路径
     */
    private fun getMp3FilePath(page: Int): String {
        val audioDirParentPath: String = if (Environment.MEDIA_MOUNTED == Environment
                .getExternalStorageState()
        ) {
            filesDir.absolutePath
        } else {
            filesDir.absolutePath
        }
        // Files live in an Audio folder as "0-<n>"; if the folder cannot be created, the file
        // is placed directly in filesDir with a .wav name.
        var directory = File(audioDirParentPath, "Audio")
        // With page 2 and an existing Audio folder, the result is filesDir/Audio/0-2.mp3.
        if (!directory.exists()) {
            if (directory.mkdirs()) {
                directory = File(directory, "0-$page.mp3")
            } else {
                directory = File(filesDir, "0-$page.wav")
            }
        } else {
            directory = File(directory, "0-$page.mp3")
        }
        return directory.absolutePath
    }

    /**
     * Reads the duration metadata as milliseconds; a null or empty path returns 0 without touching
     * the retriever.
     */
    fun getAudioFileDuration(filePath: String?): Long {
        if (filePath.isNullOrEmpty()) return 0

        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(filePath)
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            .toLong() // 获取时长，以毫秒为单位
        retriever.release()
        return duration
    }

    /**
     * Truncates to whole seconds: 4999 ms gives "4s", and null gives an empty string.
     */
    fun millisecondsToSeconds(milliseconds: Long?): String {
        if (milliseconds == null) return ""
        val seconds = milliseconds / 1000
        return "${seconds}s"
    }

    /**
     * 开始倒计时
     *
     * @param totalDurationInMillis 总共倒计时的时长
     *
     */
    private fun startCountdownTimer(totalDurationInMillis: Long) {
        // Ticks once a second, writing the remaining whole seconds into tvSeconds, and hides it
        // when done. The new timer replaces countDownTimer, so every caller here cancels the
        // previous one first.
        visible(binding.tvSeconds)
        countDownTimer = object : CountDownTimer(totalDurationInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvSeconds.text = millisecondsToSeconds(millisUntilFinished)
            }

            override fun onFinish() {
                invisible(binding.tvSeconds)
            }
        }
        countDownTimer?.start()
    }



    /**
     * Both the system back press and the back button go through the confirmation dialog; only
     * confirming finishes the screen.
     */
    override fun onBackPressed() {
        exitConfirmation()
    }

    private fun exitConfirmation() {
        CommonDialog(this, content = "退出后，已录制的音频将不会保存\n确定退出么？") {
            finish()
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback and the countdown so neither outlives the screen.
        SoundUtils.getInstance().stop()
        countDownTimer?.cancel()
        // The recorder is shared: stop it and let go of this screen's listener.
        idealRecorder?.stop()
        idealRecorder?.setStatusListener(null)
    }

    /**
     * The screen is kept on only while it is visible: the flag is added in onResume and cleared
     * here.
     */
    override fun onStop() {
        super.onStop()
        //取消设置页面长期亮屏的属性
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        //给页面添加长期亮屏的属性
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Returning false opts this screen out of swipe-back.
     */
    override fun isSupportSwipeBack(): Boolean {
        return false
    }
}
