/*
 * Lists the user's orders. The observer on orderData is registered first, then getOrderList starts
 * the request, and each successful result builds a fresh OrderAdapter for the RecyclerView.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityOrderBinding
import com.pelralia.home.ui.adapter.OrderAdapter
import com.pelralia.home.ui.viewmodel.SQOrderViewModel

/**
 * 我的订单
 */
class OrderActivity : ZKBaseActivity<ActivityOrderBinding, SQOrderViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_order

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        binding.baseTitleBar.baseTvTitle.text = "我的订单"
        binding.baseTitleBar.baseIvBack.singleClick {
            finish()
        }
        // The layout manager is set before any adapter arrives, since a RecyclerView lays out no
        // rows without one.
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        observeState(viewModel.orderData) {
            onSuccess {
                // Replacing the adapter rather than updating it redraws the whole list from the
                // new order list each time.
                binding.mRecyclerView.adapter = OrderAdapter(this@OrderActivity, it)
            }
            onFailed { toast(it.errorMsg) }
        }
        viewModel.getOrderList(this)
    }
}
