/*
 * Plays a multi-page story full screen. Details are loaded by id from either the share or the
 * record endpoint, and setData builds one PlayFragment per content page inside a ViewPager2. Each
 * page selection runs pageSelect, which starts that page's audio through the SoundUtils singleton
 * and restarts a once-a-second handler ticker that drives the seek bar, the countdown and view
 * reporting. MediaPlayer completion moves to the next page or ends the story, and error callbacks
 * pause playback. The handler, the listeners and the like, share, delete and edit actions all
 * share the mutable fields currentPage, time, isPause, isError, reportTiming and detailData.
 */
package com.pelralia.home.ui.activity

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import coil.Coil
import coil.request.ImageRequest

import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.invisible
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.common.utils.visible
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.DetailData
import com.pelralia.home.bean.RefreshHomeEvent
import com.pelralia.home.databinding.ActivityFullPlayBinding
import com.pelralia.home.ui.adapter.SQFragmentStateAdapter
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.dialog.LikeListDialog
import com.pelralia.home.ui.dialog.WxShareDialog
import com.pelralia.home.ui.fragment.PlayFragment
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.CommonUtils
import com.pelralia.home.utils.SoundUtils

/**
 * Registers itself as the completion and error listener so that audio events can drive page
 * changes and the loading overlay.
 */
class SQFullPlayActivity : ZKBaseActivity<ActivityFullPlayBinding, SQHomeViewModel>(),
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{

    /**
     * Filled only on the first setData call and handed to the pager adapter, so a later details
     * refresh never rebuilds the pages.
     */
    private val fragments = mutableListOf<Fragment>()
    private var id = 0
    private var templateId = 0
    private var isPause = false
    private var type = 0
    /**
     * Seconds left on the current page. setTextInfo sets it from readTime, and each tick shows the
     * value and then decrements it.
     */
    private var time = 0
    private var detailData : DetailData? = null
    /**
     * Index of the page whose audio is playing. Only pageSelect writes it, and the ticker,
     * setTextInfo and onCompletion read it.
     */
    private var currentPage = 0
    /**
     * Counts ticks that were not paused. It is never reset on page changes, so it grows across the
     * whole viewing session.
     */
    private var reportTiming = 0
    private var isFromLookStory = false
    val handler = Handler()
    /**
     * Set by onError and cleared by pageSelect or by the next onCompletion, so a completion that
     * arrives after an error does not advance the page.
     */
    private var isError = false
    /**
     * Reposts itself every 1000 ms. pageSelect removes any pending copy before posting, so only
     * one chain runs at a time.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {

            // Stops the chain and the audio once the activity is going away, so no view is touched
            // after destruction.
            if (isFinishing || isDestroyed){
                handler.removeCallbacksAndMessages(null)
                SoundUtils.getInstance().stop()
                return
            }

            // While paused, the ticker keeps polling but skips the seek bar, the countdown and
            // reportTiming, so paused seconds are not counted.
            if (isPause){

                handler.postDelayed(this, 1000)
                return
            }

            if (SoundUtils.getInstance().player != null) {
                val pos = SoundUtils.getInstance().player.currentPosition
                // The maximum is readTime in milliseconds, which matches currentPosition. For
                // example, a readTime of 12 gives a maximum of 12000.
                binding.seekBar.max = detailData?.contentList?.get(currentPage)?.readTime?.times(1000) ?: 0
                binding.seekBar.progress = pos

                // time-- shows the current value and then decrements it. A readTime of 3 shows
                // 00:03, 00:02, 00:01 and 00:00, then time reaches -1 and the label stops
                // changing.
                if (time >= 0) {

                    binding.tvTime.text = formatSecondsToMinutesAndSeconds(time --)
                }
            }

            reportTiming ++

            if (isReportTiming()) {

                // The check uses equality, so the view is recorded only on the exact tick where
                // the count reaches userBean.t. With t = 5, that is the fifth unpaused second.
                viewModel.recordView(id)
            }

            handler.postDelayed(this, 1000)
        }
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_full_play
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }


    /**
     * Reads the launch extras, requests the details, wires the buttons, and subscribes once to the
     * details and like responses.
     */
    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)

        id = intent.getIntExtra("id",0)
        templateId = intent.getIntExtra("templateId",0)
        type = intent.getIntExtra("type",0)
        isFromLookStory = intent.getBooleanExtra("isFromLookStory",false)
        // The seek bar only shows progress and cannot be dragged.
        binding.seekBar.isEnabled = false
        getData()

        binding.ivBack.singleClick {

            finish()
        }

        binding.tvDelete.singleClick {

            deleteStory()
        }

        binding.tvShare.singleClick {

            showShareDialog()
        }

        binding.llRePlay.singleClick {

            rePlay()
        }

        binding.ivEdit.singleClick {

            modifyTitle()
        }

        binding.llLike.singleClick {

            LikeListDialog(this,id,viewModel).show()
        }

        binding.btnLike.singleClick {

            likeWork()
        }

        if (isFromLookStory){

            binding.btnSpeak.visibility = View.VISIBLE
            binding.btnSpeak.singleClick {

                goToSQAddImageActivity()
            }

        }

        // Every successful details response goes through setData.
        observeState(viewModel.playDetailsData) {

            onSuccess {

                setData(it)
            }
        }

        // Observed once here, not per like tap, so each response is handled once.
        observeState(viewModel.appUpvoteData) {

            onSuccess {

                binding.tvLike.text = CommonUtils.formatNumber(it.upvoteCount)

                // A count of 0 hides the label, but the loop below shows it again if the response
                // still lists any upvoters.
                if (it.upvoteCount == 0) {

                    binding.tvLike.gone()
                }

                // All three avatar slots are hidden first, so avatars from an earlier response do
                // not stay on screen.
                val list =
                    listOf(binding.likeHeader1, binding.likeHeader2, binding.likeHeader3)

                list.forEach {

                    it.gone()
                }

                // Fills at most three slots in list order and loads each avatar with Coil.
                it.upvoteList.take(list.size).forEachIndexed { index, item ->

                    binding.tvLike.visible()

                    list[index].visible()

                    Coil.imageLoader(list[index].context).enqueue(
                        ImageRequest.Builder(list[index].context).data(item.headImgUrl).target(list[index]).build()
                    )
                }
            }
        }
    }

    /**
     * Opens SQAddImageActivity for this id with type 1. This is only reachable when the activity
     * was opened with isFromLookStory.
     */
    private fun goToSQAddImageActivity() {

        startActivity(
            Intent(mActivity, SQAddImageActivity::class.java)
                .putExtra("type", 1)
                .putExtra("id", id)
                .putExtra("isFromLookStory", true)
        )
    }

    /**
     * A type extra of 1 selects the share detail request. Any other value, including the default
     * 0, selects the record detail request.
     */
    private fun getData() {

        if (type == 1) {
            viewModel.getShareDetail(id)
        } else {
            viewModel.getRecordDetail(id)
        }
    }

    /**
     * Updates the local like flag, count and icon right away, then sends the request. The result
     * arrives through the appUpvoteData observer set up in initData.
     */
    private fun likeWork() {

        if (detailData == null) {

            return
        }

        detailData?.let {

            if (it.isUpvote == 1) {

                it.isUpvote = 0
                it.upvoteCount -= 1
                CommonUtils.changeDrawableTop(binding.btnLike, R.drawable.icon_play_like_normal)

            } else {

                it.isUpvote = 1
                it.upvoteCount += 1
                CommonUtils.changeDrawableTop(binding.btnLike, R.drawable.icon_play_like_select)

            }
        }

        // The same call is sent for both liking and unliking. The toggle itself only happens in
        // the local state above.
        viewModel.appUpvoteInfo(id)
    }

    /**
     * Shows the overlay and starts the frame animation only if the resource inflates to an
     * AnimationDrawable.
     */
    private fun startLikeAnim() {

        binding.ivLikeAnim.visible()
        binding.ivLikeAnim.setImageResource(R.drawable.like_animation_list)
        val animationDrawable = binding.ivLikeAnim.drawable
        if (animationDrawable is AnimationDrawable) {
            animationDrawable.start()
        }
    }


    /**
     * Ignores details that have no contentList. Otherwise it stores them, updates the header and
     * avatars, builds the pager once, and refreshes the text.
     */
    fun setData(detail: DetailData) {

        if (detail.contentList == null) {
            return
        }

        detailData = detail

        binding.ivType.visibility = View.VISIBLE

        binding.ivType.setImageResource(CommonUtils.getBookTypeIcon(detail.typeId))

        // Delete and edit are only shown when isMySelf is true, which is when isMyself equals 0.
        if (isMySelf()) {

            binding.tvDelete.visible()
            binding.ivEdit.visible()
        }

        if (detail.upvoteCount == 0) {

            binding.tvLike.gone()
        }

        val list = listOf(binding.likeHeader1, binding.likeHeader2, binding.likeHeader3)

        detail.upvoteList.take(list.size).forEachIndexed { index, item ->

            binding.tvLike.visible()
            list[index].visible()
            Coil.imageLoader(list[index].context).enqueue(
                ImageRequest.Builder(list[index].context).data(item.headImgUrl).target(list[index]).build()
            )
        }

        // The page callbacks capture the detail from this first call, so pageSelect keeps reading
        // that object's contentList even after later refreshes.
        if (fragments.size == 0) {
            detail.contentList.forEach {

                val fragment = PlayFragment.newInstance(it.picLink)

                fragments.add(fragment)

                // A tap on any page's play button toggles the shared player. It does not target
                // the fragment that was tapped.
                fragment.setOnPlayButtonClicked {

                    playClick()
                }

                fragment.setOnDoubleClicked {

                    if (detailData == null) {

                        return@setOnDoubleClicked
                    }

                    startLikeAnim()

                    // A double tap always plays the animation but only ever likes. It never
                    // removes a like that is already set.
                    if (detailData?.isUpvote == 1) {

                        return@setOnDoubleClicked

                    } else {

                        likeWork()
                    }
                }
            }

            val fragmentStateAdapter = SQFragmentStateAdapter(this, fragments)

            binding.viewPager.adapter = fragmentStateAdapter

            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {

                    pageSelect(position, detail)
                }
            })
        }

        setTextInfo(detail)
    }

    /**
     * Returns false until details have loaded.
     */
    private fun isMySelf(): Boolean {

        detailData?.let {

            return it.isMyself == 0
        }

        return false
    }

    /**
     * Taps are ignored when there is no player, and while the replay overlay shows that the last
     * page has finished.
     */
    private fun playClick() {

        if (SoundUtils.getInstance().player == null) {

            return
        }

        if (binding.llRePlay.visibility == View.VISIBLE) {

            return
        }

        if (SoundUtils.getInstance().player.isPlaying) {

            pauseLogic()

        } else {

            SoundUtils.getInstance().player.start()

            binding.ivPause.invisible()
            isPause = false
        }
    }

    private fun recordViewTemplate() {

        viewModel.recordViewTemplate(templateId)
    }

    /**
     * Resets the per-page state and starts the audio for the given position. This is the only
     * place that starts or restarts the ticker.
     */
    private fun pageSelect(position: Int, detail: DetailData) {

        currentPage = position

        // Records a template view on reaching the last page, but only when the activity came from
        // the look-story flow with a non-zero templateId.
        if (position == (detail.contentList?.size ?: 0) - 1 && isFromLookStory && templateId != 0) {

            recordViewTemplate()
        }

        // Clearing the flags here means an error on one page does not block the next page from
        // playing or advancing.
        isError = false

        isPause = false

        binding.llRePlay.invisible()

        binding.ivPause.invisible()

        binding.pbLoading.invisible()

        // Passes this activity as the listener argument. The error listener is then set on the
        // singleton's player, if one exists.
        SoundUtils.getInstance().playOnline(detail.contentList?.get(currentPage)?.audioLink,this)

        if (SoundUtils.getInstance().player != null) {

            SoundUtils.getInstance().player.setOnErrorListener(this)
        }

        setTextInfo(detail)

        binding.seekBar.progress = 0

        // Removing before posting keeps a single ticker chain when pages change quickly.
        handler.removeCallbacks(runnable)

        if (!isFinishing && !isDestroyed){

            handler.postDelayed(runnable, 1000)
        }
    }

    /**
     * Loads the author avatar only when a URL is present, then fills the labels for currentPage
     * and resets the countdown to that page's readTime, or 0 if it has none.
     */
    private fun setTextInfo(detail: DetailData) {

        if (!detail.headImgUrl.isNullOrEmpty()) {

            Coil.imageLoader(binding.ivHeader.context).enqueue(
                ImageRequest.Builder(binding.ivHeader.context).data(detail.headImgUrl).target(binding.ivHeader).build()
            )
        }

        binding.tvPage.text = "${currentPage + 1}/${detail.contentList?.size}"

        binding.tvTitle.text = detail.title

        binding.tvData.text = detail.updateTime

        binding.tvNickName.text = detail.nickName

        binding.tvBrowseNum.text = CommonUtils.formatNumber(detail.pageView)

        binding.tvLike.text = CommonUtils.formatNumber(detail.upvoteCount)

        CommonUtils.changeDrawableTop(
            binding.btnLike, if (detail.isUpvote == 1) {
                R.drawable.icon_play_like_select
            } else {
                R.drawable.icon_play_like_normal
            }
        )

        time = detail.contentList?.get(currentPage)?.readTime ?: 0

        binding.tvTime.text = formatSecondsToMinutesAndSeconds(time)
    }

    /**
     * True only when the tick count equals the stored threshold and the viewer is not the owner as
     * judged by isMySelf.
     */
    private fun isReportTiming(): Boolean {

        return reportTiming == ZKSpUtil.getInstance().userBean.t && !isMySelf()
    }

    private fun deleteStory(){

        if (detailData == null){

            return
        }

        // The delete request and its result observer are only set up after the dialog is
        // confirmed.
        CommonDialog(this,"确定删除这篇作品吗？"){

            viewModel.deleteRecord(id)

            // On success, posts RefreshHomeEvent so that home subscribers reload, then closes the
            // activity. On failure, it shows the server message.
            observeState(viewModel.deleteData){

                onSuccess {

                    toast(it)
                    LiveEventBus.get(RefreshHomeEvent::class.java)
                        .post(RefreshHomeEvent())
                    finish()
                }

                onFailed {

                    toast(it.errorMsg)
                }
            }

        }.show()
    }

    /**
     * Uses integer division and remainder. For example, 125 seconds gives 2 and 5, which formats
     * as "02:05".
     */
    private fun formatSecondsToMinutesAndSeconds(totalSeconds: Int): String {
        // 计算分钟数
        val minutes = totalSeconds / 60
        // 计算剩余的秒数
        val seconds = totalSeconds % 60
        // 使用格式化字符串确保分钟和秒都显示为两位数
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Replays from the first page. Assumes details are loaded, because the replay overlay only
     * appears after playback has run.
     */
    private fun rePlay(){

        // Setting the pager to the page it is already on does not trigger onPageSelected, so
        // pageSelect is called directly here.
        if(binding.viewPager.currentItem == 0){

            pageSelect(0, detailData!!)

        }else{

            binding.viewPager.setCurrentItem(0, false)
        }
    }


    /**
     * Ends after the last page. In the look-story flow it opens SQPlayEndActivity with the details
     * and closes. Otherwise it shows the replay overlay. Any earlier page advances the pager,
     * which then runs pageSelect.
     */
    override fun onCompletion(mp: MediaPlayer?) {

        // Consumes the flag set by onError, so that completion does not move to another page.
        if (isError) {

            isError = false

            return
        }

        if (currentPage == (detailData?.contentList?.size ?: 0) - 1){

            if (!isFromLookStory){

                binding.llRePlay.visible()

            }else{

                startActivity(
                    Intent(mActivity, SQPlayEndActivity::class.java)
                        .putExtra("id", id)
                        .putExtra("detailData", detailData)
                )

                finish()
            }

        }else{

            binding.viewPager.setCurrentItem(currentPage + 1)
        }
    }

    /**
     * Stops the ticker and the shared player so audio does not keep playing after the screen is
     * gone.
     */
    override fun onDestroy() {

        super.onDestroy()

        handler.removeCallbacks(runnable)
        SoundUtils.getInstance().stop()
    }

    /**
     * Leaving the screen pauses the audio and lets the display sleep. onResume only restores the
     * keep-screen-on flag, so playback resumes only after a tap.
     */
    override fun onStop() {
        super.onStop()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        pauseLogic()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    private val editActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == RESULT_OK) {

                val data = result.data

                val title = data?.getStringExtra("title")

                // A missing result intent or extra is stored as type 0, and the icon for 0 is
                // shown.
                val type = data?.getIntExtra("typeId",0)

                detailData?.title = title

                binding.tvTitle.text = title

                detailData?.typeId = type ?: 0

                binding.ivType.setImageResource(
                    CommonUtils.getBookTypeIcon(type ?: 0))
            }
        }

    /**
     * Opens the edit screen with the current title and cover. The changes come back through
     * editActivityResultLauncher.
     */
    private fun modifyTitle() {

        if (detailData == null) {

            return
        }

        editActivityResultLauncher.launch(
            Intent(this, SQEditWorkActivity::class.java).putExtra("id", id)
                .putExtra("title", detailData?.title)
                .putExtra("cover",detailData?.cover)
        )
    }

    /**
     * Pauses only a player that is actually playing, but always shows the pause icon and sets
     * isPause so the ticker goes idle.
     */
    private fun pauseLogic(){

        if (SoundUtils.getInstance().player != null && SoundUtils.getInstance().player.isPlaying){

            SoundUtils.getInstance().player.pause()
        }

        binding.ivPause.visible()

        isPause = true
    }

    /**
     * Both dialog callbacks go through reportData. The count is only reported when the dialog says
     * sharing happened.
     */
    private fun showShareDialog(){

        if (detailData == null){

            return
        }

        WxShareDialog(this,
            id,
            detailData?.cover,
            detailData?.nickName,
            detailData?.title,
            detailData?.recordNum,
            { _, isShared ->
                reportData(isShared)
            },
            { _, isShared ->
                reportData(isShared)
            }).show()
    }

    /**
     * Any share callback pauses playback. The share count is incremented only when isShared is true.
     */
    private fun reportData(isShared: Boolean) {

        pauseLogic()

        if (isShared) {

            viewModel.modifyShareNum(id)
        }
    }

    /**
     * IO errors, timeouts and code -38 are all handled the same way: show the loader, flag the
     * error, pause, and return true so the player treats the error as handled. Any other code
     * returns false.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {

        when (what) {
            MediaPlayer.MEDIA_ERROR_IO -> {

                binding.pbLoading.visible()

                isError = true

                pauseLogic()

                return true
            }

            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {

                binding.pbLoading.visible()

                isError = true

                pauseLogic()

                return true
            }

            -38 -> {

                binding.pbLoading.visible()

                isError = true

                pauseLogic()

                return true
            }

            else -> return false
        }
    }
}
