/*
 * Shows a paged list of viewed story records that the view model loads, with more pages fetched by
 * pull-to-load-more. initData sets the status bar and then builds the top bar, the loading state
 * and the list adapter. onCreateObserver asks for the first page, and the load-more listener asks
 * for each later one. The observer fills the adapter and switches between the loading, content and
 * empty states. The page counter is shared between the listener and the observer, so the observer
 * can tell which page a result belongs to.
 */
package com.pelralia.home.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coil.Coil
import coil.dispose
import coil.request.ImageRequest

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.imageview.ShapeableImageView
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.Record
import com.pelralia.home.databinding.ActivityLookStoryHistoryBinding
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.CommonUtils

/**
 * Pairs the ActivityLookStoryHistoryBinding layout with SQHomeViewModel.
 */
class SQLookStoryHistoryActivity : ZKBaseActivity<ActivityLookStoryHistoryBinding, SQHomeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_look_story_history

    /**
     * Gives the binding variable id that the view model is bound under in the layout.
     */
    override fun initVariableId(): Int = BR.viewModel
    companion object {
        const val ACTIVITY_TITLE = "我看过的故事"
    }
    private var adapter: BindingAdapter? = null
    /**
     * The 1-based number of the page whose result is awaited or was last shown. The listener
     * raises it before each request, and a failure lowers it again.
     */
    private var page = 1
    /**
     * page is still 1 here, so this request fetches the first page.
     */
    override fun onCreateObserver() {
        viewModel.getViewTemplateList(page)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)
        ZKStatusBarUtil.setDarkMode(this)
        initView()
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initViewObservable() {
        observeState(viewModel.viewTemplateListData) {
            onSuccess {
                // The first page replaces the list, later pages are appended
                if (page == 1) {
                    adapter?.models = it.list
                } else {
                    adapter?.addModels(it.list)
                }
                binding.refreshLayout.finishLoadMore()
                // Only an empty first page shows the empty state and turns off load-more. An empty
                // later page keeps the content and leaves load-more on. For example, if page 3
                // comes back empty, page stays 3 and the next pull asks for page 4.
                if (it.list.isEmpty() && page == 1) {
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
                // Content is shown even on failure, so a failed first page replaces the loading
                // state with an empty list instead of the empty state.
                binding.state.showContent()
                toast(it.errorMsg)
            }
        }
    }

    private fun initView() {
        initTopBar()
        setRefresh()
        setRecyclerView()
    }

    private fun initTopBar() {
        findViewById<ImageView>(R.id.btnBack).singleClick {
            finish()
        }
        findViewById<TextView>(R.id.title).text = ACTIVITY_TITLE
    }

    private fun setRefresh() {
        // Loading stays visible until the first response switches to content or empty.
        binding.state.showLoading()
        // Refresh is off, so load-more is the only way to fetch again, and page never goes back to
        // 1 while this screen is open.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // page is raised before the request so the observer's page == 1 checks see the page of
            // the response that arrives.
            page++
            viewModel.getViewTemplateList(page)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRecyclerView() {
        adapter = binding.mRecyclerView.linear().setup {
            addType<Record>(R.layout.item_already_see_story)
            onBind {
                // Only this layout is added as a type, so every Record row goes through this
                // branch.
                if (itemViewType == R.layout.item_already_see_story) {
                    val model = getModel<Record>()
                    findView<TextView>(R.id.tvTime).text = model.showTime
                    findView<TextView>(R.id.tvContent).text = model.title
                    findView<TextView>(R.id.tvLike).text =
                        CommonUtils.formatNumber(model.upvoteCount)
                    findView<TextView>(R.id.tvBrowse).text = CommonUtils.formatNumber(model.pageView)
                    findView<TextView>(R.id.tvName).text = model.nickName
                    val cover = findView<ImageView>(R.id.ivCover)
                    // The cover is loaded from model.cover without a separate null case, unlike
                    // the avatar below.
                    Coil.imageLoader(cover.context).enqueue(
                        ImageRequest.Builder(cover.context).data(model.cover).target(cover).build()
                    )
                    // A tap on the row opens SQFullPlayActivity with type 1, the record's
                    // templateId, its arid as "id", and the isFromLookStory flag.
                    findView<ConstraintLayout>(R.id.itemView).setOnClickListener {
                        startActivity(
                            Intent(
                                mActivity,
                                SQFullPlayActivity::class.java
                            )
                                .putExtra("type", 1)
                                .putExtra("templateId", model.templateId)
                                .putExtra("id", model.arid)
                                .putExtra("isFromLookStory", true)
                        )
                    }
                    // The speak button opens SQAddImageActivity with the same type, id and flag,
                    // but without templateId.
                    findView<Button>(R.id.btnSpeak).setOnClickListener {
                        startActivity(
                            Intent(mActivity, SQAddImageActivity::class.java)
                                .putExtra("type", 1)
                                .putExtra("id", model.arid)
                                .putExtra("isFromLookStory", true)
                        )
                    }
                    val header = findView<ShapeableImageView>(R.id.ivHeader)
                    // A null or empty avatar URL gets the default icon, which also replaces any
                    // image left from an earlier bind of this row, and cancels its load.
                    if (model.headImgUrl.isNullOrEmpty()) {
                        header.dispose()
                        header.setImageResource(R.drawable.icon_home_header)
                    } else {
                        Coil.imageLoader(header.context).enqueue(
                            ImageRequest.Builder(header.context).data(model.headImgUrl).target(header).build()
                        )
                    }
                    // The type icon is chosen from typeId by CommonUtils.getBookTypeIcon and is
                    // set again on every bind.
                    findView<ImageView>(R.id.ivType).setImageResource(CommonUtils.getBookTypeIcon(model.typeId))
                }
            }
        }
    }
}
