/*
 * Shows a paged list of records on one tab of the host activity's ViewPager2, loading the first
 * page only when the pager first selects position 2. The shared page counter drives both that
 * first load and each load-more pull. Results from the view model's showListData either replace or
 * extend the adapter's models depending on page, and a failure rolls page back. Each record row
 * binds its text and images, opens the full play screen on tap, and opens a share dialog whose
 * success is reported back to the view model. Scrolling fades a title bar in.
 */
package com.pelralia.home.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.dispose
import coil.request.ImageRequest
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.imageview.ShapeableImageView
import com.pelralia.common.base.fragment.ZKBaseFragment
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.Record
import com.pelralia.home.databinding.FragmentExcellentBinding
import com.pelralia.home.ui.activity.SQFullPlayActivity
import com.pelralia.home.ui.dialog.WxShareDialog
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.CommonUtils

class ExcellentFragment : ZKBaseFragment<FragmentExcellentBinding, SQHomeViewModel>() {

    companion object {
        private const val PARAM = "param"

        /**
         * @param param value stored in the arguments under [PARAM]
         * @return A new instance of fragment ExcellentFragment.
         */
        fun newInstance(param: String): ExcellentFragment {
            // The param string travels in the arguments bundle, so it survives the fragment being
            // recreated by the system.
            val fragment = ExcellentFragment()
            val args = Bundle()
            args.putString(PARAM, param)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Binds the view model to the layout's data binding variable named viewModel.
     */
    override fun initVariableId() = BR.viewModel

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_excellent

    /**
     * Guards the single initial load. It is never reset, so selecting this tab again does not
     * reload page 1.
     */
    private var isFirstTimeVisible = true

    override fun onFragmentFirstVisible() {
        // Position 2 in this pager is treated as this tab, so the first load depends on that index
        // staying in step with the pager's tab order.
        val viewPager = mActivity.findViewById<ViewPager2>(R.id.homeViewPager)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // load the first page only the first time this tab is selected
                if (position == 2) {
                    if (isFirstTimeVisible) {
                        isFirstTimeVisible = false
                        binding.state.showLoading()
                        viewModel.getRecordShowList(page)
                    }
                }
            }
        })

        // Only load-more is enabled, so the list never restarts from page 1 after the first load.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // page is raised before the request. onFailed lowers it again, so a failed page is
            // asked for again on the next pull.
            page++
            viewModel.getRecordShowList(page)
        }

        setRecyclerView()
    }

    /**
     * Starts at 1. The result handler replaces the list on page 1 and appends on every later page.
     */
    var page = 1

    private fun setRecyclerView() {
        // Registers two item types: Record rows and an Int header. onBind handles only the record
        // layout, so the header row gets no binding.
        val adapter = binding.mRecyclerView.linear().setup {
            addType<Record>(R.layout.item_excellent_list)
            addType<Int>(R.layout.item_header_show_list)
            onBind {
                when (itemViewType) {
                    R.layout.item_excellent_list -> {
                        val model = getModel<Record>()
                        findView<TextView>(R.id.tvTime).text = model.updateTime
                        findView<TextView>(R.id.tvContent).text = model.detail
                        findView<TextView>(R.id.tvLike).text =
                            CommonUtils.formatNumber(model.upvoteCount)
                        findView<TextView>(R.id.tvBrowse).text =
                            CommonUtils.formatNumber(model.pageView)
                        // For example, nickName "Ann" with age 30 shows as "Ann·30岁".
                        findView<TextView>(R.id.tvName).text =
                            model.nickName.plus("·").plus(model.age).plus("岁")
                        val ivHeader = findView<ShapeableImageView>(R.id.ivHeader)
                        val ivCover = findView<ImageView>(R.id.ivCover)
                        Coil.imageLoader(ivCover.context).enqueue(
                            ImageRequest.Builder(ivCover.context)
                                .data(model.cover)
                                .target(ivCover)
                                .build()
                        )
                        val itemView = findView<ConstraintLayout>(R.id.itemView)
                        // The listener is set again on every bind, so a recycled row opens the
                        // record it currently shows rather than an earlier one.
                        itemView.setOnClickListener {
                            startActivity(
                                Intent(mActivity, SQFullPlayActivity::class.java)
                                    .putExtra("type", 1)
                                    .putExtra("id", model.arid)
                            )
                        }
                        val tvShare = findView<TextView>(R.id.tvShare)
                        tvShare.setOnClickListener {
                            // Both callbacks go through reportData, which counts a share only when
                            // shareSuccess is true.
                            WxShareDialog(
                                context,
                                model.arid,
                                model.cover,
                                model.nickName,
                                model.detail,
                                model.recordNum,
                                { dialog, shareSuccess ->
                                    reportData(
                                        model.arid,
                                        shareSuccess
                                    )
                                }
                            ) { dialog, shareSuccess ->
                                reportData(
                                    model.arid,
                                    shareSuccess
                                )
                            }.show()
                        }
                        // Both branches set the avatar, and the default one cancels a load still
                        // running for the row's previous record, so a recycled row never keeps
                        // the previous record's image.
                        if (model.headImgUrl.isEmpty()) {
                            ivHeader.dispose()
                            ivHeader.setImageResource(R.drawable.icon_home_header)
                        } else {
                            Coil.imageLoader(ivHeader.context).enqueue(
                                ImageRequest.Builder(ivHeader.context)
                                    .data(model.headImgUrl)
                                    .target(ivHeader)
                                    .build()
                            )
                        }
                        // The type icon comes from CommonUtils, mapped from the record's typeId.
                        findView<ImageView>(R.id.ivType).setImageResource(
                            CommonUtils.getBookTypeIcon(
                                model.typeId
                            )
                        )
                    }
                }
            }
        }
        // Adds a header with model 0 above the records. It is drawn with item_header_show_list.
        adapter.addHeader(0)

        // fade the title bar in as the list is scrolled down
        var totalDy = 0
        // totalDy adds up every scroll delta since setup, so it tracks how far the list has
        // scrolled down from its top.
        binding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                // Alpha is (totalDy − 200) / 200. At totalDy 200 it is 0, at 300 it is 0.5, and at
                // 400 it is 1. Below 200 the value is negative and above 400 it exceeds 1.
                binding.clTitleBar.alpha = (totalDy - 200).toFloat() / 200
            }
        })
        // Setting a listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the list beneath.
        binding.clTitleBar.setOnClickListener { }

        observeState(viewModel.showListData) {
            onSuccess {
                if (page == 1) {
                    adapter.models = it.list
                } else {
                    adapter.addModels(it.list)
                }
                // Ends the load-more footer animation whether or not the page held any records.
                binding.refreshLayout.finishLoadMore()

                // The empty state appears only when the first page is null or empty. An empty
                // later page keeps the content visible and leaves load-more enabled.
                if ((it.list == null || it.list.isEmpty()) && page == 1) {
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
                // Switches to content even when the first load fails, which clears the loading
                // state shown when the tab was first selected.
                binding.state.showContent()
                toast(it.errorMsg)
            }
        }
    }

    /**
     * recordId is nullable and is passed through unchanged. Nothing is sent when the share did not
     * succeed.
     */
    private fun reportData(recordId: Int?, shareSuccess: Boolean) {
        if (shareSuccess) {
            viewModel.modifyShareNum(recordId)
        }
    }
}
