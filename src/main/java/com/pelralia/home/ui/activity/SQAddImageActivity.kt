/*
 * Runs the first step of publishing a picture story. The user picks a cover and a set of content
 * images, arranges the images in a three-column grid by long-press drag, enters a title, and moves
 * on to SQRecordActivity with everything packed into extras. Content picks go from PictureSelector
 * through launcherResult into analyticalSelectResults, which replaces the adapter's list. The
 * cover pick goes through coverResult into coverUrl. When the screen is opened from a story view
 * or from the day-by-day flow, the cover, title and images are filled in from view-model detail
 * data or the trainJson extra instead, and dragging and cover picking are turned off.
 */
package com.pelralia.home.ui.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.SimpleItemAnimator

import coil.Coil
import coil.request.ImageRequest

import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.language.LanguageConfig
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.DayByDayPracticeData
import com.pelralia.home.bean.DetailData
import com.pelralia.home.databinding.ActivityAddImageBinding
import com.pelralia.home.picture.ImageFileCompressEngine
import com.pelralia.home.picture.MeOnPermissionDeniedListener
import com.pelralia.home.picture.MeSandboxFileEngine
import com.pelralia.home.picture.decoration.FullyGridLayoutManager
import com.pelralia.home.picture.engine.GlideEngine
import com.pelralia.home.ui.adapter.GridImageAdapter
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.StorageUtils
import com.pelralia.home.utils.isPad

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

class SQAddImageActivity : ZKBaseActivity<ActivityAddImageBinding, SQHomeViewModel>() {

    /**
     * 最大支持选择图片的数量
     */
    private val maxSelectNum = 20

    /**
     * 最大视频选择数量 设置为1 无法选择多个视频
     */
    private val maxSelectVideoNum = 1

    /**
     * 加载图片load
     */
    private var imageEngine: ImageEngine? = null

    /**
     * Created once in initData and filled in by setPictureSelectorStyle. Both gallery launches
     * share it, so it must be assigned before setPictureSelectorStyle runs, because that method
     * dereferences it with !!.
     */
    private var selectorStyle: PictureSelectorStyle? = null

    var mAdapter: GridImageAdapter? = null

    //选中的图集
    val mData: MutableList<LocalMedia> = ArrayList()

    /**
     * Registered in initData. A successful result is routed to analyticalSelectResults.
     */
    private var launcherResult: ActivityResultLauncher<Intent>? = null

    /**
     * Read from the "isFromLookStory" extra. When true, openPicture does nothing, drag is never
     * attached, and the content is loaded through the view model.
     */
    private var isFromLookStory = false

    /**
     * Read from the "id" extra. Used for the view-model loads and forwarded as "id" to
     * SQPublishActivity and SQRecordActivity.
     */
    private var itemId = 0

    /**
     * These two flags work as a small state machine. A drag first grows the item only while
     * needScaleBig is set. The grow animation's end sets needScaleSmall, and clearView shrinks the
     * item only if that flag is set. The shrink's end sets needScaleBig again, so each grow is
     * paired with at most one shrink.
     */
    var needScaleBig = true
    var needScaleSmall = false

    /**
     * An empty value means no cover has been chosen yet, and the Next button stops there. It is
     * set from a cover pick's compressPath, from trainData.cover or from the detail data's cover,
     * and it is forwarded as the "cover" extra.
     */
    var coverUrl = ""

    /**
     * Registered in initData. Only the first picked item's compressPath is used.
     */
    private var coverResult: ActivityResultLauncher<Intent>? = null
    override fun isSupportSwipeBack() = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_image
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Read from the "isFromDayByDay" extra. When true, the cover, title and images come from
     * trainJson, and dragging is not attached.
     */
    private var isFromDayByDay = false
    /**
     * Parsed as DayByDayPracticeData only when isFromDayByDay is set, and always forwarded
     * unchanged to SQRecordActivity.
     */
    private var trainJson: String? = null

    /**
     * A drag-only callback that is attached to the grid only in normal mode. Cells of type
     * TYPE_ADD are never dimmed, scaled or drawn as dragged, and they are never accepted as a drop
     * target.
     */
    private val mItemTouchHelper = ItemTouchHelper(object :
        ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            // 类型为1的item不参与拖拽
            if (viewHolder.itemViewType != GridImageAdapter.TYPE_ADD) {
                // Dimming happens here when a drag starts (swipe is off, so nothing else asks for
                // these flags); clearView restores alpha to 1.0.
                viewHolder.itemView.alpha = 0.7f
            }

            // All four directions are allowed because the grid is two-dimensional. The swipe flags
            // are 0, which matches isItemViewSwipeEnabled returning false.
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }

        // Left empty because swiping is disabled, so the helper never calls this.
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        }

        override fun isItemViewSwipeEnabled() = false

        /**
         * 监听拖拽动作：逐位交换数据后移动item，目标item类型为1时不处理。
         */
        override fun onMove(recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder): Boolean {
            try {
                val fromPosition = source.absoluteAdapterPosition
                val toPosition = target.absoluteAdapterPosition
                if (target.itemViewType != GridImageAdapter.TYPE_ADD) {
                    // Swapping neighbours one step at a time shifts every item in between by one.
                    // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the dragged item lands
                    // at 4 and the items that were at 2 to 4 move back to 1 to 3. Moving from 4 to
                    // 1 swaps (4,3), (3,2) and (2,1).
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(mAdapter!!.data, i, i + 1)
                        }
                    } else {
                        var i = fromPosition
                        while (i > toPosition) {
                            Collections.swap(mAdapter!!.data, i, i - 1)
                            i--
                        }
                    }
                    // The list is reordered before this notification, so the view move matches the
                    // data order.
                    mAdapter!!.notifyItemMoved(fromPosition, toPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder,
            dx: Float, dy: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            // The base drawing, which translates the view with the finger, runs only for image
            // cells, so the add cell never moves.
            if (viewHolder.itemViewType != GridImageAdapter.TYPE_ADD) {
                if (needScaleBig) {
                    needScaleBig = false
                    // The item grows from 1 to 1.1 in both axes over 50 ms at a constant rate.
                    val animatorSet = AnimatorSet()
                    val scaleX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f, 1.1f)
                    val scaleY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f, 1.1f)
                    animatorSet.playTogether(scaleX, scaleY)
                    animatorSet.setDuration(50)
                    animatorSet.interpolator = LinearInterpolator()
                    animatorSet.start()
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            needScaleSmall = true
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
                // This is reached on every draw frame of the drag, while the grow animation above
                // runs only once per drag because of needScaleBig.
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dx,
                    dy,
                    actionState,
                    isCurrentlyActive
                )
            }
        }

        /**
         * 开启长按拖拽
         */
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        /**
         * 长按选中Item的时候开始调用
         */
        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            // A null holder, which the helper passes when the selection ends, is treated like the
            // add cell. The base method is called only when a real image item is selected.
            var type = GridImageAdapter.TYPE_ADD
            if (viewHolder != null) {
                type = viewHolder.itemViewType
            }
            if (type != GridImageAdapter.TYPE_ADD) {
                super.onSelectedChanged(viewHolder, actionState)
            }
        }

        // Alpha is restored, the item shrinks back if it grew, and notifyItemChanged rebinds the
        // cell at its final position.
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            if (viewHolder.itemViewType != GridImageAdapter.TYPE_ADD) {
                viewHolder.itemView.alpha = 1.0f
                if (needScaleSmall) {
                    needScaleSmall = false
                    val animatorSet = AnimatorSet()
                    // This reverses the grow in onChildDraw, from 1.1 back to 1 over 50 ms.
                    val scaleX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1f)
                    val scaleY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1f)
                    animatorSet.playTogether(scaleX, scaleY)
                    animatorSet.interpolator = LinearInterpolator()
                    animatorSet.setDuration(50)
                    animatorSet.start()
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            needScaleBig = true
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
                super.clearView(recyclerView, viewHolder)
                mAdapter!!.notifyItemChanged(viewHolder.absoluteAdapterPosition)
            }
        }
    })



    override fun initData() {
        // Sets dark status-bar content on a white status bar.
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))


        // A non-empty "PUBLISH_DATA" value in shared preferences is treated as an unpublished
        // draft, and the user is asked whether to continue editing it.
        val publishData = ZKSpUtil.getInstance().getStringValue("PUBLISH_DATA")
        if (!publishData.isNullOrEmpty()) {
            // Discarding clears the stored PUBLISH_DATA so the prompt does not return; the other
            // button reopens the draft in SQPublishActivity.
            CommonDialog(this,
                "你有未发布成功的内容，是否前往\n编辑?若放弃编辑会删除发布内容",
                "放弃编辑",
                "前往编辑",
                {
                    ZKSpUtil.getInstance().setStringValue("PUBLISH_DATA", "")
                },
                {
                    startActivity(
                        Intent(mActivity,SQPublishActivity::class.java)
                            .putExtra("isDraft",true)
                            .putExtra("id",itemId)
                    )
                }).show()
        }

        // The launch extras are read here. trainJson and isDraft are also forwarded later to
        // SQRecordActivity.
        itemId = intent.getIntExtra("id", 0)
        isFromLookStory = intent.getBooleanExtra("isFromLookStory", false)
        isFromDayByDay = intent.getBooleanExtra("isFromDayByDay", false)
        trainJson = intent.getStringExtra("trainJson")
        val isDraft = intent.getBooleanExtra("isDraft", false)
        findViewById<TextView>(R.id.title).text = "编辑"

        // The on-screen back button goes through the same exit confirmation as the system back in
        // onBackPressed.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { exitConfirmation() }
        // The hint shows the same nickName-based default that the Next handler uses when the title
        // field is left empty.
        binding.editText.hint =
            "默认标题：" + ZKSpUtil.getInstance().getUserBean().nickName + "的故事"
        val layoutManager =
            FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        binding.mRecyclerView.setLayoutManager(layoutManager)
        val itemAnimator = binding.mRecyclerView.getItemAnimator()
        // Change animations are turned off so that the notifyItemChanged after a drag rebinds the
        // cell without a crossfade. The cast assumes the grid's animator is a SimpleItemAnimator.
        if (itemAnimator != null) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // The gap between the three columns is 40dp on tablets and 8dp otherwise. The false
        // argument leaves out spacing on the outer edges.
        binding.mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(this, if (this.isPad()) 40f else 8f),
                false
            )
        )

        // 可选总数为图片上限加视频上限
        mAdapter = GridImageAdapter(this, mData,
            isFromLookStory || isFromDayByDay,
            isFromLookStory || isFromDayByDay).apply {
            selectMax = maxSelectNum + maxSelectVideoNum
        }


        binding.mRecyclerView.setAdapter(mAdapter)
        // Restores the list saved under "selectorList", if there is one, replacing whatever mData
        // held.
        if (savedInstanceState?.getParcelableArrayList<LocalMedia>("selectorList") != null) {
            mData.clear()
            savedInstanceState?.getParcelableArrayList<LocalMedia>("selectorList")?.let {
                mData.addAll(it)
            }
        }

        imageEngine = GlideEngine.createGlideEngine()
        selectorStyle = PictureSelectorStyle()
        setPictureSelectorStyle()
        // Both launchers are registered here, during creation, because registerForActivityResult
        // has to be called before the activity reaches the STARTED state.
        launcherResult = createActivityResultLauncher()
        coverResult = createCoverResultLauncher()
        // In day-by-day mode the screen is filled from the template. Coil loads the cover, and the
        // cover button is disabled. The title gets a suffix: trainLevel 1 with a null contentOne
        // gives title + "-开口说", and any other case gives "-讲故事". Each image URL is wrapped with
        // generateHttpAsLocalMedia.
        if (isFromDayByDay) {
            val trainData = Gson().fromJson(trainJson, DayByDayPracticeData::class.java)
            val coverContext = binding.ivAddCover.context
            Coil.imageLoader(coverContext).enqueue(
                ImageRequest.Builder(coverContext).data(trainData.cover).target(binding.ivAddCover).build()
            )
            binding.ivAddCover.isEnabled = false
            binding.editText.setText(
                trainData.title + if (trainData.trainLevel == 1 && trainData.contentOne == null) "-开口说" else "-讲故事"
            )
            binding.tvTipCover.text = "模板无法编辑封面以及内容"
            val contentList = ArrayList<LocalMedia>()
            for (it in trainData.imgUrlList) {
                val localMedia = LocalMedia.generateHttpAsLocalMedia(it)
                contentList.add(localMedia)
            }
            mData.clear()
            mData.addAll(contentList)
            mAdapter?.addData(mData)
            coverUrl = trainData.cover
        }
        mAdapter?.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
            }

            override fun openPicture() {


                // Storage permission is checked first. If it is not granted, an explanation dialog
                // is shown, and confirming it opens the gallery anyway. A denial inside the
                // gallery goes to permissionDeniedListener.
                if (!isFromLookStory) {
                    val checkSelfPermission =
                        ContextCompat.checkSelfPermission(
                            this@SQAddImageActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                        openContentPhotoAlbum()
                    } else {
                        CommonDialog(
                            this@SQAddImageActivity,
                            permissionText(),
                        ) {
                            openContentPhotoAlbum()
                        }.show()
                    }
                }
            }
        })
        // Long-press dragging is wired up only when the images are the user's own picks, not
        // template or story content. Long-pressing the add cell starts nothing.
        if (!isFromLookStory && !isFromDayByDay) {
            mAdapter?.setItemLongClickListener { holder, position, v ->
                if (holder.itemViewType != GridImageAdapter.TYPE_ADD) { //如果不是添加类型
                    mItemTouchHelper.startDrag(holder)
                }
            }
            //绑定拖拽事件
            mItemTouchHelper.attachToRecyclerView(binding.mRecyclerView)
        }


        // Uses the same permission flow as the content picker. In the template modes ivAddCover is
        // disabled, so the cover cannot be changed.
        binding.ivAddCover.singleClick {
            val checkSelfPermission = ContextCompat.checkSelfPermission(
                this@SQAddImageActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                openCoverPhotoAlbum()
            } else {
                CommonDialog(this@SQAddImageActivity,permissionText()) {
                    openCoverPhotoAlbum()
                }.show()
            }
        }

        binding.ivNext.singleClick {
            // The checks run in a fixed order, storage space first, then cover, then images. The
            // first one that fails shows a toast and stops the handler.
            if (StorageUtils.isAvailableStorageSpaceBelowThreshold()){
                toast("设备存储空间不足，无法发布作品，请清理后重试")
                return@singleClick
            }

            if (coverUrl.isEmpty()) {
                toast("请选择封面")
                return@singleClick
            }
            val adapterData = mAdapter?.data

            if (adapterData != null && adapterData.size == 0) {
                toast("请选择照片")
                return@singleClick
            }
            val text = binding.editText.text
            // A null or empty title falls back to "<nickName>的故事", the same text the hint shows.
            val title = if (text == null || text.isEmpty()) {
                ZKSpUtil.getInstance().getUserBean().nickName + "的故事"
            } else {
                binding.editText.text.toString()
            }

            // Request code 1001 is matched in onActivityResult, where a RESULT_OK from
            // SQRecordActivity finishes this screen. The adapter list is passed as a Serializable
            // under "list".
            startActivityForResult(Intent(this@SQAddImageActivity,SQRecordActivity::class.java)
                .putExtra("isDraft", isDraft)
                .putExtra("id", itemId)
                .putExtra("isFromLookStory", isFromLookStory)
                .putExtra("isFromDayByDay", isFromDayByDay)
                .putExtra("trainJson", trainJson)
                .putExtra("title", title)
                .putExtra("cover", coverUrl)
                .putExtra("list", mAdapter?.data as Serializable?),
                1001
            )
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // In story mode, a draft loads template info and a non-draft loads the share detail. Both
        // results arrive in the observers below and go through setData.
        if (isFromLookStory) {
            if (isDraft) {
                viewModel.getTemplateInfo(itemId)
            } else {
                getShareDetail()
            }
        }

        observeState(viewModel.playDetailsData) {
            onSuccess { data ->
                setData(data)
            }
        }


        observeState(viewModel.templateInfoData) {
            onSuccess { data ->
                setData(data)
            }
        }

    }

    private fun getShareDetail() {
        viewModel.getShareDetail(itemId)
    }

    /**
     * Fills the screen from server detail data the same way the day-by-day branch does, using each
     * content item's picLink. If contentList is null, the method returns at once and the screen is
     * left unchanged.
     */
    private fun setData(it: DetailData) {
        if (it.contentList == null) return
        val coverContext = binding.ivAddCover.context
        Coil.imageLoader(coverContext).enqueue(
            ImageRequest.Builder(coverContext).data(it.cover).target(binding.ivAddCover).build()
        )
        binding.ivAddCover.isEnabled = false
        binding.editText.setText(it.title)
        binding.tvTipCover.text = "模板无法编辑封面以及内容"
        val contentList = ArrayList<LocalMedia>()
        for (contentItem in it.contentList) {
            val localMedia = LocalMedia.generateHttpAsLocalMedia(contentItem.picLink)
            contentList.add(localMedia)
        }
        mData.clear()
        mData.addAll(contentList)
        mAdapter?.addData(mData)
        coverUrl = it.cover.toString()
    }


    /**
     * Opens an image-only, multi-select gallery limited to maxSelectNum. The current adapter list
     * is passed as preselected data, so the returned list is the complete new selection, and
     * analyticalSelectResults replaces the old list with it. The camera entry is shown only when
     * isAfterAugust22_2025 returns true.
     */
    private fun openContentPhotoAlbum() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(selectorStyle)
            .setCompressEngine(ImageFileCompressEngine())
            .setImageEngine(imageEngine)
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setPermissionDeniedListener(permissionDeniedListener)
            .isPageSyncAlbumCount(true)
            .setQueryFilterListener { false }
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(LanguageConfig.CHINESE)
            .setOutputCameraDir(getSandboxCameraOutputPath())
            .setQuerySandboxDir(getSandboxCameraOutputPath())
            .isWithSelectVideoImage(false)
            .isPreviewFullScreenMode(false)
            .isPreviewImage(true)
            .setSelectAnimListener { view ->
                val animation = AnimationUtils.loadAnimation(this, R.anim.ps_anim_modal_in)
                // The item plays the modal-in animation, and the lambda returns that animation's
                // duration to the selector.
                view.startAnimation(animation)
                animation.duration
            }
            .isMaxSelectEnabledMask(true)
            .setMaxSelectNum(maxSelectNum)
            .setMaxVideoSelectNum(maxSelectVideoNum)
            .isDisplayCamera(isAfterAugust22_2025())
            .setSelectedData(mAdapter?.data)
            .forResult(launcherResult)
    }

    /**
     * Configured like the content gallery but with a limit of 1 and no preselected data. The
     * result goes to coverResult, which reads item 0.
     */
    private fun openCoverPhotoAlbum() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(selectorStyle)
            .setCompressEngine(ImageFileCompressEngine())
            .setImageEngine(imageEngine)
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setPermissionDeniedListener(permissionDeniedListener)
            .isPageSyncAlbumCount(true)
            .setQueryFilterListener { false }
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(LanguageConfig.CHINESE)
            .setOutputCameraDir(getSandboxCameraOutputPath())
            .setQuerySandboxDir(getSandboxCameraOutputPath())
            .isWithSelectVideoImage(false)
            .isPreviewFullScreenMode(false)
            .isPreviewImage(true)
            .setSelectAnimListener { view ->
                val animation = AnimationUtils.loadAnimation(this, R.anim.ps_anim_modal_in)
                view.startAnimation(animation)
                animation.duration
            }
            .isMaxSelectEnabledMask(true)
            .setMaxSelectNum(1)
            .setMaxVideoSelectNum(1)
            .isDisplayCamera(isAfterAugust22_2025())
            .forResult(coverResult)
    }

    /**
     * 当前时间是否晚于2025年8月22日，用于决定相册是否显示拍照按钮
     */
    fun isAfterAugust22_2025(): Boolean {
        val targetTime = Calendar.getInstance().apply {
            set(2025, Calendar.AUGUST, 22, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return Calendar.getInstance().after(targetTime)
    }

    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {

        // On RESULT_OK the picked list is extracted and passed to analyticalSelectResults. A
        // cancel is only logged, so the current list is kept.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectList = PictureSelector.obtainSelectorList(result.data)
                analyticalSelectResults(selectList)
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                Log.i("TAG", "onActivityResult PictureSelector Cancel")
            }
        }
    }

    private fun createCoverResultLauncher(): ActivityResultLauncher<Intent> {

        // Shows the picked cover with GlideEngine and stores its compressPath in coverUrl, which
        // unblocks the cover check in the Next handler.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectList = PictureSelector.obtainSelectorList(result.data)
                GlideEngine.createGlideEngine()
                    .loadImage(this, selectList[0].compressPath, binding.ivAddCover)
                coverUrl = selectList[0].compressPath
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                Log.i("TAG", "onActivityResult PictureSelector Cancel")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the SQRecordActivity launch (request 1001) closes this screen. Any
        // other result leaves the user here with their picks.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    /**
     * 处理选择结果
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo =
                        MediaUtils.getImageSize(this, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo =
                        MediaUtils.getVideoSize(this, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
        }
        runOnUiThread {
            // The removal count is the old size, plus one when the new result size equals
            // selectMax. For example, going from 5 items to 8 removes 5 rows and inserts 8.
            val isMaxSize = result.size == (mAdapter?.selectMax ?: 0)
            val oldSize = mAdapter?.data?.size ?: 0
            mAdapter?.notifyItemRangeRemoved(0, if (isMaxSize) oldSize + 1 else oldSize)
            mAdapter?.data?.clear()
            mAdapter?.data?.addAll(result)
            mAdapter?.notifyItemRangeInserted(0, result.size)
        }
    }

    /**
     * Returns "<external files dir>/Sandbox/" with a trailing separator, creating the folder if
     * needed. The same path serves as both the camera output folder and the sandbox query folder.
     */
    fun getSandboxCameraOutputPath(): String {
        val externalFilesDir: File? = getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    /**
     * The getter creates a new MeOnPermissionDeniedListener on every access.
     */
    private val permissionDeniedListener: OnPermissionDeniedListener
        /**
         * 拒绝授权回调
         */
        get() = MeOnPermissionDeniedListener()

    /**
     * 配置Ps Style
     *
     */
    private fun setPictureSelectorStyle() {
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.isHideCancelButton = true
        titleBarStyle.titleBackgroundColor =
            ContextCompat.getColor(this, R.color.black)
        val bottomBarStyle = BottomNavBarStyle()
        bottomBarStyle.setBottomPreviewNormalText("")
        bottomBarStyle.setBottomPreviewNormalTextColor(
            ContextCompat.getColor(this, R.color.black)
        )
        bottomBarStyle.setBottomPreviewSelectTextColor(
            ContextCompat.getColor(this, R.color.black)
        )
        bottomBarStyle.bottomNarBarBackgroundColor =
            ContextCompat.getColor(this, R.color.black)
        bottomBarStyle.bottomSelectNumResources = R.drawable.ps_demo_blue_num_selected
        bottomBarStyle.setBottomEditorTextColor(
            ContextCompat.getColor(this, R.color.ps_color_53575e)
        )
        bottomBarStyle.setBottomOriginalTextColor(
            ContextCompat.getColor(this, R.color.ps_color_53575e)
        )
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor =
            ContextCompat.getColor(this, R.color.black)
        selectMainStyle.isSelectNumberStyle = true
        selectMainStyle.isPreviewSelectNumberStyle = true
        selectMainStyle.selectBackground = R.drawable.ps_demo_blue_num_selector
        selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(
            this,
            R.color.ps_color_white
        )
        selectMainStyle.previewSelectBackground = R.drawable.ps_demo_preview_blue_num_selector
        selectMainStyle.selectNormalTextColor =
            ContextCompat.getColor(this, R.color.base_color_3376f6)
        selectMainStyle.selectTextColor =
            ContextCompat.getColor(this, R.color.base_color_3376f6)
        selectMainStyle.selectText = "选中"
        selectMainStyle.selectNormalText = "选中"
        selectorStyle!!.setTitleBarStyle(titleBarStyle)
        selectorStyle!!.bottomBarStyle = bottomBarStyle
        selectorStyle!!.selectMainStyle = selectMainStyle
    }

    /**
     * System back does not leave at once. It asks for confirmation first.
     */
    override fun onBackPressed() {
        exitConfirmation()
    }

    private fun exitConfirmation() {
        // Confirming finishes the activity and drops the current picks. Dismissing the dialog
        // keeps the screen as it was.
        CommonDialog(
            this,
            "退出后，已选择的图片将不会保存\n确定退出么？") {
            finish()
        }.show()
    }
    /**
     * The same explanation text is shown in both permission dialogs, for content and for cover.
     */
    private fun permissionText():String{
        return "适趣我爱说申请访问存储、相机权限 \n用于上传图片以发布作品 "
    }
}
