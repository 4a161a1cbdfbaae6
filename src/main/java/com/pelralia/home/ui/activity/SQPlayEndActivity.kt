/*
 * Shows an end-of-playback summary for one item, taking its id and a serialized DetailData from
 * the Intent, playing a one-off sound, and filling a blurred background, author details, like
 * avatars and up to six content thumbnails. The id and detailData set in initParam are read by the
 * view setup and every click handler. A like tap flips the local DetailData state and the button
 * icon at once, then calls the view model; the appUpvoteData result, observed once, redraws the
 * count and avatars. The replay and comment buttons open another activity with the same id and
 * close this one, and onDestroy stops and releases the sound player.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.visible
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.DetailData
import com.pelralia.home.databinding.ActivityPlayEndBinding
import com.pelralia.home.ui.dialog.LikeListDialog
import com.pelralia.home.ui.dialog.WxShareDialog
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.CommonUtils
import jp.wasabeef.blurry.Blurry

class SQPlayEndActivity : ZKBaseActivity<ActivityPlayEndBinding, SQHomeViewModel>() {
    private var detailData: DetailData? = null
    /**
     * Falls back to 0 when the Intent carries no "id" extra, and that value is then sent to the
     * view model unchanged.
     */
    private var id = 0
    private var player: MediaPlayer? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_play_end
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        id = intent.getIntExtra("id", 0)
        // The non-null cast throws when the extra is missing or of another type, so a missing
        // extra fails here and detailData is not left null.
        detailData = intent.getSerializableExtra("detailData") as DetailData
    }

    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)
        initListener()
        initView()
        initPlayer()
    }

    private fun initPlayer() {
        // MediaPlayer.create returns null when the resource cannot be prepared, and the safe calls
        // here and in onDestroy then do nothing.
        player = MediaPlayer.create(this, R.raw.look_story_end)
        player?.start()
    }

    private fun initListener() {
        binding.ivBack.singleClick {
            finish()
        }
        binding.tvShare.singleClick {
            showShareDialog()
        }
        binding.llLike.singleClick {
            LikeListDialog(this, id, viewModel).show()
        }
        binding.btnLike.singleClick {
            likeWork()
        }
        binding.btnRePlay.singleClick {
            goToSQFullPlayActivity()
        }
        binding.btnSpeak.singleClick {
            goToSQAddImageActivity()
        }
    }

    private fun showShareDialog() {
        if (detailData == null) {
            return
        }
        // 创建分享结果回调
        val dialog = WxShareDialog(this, id, detailData?.cover, detailData?.nickName, detailData?.title, detailData?.recordNum,
            { _, isShare ->
                reportData(isShare)
            },{ _, isShare ->
                reportData(isShare)
            })
        dialog.show()
    }

    /**
     * Both dialog callbacks end here, and only a completed share (isShare true) raises the
     * server-side share count.
     */
    private fun reportData(isShare: Boolean) {
        if (isShare) {
            viewModel.modifyShareNum(id)
        }
    }

    private fun likeWork() {
        detailData?.let {
            // The toggle is optimistic. For example, isUpvote 1 with count 5 becomes 0 and 4 with
            // the normal icon, and the request goes out either way. The count label is not changed
            // here; it waits for the observer.
            if (it.isUpvote == 1) {
                it.isUpvote = 0
                it.upvoteCount -= 1
                CommonUtils.changeDrawableTop(binding.btnLike, R.drawable.icon_play_like_normal)
            } else {
                it.isUpvote = 1
                it.upvoteCount += 1
                CommonUtils.changeDrawableTop(binding.btnLike, R.drawable.icon_play_like_select)
            }
            viewModel.appUpvoteInfo(id)
        }
    }

    // Observed once; an observer per tap would handle every later response again.
    override fun initViewObservable() {
        // 观察数据变化
        observeState(viewModel.appUpvoteData) {
            onSuccess { data ->
                binding.tvLike.text = CommonUtils.formatNumber(data.upvoteCount)
                // A zero count hides the label, and only the avatar loop below makes it visible
                // again.
                if (data.upvoteCount == 0) {
                    binding.tvLike.gone()
                }
                // 点赞头像
                val imageViews = arrayOf(binding.likeHeader1,binding.likeHeader2,binding.likeHeader3)
                // All three avatars are hidden first so a shorter list leaves no stale faces. A
                // list of one shows only likeHeader1.
                imageViews.forEach {
                    it.gone()
                }
                // At most three avatars: one per view.
                data.upvoteList.take(imageViews.size).forEachIndexed { index, upvoteItem ->
                    binding.tvLike.visible()
                    imageViews[index].visible()
                    imageViews[index].load(upvoteItem.headImgUrl)
                }
            }
        }
    }

    private fun goToSQFullPlayActivity() {
        val intent = Intent(mActivity, SQFullPlayActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("id", id)
        intent.putExtra("isFromLookStory", true)
        startActivity(intent)
        // Finishing means Back from the next screen skips this summary.
        finish()
    }

    private fun goToSQAddImageActivity() {
        val intent = Intent(mActivity, SQAddImageActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("id", id)
        intent.putExtra("isFromLookStory", true)
        startActivity(intent)
        finish()
    }

    private fun initView() {
        detailData?.let {
            setData(it)
        }
    }

    private fun setData(data: DetailData) {
        // All of the view setup depends on contentList being non-null; otherwise the screen keeps
        // its layout defaults.
        if (data.contentList != null) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(CommonUtils.getBookTypeIcon(data.typeId))
            //背景图设置
            setImageBackground(data.cover)
            //点赞列表设置
            if (data.upvoteCount == 0) {
                binding.tvLike.gone()
            }
            // 点赞头像
            val imageViews = arrayOf(binding.likeHeader1,binding.likeHeader2,binding.likeHeader3)
            data.upvoteList.take(imageViews.size).forEachIndexed { index, upvoteItem ->
                binding.tvLike.visible()
                imageViews[index].visible()
                imageViews[index].load(upvoteItem.headImgUrl)
            }
            // 封面单独显示，其余为内容图片
            val imageList = arrayOf(binding.ivAddCover1,binding.ivAddCover2,binding.ivAddCover3,binding.ivAddCover4,binding.ivAddCover5,binding.ivAddCover6)
            val llList = arrayOf(binding.cardView1,binding.cardView2,binding.cardView3,binding.cardView4,binding.cardView5,binding.cardView6)
            binding.ivAddCover.load(data.cover)
            // With more than six items, all six cards show but only five get images, and the sixth
            // carries the overflow label. For example, 9 items gives five thumbnails and "+4".
            if (data.contentList.size > 6) {
                data.contentList.forEachIndexed { index, contentItem ->
                    if (index < 6) {
                        llList[index].visible()
                        if (index < 5) {
                            imageList[index].load(contentItem.picLink)
                        }
                    }
                }
                binding.tvAddFive.visible()
                binding.tvAddFive.text = "+" + (data.contentList.size - 5)
            } else {
                // With six or fewer items, each item fills its own card and image. Three items
                // show cards 1 to 3, and the rest stay as the layout left them.
                data.contentList.take(6).forEachIndexed { index, contentItem ->
                    if (index < 6) {
                        llList[index].visible()
                        imageList[index].load(contentItem.picLink)
                    }
                }
            }
            // 设置文字信息
            setTextInfo(data)
        }
    }

    private fun setTextInfo(data: DetailData) {
        // The avatar load is skipped for a null or empty URL, so the layout's default header image
        // stays.
        if (data.headImgUrl?.isNotEmpty() == true) {
            binding.ivHeader.load(data.headImgUrl)
        }
        binding.tvTitle.text = data.title
        binding.tvData.text = data.createTime
        binding.tvNickName.text = data.nickName
        binding.tvBrowseNum.text = CommonUtils.formatNumber(data.pageView)
        binding.tvLike.text = CommonUtils.formatNumber(data.upvoteCount)

        if (data.isUpvote == 1) {
            CommonUtils.changeDrawableTop(binding.btnLike, R.drawable.icon_play_like_select)
        } else {
            CommonUtils.changeDrawableTop(binding.btnLike, R.drawable.icon_play_like_normal)
        }
    }

    // 使用 Coil 异步加载图片到 ImageView
    private fun ImageView.load(data: String?) {
        // The request is queued and runs asynchronously, so the image arrives after this returns.
        // It targets the receiver view, and a null URL is passed through to Coil as is.
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context).data(data).target(this).build()
        )
    }

    private fun setImageBackground(cover: String?) {
        // Glide decodes the cover into a custom target rather than a view, so the drawable can be
        // set on ivBg and then blurred.
        Glide.with(this)
            .load(cover)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.ivBg.setImageDrawable(resource)
                    // Blurry captures consLayout and lays a blurred copy over it asynchronously
                    // (radius 60, downsampled by 2, no fade-in), after the cover has been set as
                    // the background.
                    Blurry.with(this@SQPlayEndActivity)
                        .radius(60)
                        .sampling(2)
                        .async()
                        .animate(0)
                        .onto(binding.consLayout)
                }

                // Nothing here holds the drawable except ivBg, so there is no reference to clear.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop comes before release, and both are skipped when the player was never created.
        player?.stop()
        player?.release()
    }

}
