/*
 * Shows the usage-introduction list. initData styles the status bar and title, wires the back
 * button, and builds a linear RecyclerView adapter for UseIntroductionBean rows. It then asks the
 * view model for the list and feeds successful results into that adapter. Tapping a row opens
 * SQFullPlayActivity for that row's arid.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.UseIntroductionBean
import com.pelralia.home.databinding.ActivityUseIntroductionBinding
import com.pelralia.home.ui.viewmodel.SQHomeViewModel

//使用介绍页面
class SQUseIntroductionActivity : ZKBaseActivity<ActivityUseIntroductionBinding, SQHomeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?) =
        R.layout.activity_use_introduction

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        findViewById<TextView>(R.id.title).text = "使用介绍"
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        // The adapter is created before the request is fired, so the success callback already has
        // something to fill. Rows are bound only when they scroll into view.
        val adapter = binding.mRecyclerView.linear().setup {
            addType<UseIntroductionBean>(R.layout.item_use_introduction)
            onBind {
                val model = getModel<UseIntroductionBean>()
                findView<TextView>(R.id.tvName).text = model.nickName
                findView<TextView>(R.id.tvContent).text = model.title
                val ivHeader = findView<ImageView>(R.id.ivHeader)
                // Each image is loaded asynchronously by Coil into the recycled view: the header
                // from headImgUrl, and below, the cover from cover.
                Coil.imageLoader(ivHeader.context).enqueue(
                    ImageRequest.Builder(ivHeader.context).data(model.headImgUrl).target(ivHeader).build()
                )
                val ivCover = findView<ImageView>(R.id.ivCover)
                Coil.imageLoader(ivCover.context).enqueue(
                    ImageRequest.Builder(ivCover.context).data(model.cover).target(ivCover).build()
                )
                itemView.setOnClickListener {
                    // The player screen receives type 1 and the row's arid as id.
                    startActivity(Intent(this@SQUseIntroductionActivity, SQFullPlayActivity::class.java).putExtra("type", 1).putExtra("id", model.arid))
                }
            }
        }
        viewModel.introductionToUse()
        observeState(viewModel.introductionToUseData) {
            onSuccess {
                // setModels replaces the adapter's whole list, so a repeated success shows only
                // the latest data.
                adapter.setModels(it)
            }
        }

    }

}
