/*
 * Shows a paged list of Record items under one fixed header row. initData requests page 1 in pages
 * of 10 and shows a loading state; pull-up load-more asks for the next page. The observer on
 * viewModel.createClassifyData either replaces or appends rows depending on the shared page
 * counter, and moves it back one step on failure. Scrolling fades in the title bar. The share
 * dialog on each row reports back through reportData.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.dispose
import coil.request.ImageRequest
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.imageview.ShapeableImageView
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.getDp
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.Record
import com.pelralia.home.databinding.ActivityShowListBinding
import com.pelralia.home.ui.dialog.WxShareDialog
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.CommonUtils
import com.pelralia.home.utils.isPad

/**
 * 创作分类案例
 */
class SQShowListActivity : ZKBaseActivity<ActivityShowListBinding, SQHomeViewModel>() {

    /**
     * Page number of the most recent request, starting at 1. The load-more listener raises it and
     * the result observer reads it, so both must see the same value.
     */
    private var page = 1

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_show_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)
        ZKStatusBarUtil.setDarkMode(this)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvTitle.text = "「适趣我爱说」创作分类案例"
        // The first request goes out before the list and observer are set up, so the observer is
        // what delivers this first result, not the request call itself.
        viewModel.getCreateClassifyList(page, 10)
        binding.state.showLoading()
        // With refresh turned off, only load-more sends new requests after the first one, so page
        // is never set back to 1 here.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getCreateClassifyList(page, 10)
        }
        setRecyclerView()
    }

    private fun setRecyclerView() {
        // Two row types are registered: Record rows use item_excellent_list, and the single Int
        // header uses item_header_show_list. onBind picks which branch to run from itemViewType.
        val adapter = binding.mRecyclerView.linear()
            .setup {
                addType<Record>(R.layout.item_excellent_list)
                addType<Int>(R.layout.item_header_show_list)
                onBind {
                    if (itemViewType == R.layout.item_excellent_list) {
                        val model = getModel<Record>()
                        findView<TextView>(R.id.tvTime).text = model.updateTime
                        findView<TextView>(R.id.tvContent).text = model.detail
                        findView<TextView>(R.id.tvLike).text =
                            CommonUtils.formatNumber(model.upvoteCount)
                        findView<TextView>(R.id.tvBrowse).text =
                            CommonUtils.formatNumber(model.pageView)
                        findView<TextView>(R.id.tvName).text = model.nickName + "·" + model.age + "岁"
                        val headerImage = findView<ShapeableImageView>(R.id.ivHeader)
                        val ivCover = findView<ImageView>(R.id.ivCover)
                        // The cover is loaded asynchronously straight into ivCover each time a row
                        // is bound.
                        Coil.imageLoader(ivCover.context).enqueue(
                            ImageRequest.Builder(ivCover.context).data(model.cover).target(ivCover).build()
                        )
                        val clItem = findView<ConstraintLayout>(R.id.itemView)
                        // Opens SQFullPlayActivity with type 1 and the record's arid as id.
                        clItem.setOnClickListener {
                            startActivity(
                                Intent(
                                    mActivity,
                                    SQFullPlayActivity::class.java
                                ).putExtra("type", 1)
                                    .putExtra("id", model.arid)
                            )
                        }
                        val tvShare = findView<TextView>(R.id.tvShare)
                        tvShare.setOnClickListener {
                            // The friend and moment callbacks both go to reportData with the same
                            // arid, so either share path can raise the share count.
                            WxShareDialog(
                                context,
                                model.arid,
                                model.cover,
                                model.nickName,
                                model.detail,
                                model.recordNum,
                                onFriendClick = { _, isSuccess ->
                                    reportData(model.arid, isSuccess)
                                },
                                onMomentClick = { _, isSuccess ->
                                    reportData(model.arid, isSuccess)
                                }
                            ).show()
                        }
                        // When there is no avatar URL, dispose cancels any load still running on
                        // this recycled view. Without it, an earlier row's avatar could arrive
                        // later and replace the placeholder.
                        if (model.headImgUrl.isEmpty()) {
                            headerImage.dispose()
                            headerImage.setImageResource(R.drawable.icon_home_header)
                        } else {
                            Coil.imageLoader(headerImage.context).enqueue(
                                ImageRequest.Builder(headerImage.context).data(model.headImgUrl)
                                    .target(headerImage).build()
                            )

                        }
                        findView<ImageView>(R.id.ivType).setImageResource(
                            CommonUtils.getBookTypeIcon(
                                model.typeId
                            )
                        )
                    } else if (itemViewType == R.layout.item_header_show_list) {
                        val ivTop = findView<ImageView>(R.id.ivTop)
                        ivTop.setImageResource(R.drawable.icon_item_top_create_classify)
                        // On tablets the top image gets a 30dp start margin. The params are
                        // assigned back so the view lays out again with the new margin.
                        if (isPad(this@SQShowListActivity)) {
                            val margin = ivTop.layoutParams as ViewGroup.MarginLayoutParams
                            MarginLayoutParamsCompat.setMarginStart(margin, 30.getDp())
                            ivTop.layoutParams = margin
                        }
                    }
                }
            }
        // The header model is an Int, so it binds with item_header_show_list.
        adapter.addHeader(0)
        var overallYScroll = 0
        binding.mRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //计算y轴偏移总值
                overallYScroll += dy
                // The alpha goes up linearly from a 200px total scroll: 200 gives 0, 300 gives 0.5
                // and 400 gives 1.
                val alphaValue = (overallYScroll - 200).toFloat() / 200
                binding.clTitleBar.alpha = alphaValue


            }
        })
        // Setting a listener makes the bar clickable, so taps on it are consumed and do not reach
        // views underneath.
        binding.clTitleBar.setOnClickListener {
        }

        observeState(viewModel.createClassifyData) {
            onSuccess {
                // Page 1 replaces all models; later pages are appended after the rows already
                // shown.
                if (page == 1) {
                    adapter.models = it.list
                } else {
                    adapter.addModels(it.list)
                }
                binding.refreshLayout.finishLoadMore()
                // The empty state appears only when the first page is empty. An empty later page
                // still shows content and leaves load-more turned on.
                if (it.list.isNullOrEmpty() && page == 1) {
                    binding.state.showEmpty()
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.state.showContent()
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            }
            onFailed {
                // The failed page is asked for again by the next pull.
                page--
                binding.refreshLayout.finishLoadMore(false)
                // showContent also clears the loading state when the very first request fails,
                // leaving an empty list instead of a spinner.
                binding.state.showContent()
                toast(it.errorMsg)
            }
        }
    }

    //分享成功的回调
    fun reportData(id: Int?, isSuccess: Boolean) {
        // Only a successful share calls modifyShareNum; a failed share sends nothing.
        if (isSuccess) {
            viewModel.modifyShareNum(id)
        }
    }
}
