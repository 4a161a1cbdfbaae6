/*
 * Publishes a story built from a cover image, a list of page images and one recording per page,
 * after the user picks a label and a title. initData reads these inputs from intent extras, or
 * from a draft stored under PUBLISH_DATA, and may start a background job that copies cloud images
 * to local files. complete checks the user's membership, saves the draft and calls uploadData.
 * uploadData waits for the copy job, uploads the cover, uploads every page image and recording in
 * parallel into lists indexed by page, and then asks SQHomeViewModel to save the record. The
 * saveRecordData observer clears the draft and closes the screen only when the save succeeds.
 */
package com.pelralia.home.ui.activity

import android.animation.ValueAnimator
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.toast
import com.pelralia.core.log.ZKLog
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.ImageResult
import com.pelralia.home.bean.PublishData
import com.pelralia.home.bean.PublishLabelData
import com.pelralia.home.bean.RecordData
import com.pelralia.home.bean.RecordResult
import com.pelralia.home.bean.RefreshHomeEvent
import com.pelralia.home.bean.SaveData
import com.pelralia.home.databinding.ActivityPublishBinding
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.dialog.ProgressDialog
import com.pelralia.home.ui.dialog.VipBuyDialog
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.CoilFileUtils
import com.pelralia.home.utils.CommonUtils
import com.pelralia.home.utils.SoundUtils
import com.pelralia.home.utils.UploadRecordUtils
import com.pelralia.home.utils.isPad
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SQPublishActivity : ZKBaseActivity<ActivityPublishBinding, SQHomeViewModel>() {

    companion object {
        const val TAG = "SQPublishActivity"
    }

    /**
     * When this or isFromDayByDay is set, coverUrl and pathList start as cloud addresses and
     * initData copies them to local files.
     */
    private var isFromLookStory = false
    /**
     * Id of the tapped label, sent to saveRecord. It stays 0 until a label is tapped, and that tap
     * is also what enables the publish button.
     */
    private var typeId: Int = 0
    private var coverUrl = ""
    /**
     * Address returned by the cover upload, passed to saveRecord in place of the local coverUrl.
     */
    private var httpCoverUrl = ""
    private var myTitle = ""
    /**
     * One image path per page. Entry i pairs with recordDataList[i]. complete and uploadData
     * dereference it with !!, and uploadData reads indexes 0 until imgTotal.
     */
    private var pathList: MutableList<String>? = null
    /**
     * Number of pages to upload. Every upload and save loop runs from 0 until this count.
     */
    private var imgTotal = 0
    /**
     * Uploaded page addresses, filled with empty placeholders first and then slot by slot, so the
     * order in which uploads finish does not matter.
     */
    private var httpImgList = mutableListOf<String>()
    private var httpRecordList = mutableListOf<String>()
    /**
     * Rebuilt from the uploaded lists each time a save is sent.
     */
    private var saveList = mutableListOf<SaveData>()
    private var recordDataList: MutableList<RecordData>? = mutableListOf()
    private var progressDialog: ProgressDialog? = null

    private var isFromDayByDay = false
    private var trainJson: String? = null
    /**
     * Background job that replaces cloud addresses with local files. uploadData joins it before
     * reading coverUrl or pathList. It stays null when no copying is needed.
     */
    private var localCopies: Job? = null

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_publish

    override fun initVariableId(): Int = BR.viewModel

    /**
     * Runs during setup. It reads the inputs, starts the local copy job if needed, wires the views
     * and registers the save observer.
     */
    override fun initData() {
        //透明状态栏
        ZKStatusBarUtil.setTransparentForWindow(this)
        ZKStatusBarUtil.setDarkMode(this)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }

        val publishLabelList = CommonUtils.getPublishLabelList()
        // 草稿（SQAddImageActivity 的提示只带 isDraft、id）：内容从 PUBLISH_DATA 恢复；fastjson 把 isXxx 存成 xxx
        val draftJson = ZKSpUtil.getInstance().getStringValue("PUBLISH_DATA")
        // A draft is used only when no pathList extra arrives, so a launch that carries data
        // always wins over a stored draft. The draft's values are written back into the intent so
        // that the reads below handle both kinds of launch the same way.
        if (!intent.hasExtra("pathList") && !draftJson.isNullOrEmpty()) {
            val draft = Gson().fromJson(draftJson, PublishData::class.java)
            val flags = JSON.parseObject(draftJson)
            intent.putExtra("myTitle", draft.title)
                .putExtra("isFromLookStory", flags.getBooleanValue("fromLookStory"))
                .putExtra("isFromDayByDay", flags.getBooleanValue("fromDayByDay"))
                .putExtra("trainJson", draft.trainJson)
                .putExtra("coverUrl", draft.coverUrl)
                .putExtra("imgTotal", draft.imgTotal)
                .putExtra("pathList", ArrayList(draft.pathList))
                .putExtra("recordDataList", ArrayList(draft.recordDataList))
        }
        isFromLookStory = intent.getBooleanExtra("isFromLookStory", false)
        myTitle = intent.getStringExtra("myTitle").toString()
        coverUrl = intent.getStringExtra("coverUrl").toString()
        imgTotal = intent.getIntExtra("imgTotal", 0)
        // Both lists are read with unchecked casts, and each is null when its extra is absent.
        pathList = intent.getSerializableExtra("pathList") as ArrayList<String>?
        recordDataList = intent.getSerializableExtra("recordDataList") as ArrayList<RecordData>?
        isFromDayByDay = intent.getBooleanExtra("isFromDayByDay", false)
        trainJson = intent.getStringExtra("trainJson")

        //如果从云拿就转成本地路径
        if (isFromLookStory || isFromDayByDay) {
            // The copy runs on the IO dispatcher while the screen keeps setting up. Only
            // uploadData waits for it.
            localCopies = lifecycleScope.launch(Dispatchers.IO) {
                // coverUrl is replaced only when saving returns a non-empty path. Otherwise the
                // cloud address is kept and uploaded as it is.
                val coverFile = CoilFileUtils.saveImageToStorage(coverUrl)
                if (!coverFile.isNullOrEmpty()) {
                    coverUrl = coverFile
                } else {
                    ZKLog.e(TAG, "coverUrl转成文件失败")
                }

                // A page that fails to save keeps its cloud address, as the cover does, so the
                // list stays as long as imgTotal and in step with recordDataList.
                val list = mutableListOf<String>()
                pathList?.forEach { path ->
                    val imageFile = CoilFileUtils.saveImageToStorage(path)
                    if (imageFile != null) {
                        list.add(imageFile)
                    } else {
                        list.add(path)
                        ZKLog.e(TAG, "pathList转成文件失败")
                    }
                }

                // The finished list replaces pathList in one assignment on the main thread, where
                // complete and uploadData read it.
                withContext(Dispatchers.Main) {
                    pathList = list
                }
            }
        }

        //创作时间
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        val date = Date()
        val currentTime = simpleDateFormat.format(date)
        binding.tvTime.text = "创作时间：$currentTime"

        // The cover is shown using coverUrl as it is at this moment, which may still be the cloud
        // address because the copy job runs concurrently.
        val ivCover = binding.ivCover
        Coil.imageLoader(ivCover.context).enqueue(
            ImageRequest.Builder(ivCover.context).data(coverUrl).target(ivCover).build()
        )

        binding.editText.hint =
            "默认标题：${ZKSpUtil.getInstance().getUserBean().nickName}的故事"
        binding.editText.setText(myTitle)
        binding.editText.addTextChangedListener(afterTextChanged = { })

        // Label sounds are on unless the stored IS_VOICE preference says otherwise. The icon is
        // chosen to match the stored value.
        isVoice = ZKSpUtil.getInstance().getBooleanValue("IS_VOICE", true)
        if (isVoice) {
            binding.switchVoice.setImageResource(R.drawable.icon_switch_status_open)
        } else {
            binding.switchVoice.setImageResource(R.drawable.icon_switch_status_close)
        }

        binding.switchVoice.setOnClickListener {
            switchVoice()
        }

        // A pad gets 4 label columns, and anything else gets 3.
        val spanCount = if (isPad(this)) {
            4
        } else {
            3
        }

        binding.mRecyclerView
            .grid(spanCount)
            .setup {
                addType<PublishLabelData>(R.layout.item_publish_label)
                // Each bind sets the label's image and click listener again, so the grid always
                // reflects the current isChecked flags.
                onBind {
                    setRecyclerView(this, publishLabelList, this@setup)
                }
            }.models = publishLabelList

        binding.tvPublish.setOnClickListener {
            complete()
        }

        with(viewModel) {
            // Only a successful save closes the screen. A failure closes the progress dialog and
            // says why.
            observeState(saveRecordData) {
                // The draft is cleared here and nowhere else in this class, so a failed upload or
                // save leaves it in place to be restored on the next launch without a pathList.
                onSuccess {
                    progressDialog?.dismiss()
                    ZKSpUtil.getInstance().setStringValue("PUBLISH_DATA", "")
                    LiveEventBus.get(RefreshHomeEvent::class.java).post(RefreshHomeEvent())
                    setResult(RESULT_OK)
                    finish()
                }
                // The screen stays open after a failure, so the user can tap publish again.
                onFailed {
                    ZKLog.e(TAG, "保存失败")
                    progressDialog?.dismiss()
                    toast(it.errorMsg)
                }
            }
        }
    }

    private var isVoice = true

    /**
     * The icon is chosen from the old value, then the flag is flipped and saved, so the icon and
     * the stored IS_VOICE preference always match after a tap.
     */
    private fun switchVoice() {
        if (isVoice) {
            binding.switchVoice.setImageResource(R.drawable.icon_switch_status_close)
        } else {
            binding.switchVoice.setImageResource(R.drawable.icon_switch_status_open)
        }
        isVoice = !isVoice
        ZKSpUtil.getInstance().setBooleanValue("IS_VOICE", isVoice)
    }

    private fun setRecyclerView(
        bindingViewHolder: BindingAdapter.BindingViewHolder,
        publishLabelList: List<PublishLabelData>,
        bindingAdapter: BindingAdapter
    ) {
        val itemLabel = bindingViewHolder.model as PublishLabelData
        val ivItem = bindingViewHolder.findView<ImageView>(R.id.ivItem)
        ivItem.setImageResource(
            if (itemLabel.isChecked) {
                itemLabel.selectImg
            } else {
                itemLabel.normalImg
            }
        )
        // The click handler captures this holder and its model. It records the label id, enables
        // publishing and plays the label's sound when sounds are on.
        ivItem.setOnClickListener {
            typeId = itemLabel.id
            binding.tvPublish.setBackgroundResource(R.drawable.shape_publish_btn_bg_selected)
            binding.tvPublish.isEnabled = true
            // Single selection: only the tapped layoutPosition stays checked. For example, tapping
            // the third cell sets index 2 to true and every other entry to false, and
            // notifyDataSetChanged then redraws the whole grid.
            for ((index, it) in publishLabelList.withIndex()) {
                it.isChecked = index == bindingViewHolder.layoutPosition
            }
            if (isVoice) {
                SoundUtils.getInstance().playMp3(this, itemLabel.mp3)
            }
            bindingAdapter.notifyDataSetChanged()
        }
    }

    private fun complete() {
        CommonDialog(this, "确定提交么？") {
            // Publishing goes ahead when valid equals 0 or classBuy equals 1. A null in either
            // field makes that half false. Every other user is shown VipBuyDialog instead.
            when(ZKSpUtil.getInstance().getUserBean().valid != null && ZKSpUtil.getInstance().getUserBean().valid == 0
                    || ZKSpUtil.getInstance().getUserBean().classBuy != null && ZKSpUtil.getInstance().getUserBean().classBuy == 1) {
                true -> {
                    //存储刚刚提交的信息
                    ZKSpUtil.getInstance().setStringValue(
                        "PUBLISH_DATA", JSON.toJSONString(
                            binding.editText.text.toString()
                                .let { title ->
                                    PublishData(
                                        title,
                                        isFromLookStory,
                                        isFromDayByDay,
                                        trainJson,
                                        coverUrl,
                                        imgTotal,
                                        pathList!!,
                                        recordDataList!!
                                    )
                                })
                    )
                    //停止音频播放
                    SoundUtils.getInstance().stop()
                    //提交动画
                    progressDialog = ProgressDialog(this)
                    // The bar first animates from 0 to 50, and uploadData then takes it from 50 to
                    // 99. It never shows 100, and the dialog closes on success or failure.
                    progressDialog?.show()
                    //进度条推进到百分之50
                    updateProgressBar(0, 50)
                    //数据提交
                    uploadData()
                }
                false -> {
                    VipBuyDialog(
                        mActivity,
                        ZKSpUtil.getInstance().getUserBean().valid
                    ) { dialog ->
                        dialog.dismiss()
                    }.show()
                }
            }
        }.show()
    }

    /**
     * Each call starts its own 1500 ms animator that pushes every intermediate integer value to
     * the progress dialog. For example, (0, 50) climbs from 0 to 50 over a second and a half.
     */
    private fun updateProgressBar(start: Int, end: Int) {
        val progressAnimator = ValueAnimator.ofInt(start, end)
        progressAnimator.duration = 1500 // 动画持续时间
        progressAnimator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            progressDialog?.updateProgress(progress)
        }
        progressAnimator.start()
    }

    /**
     * Everything runs in lifecycleScope. The cover upload must succeed first: its exception ends
     * the launch before any page or record is sent. A failed upload closes the progress dialog.
     */
    private fun uploadData() {
        // The handler receives the first failure from the cover upload or from any page task. It
        // posts to the main thread because it may be called on whichever thread the failure ended
        // on.
        lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            ZKLog.e(TAG, "上传失败：$e")
            runOnUiThread {
                progressDialog?.dismiss()
                toast("上传失败")
            }
        }) {
            // 云端的封面和图片先等本地副本
            localCopies?.join()
            //先提交封面
            var imageResult = uploadCover()
            // The first element of the cover result's data is taken as the cover address.
            httpCoverUrl = imageResult.data[0]

            //按数量先占位，结果按下标填入
            if (imgTotal > 0) {
                // Placeholders fix each list's size before the tasks start. For example, imgTotal
                // 3 gives three empty slots in each list, and the tasks later fill slots 0, 1 and
                // 2 in any order.
                for (index in 0 until imgTotal) {
                    httpRecordList.add("")
                    httpImgList.add("")
                }
            }

            val asyncTasksImg = mutableListOf<Deferred<Any>>()
            val asyncTasksRecord = mutableListOf<Deferred<Any>>()

            if (imgTotal > 0) {
                for (index in 0 until imgTotal) {
                    // Each page starts two tasks, an image upload and a recording upload, so 3
                    // pages give 6 uploads running at once on the IO dispatcher.
                    val deferredImg = async(Dispatchers.IO) {
                        val imResponse = uploadImage(mutableListOf(pathList!![index]), index)
                        httpImgList[index] = imResponse.data[0]
                    }
                    val deferredRecord = async(Dispatchers.IO) {
                        // Each page's recording must have a non-null url. Its returned address
                        // goes into the slot with the same index as the page's image.
                        val recordResponse = uploadMp3(recordDataList!![index].url!!, index)
                        httpRecordList[index] = recordResponse.data
                    }
                    asyncTasksImg.add(deferredImg)
                    asyncTasksRecord.add(deferredRecord)
                }
            }

            //进度条再次推进
            updateProgressBar(50, 99)

            //等待所有任务完成
            asyncTasksImg.awaitAll()
            asyncTasksRecord.awaitAll()

            // The save request is built only after every slot is filled, so httpImgList[i] and
            // httpRecordList[i] always describe the same page.
            withContext(Dispatchers.Main) {
                //完成拼接数据，进行提交，回调成功就提交数据到服务器
                saveList.clear()
                for (index in 0 until imgTotal) {
                    saveList.add(SaveData(audioLink = httpRecordList[index], describe = null, picLink = httpImgList[index],
                        readTime = ((recordDataList!![index].duration ?: 0) / 1000).toInt()))
                }
                // The result of this call arrives through the saveRecordData observer registered
                // in initData.
                viewModel.saveRecord(
                    binding.editText.text.toString(),
                    httpCoverUrl,
                    typeId,
                    trainJson,
                    saveList
                )
            }
        }
    }

    /**
     * Each upload wraps an OkHttp callback in suspendCoroutine. A network failure resumes with the
     * IOException. A response that arrives while the activity is finishing or destroyed never
     * resumes the caller, and is closed.
     */
    private suspend fun uploadCover(): ImageResult = suspendCoroutine { continuation ->
        UploadRecordUtils.upLoadFile(
            ZKConstant.ZKHost.UPLOAD_IMG,
            mutableListOf(coverUrl),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!isFinishing && !isDestroyed) {
                        // The body is read as text and parsed into ImageResult, whatever the HTTP
                        // status.
                        val res = response.body?.string()
                        val imageResult = JSONObject.parseObject(res, ImageResult::class.java)
                        continuation.resume(imageResult)
                    } else response.close()
                }
            })
    }

    private suspend fun uploadImage(url: MutableList<String>, index: Int): ImageResult =
        suspendCoroutine { continuation ->
            //提交图片
            UploadRecordUtils.upLoadFile(
                ZKConstant.ZKHost.UPLOAD_IMG,
                url,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (!isFinishing && !isDestroyed) {
                            val res = response.body?.string()
                            val imageResult = JSONObject.parseObject(res, ImageResult::class.java)
                            // The page index is stored on the result, although uploadData places
                            // each result by its own loop index.
                            imageResult.index = index
                            Log.e(
                                "TAG",
                                "imageResult: $index----$imageResult"
                            )
                            continuation.resume(imageResult)
                        } else response.close()
                    }
                })
        }

    /**
     * Uploads go to the record endpoint with format=mp3. The result's data is the uploaded
     * address, and uploadData stores it in httpRecordList.
     */
    private suspend fun uploadMp3(url: String, index: Int): RecordResult = suspendCoroutine { continuation ->
        //提交音频
        UploadRecordUtils.upLoadFile(
            ZKConstant.ZKHost.UPLOAD_RECORD + "?format=mp3",
            mutableListOf(url),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!isFinishing && !isDestroyed) {
                        val res = response.body?.string()
                        val recordResult =
                            JSONObject.parseObject(res, RecordResult::class.java)
                        // As with images, the index is stored on the result, and the caller still
                        // uses its own index.
                        recordResult.index = index
                        continuation.resume(recordResult)
                    } else response.close()
                }
            })
    }

    private fun getAudioFileDuration(filePath: String?): Long {
        if (filePath.isNullOrEmpty()) {
            return 0
        }
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(filePath)
        val durationStr =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val duration = durationStr!!.toLong()
        retriever.release()
        return duration
    }
}
