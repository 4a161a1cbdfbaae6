/*
 * Shows a paged, pull-to-refresh list of templates from the view model, and tapping a row opens
 * SQAddImageActivity for that template's id. initData asks for page 1. The refresh and load-more
 * listeners reset or advance the shared page counter before asking again. The state observer reads
 * that same counter to decide whether a result replaces the adapter's models or adds to them.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.ext.observeState
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.ListData
import com.pelralia.home.databinding.ActivityTemplateListBinding
import com.pelralia.home.ui.viewmodel.SQHomeViewModel

/**
 * 模板列表
 */
class TemplateListActivity: ZKBaseActivity<ActivityTemplateListBinding, SQHomeViewModel>() {

    /**
     * Current page, starting at 1. It is read when a result arrives, not when the request is sent,
     * so the listeners must set it before each request.
     */
    var page=1
    override fun initContentView(savedInstanceState: Bundle?)= R.layout.activity_template_list

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        ZKStatusBarUtil.setColor(this,getColor(R.color.white))
        viewModel.getAllTemplate(page)

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel.getAllTemplate(page)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Moved forward before the request, so a load-more after page 2 asks for page 3.
            page++
            viewModel.getAllTemplate(page)
        }

        val adapter=binding.mRv.linear().setup {
            addType<ListData>(R.layout.item_home)
            onBind {
                val model=getModel<ListData>()
                findView<TextView>(R.id.tvContent).text=model.title
                val ivCover=findView<ImageView>(R.id.ivCover)
                // Each bind queues an asynchronous Coil load of the cover URL straight into this
                // row's ImageView.
                Coil.imageLoader(ivCover.context).enqueue(
                    ImageRequest.Builder(ivCover.context)
                        .data(model.cover)
                        .target(ivCover)
                        .build()
                )
                findView<ConstraintLayout>(R.id.itemView).setOnClickListener {
                    // The row's id is passed along with the isDraft and isFromLookStory flags,
                    // both set to true.
                    startActivity(
                        Intent(
                            mActivity,
                            SQAddImageActivity::class.java
                        ).putExtra("isDraft",true)
                            .putExtra("id", model.id)
                            .putExtra("isFromLookStory",true)
                    )
                }
            }
        }

        observeState(viewModel.getAllRecordData){
            onSuccess {
                // Page 1 replaces all rows, so a refresh drops stale items, while later pages are
                // appended.
                if (page == 1) {
                    adapter.models = it.list
                } else {
                    adapter.addModels(it.list)
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Load-more is turned off only when the first page comes back empty. An empty
                // later page leaves it on.
                if (it.list.isNullOrEmpty() && page == 1) {
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            }
            onFailed {
                // The failed page is asked for again by the next pull.
                page--
                binding.refreshLayout.finishRefresh(false)
                // Passing false ends both indicators as unsuccessful.
                binding.refreshLayout.finishLoadMore(false)
                toast(it.errorMsg)
            }
        }
    }
}
