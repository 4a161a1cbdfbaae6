/*
 * Shows a static contact page. The base activity inflates the layout from initContentView and
 * binds the view model to BR.viewModel, then initData colours the status bar white, sets the title
 * and wires the back arrow.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityContactUsBinding
import com.pelralia.home.ui.viewmodel.EmptyViewModel

/**
 * 联系我们
 */
class ContactUsActivity : ZKBaseActivity<ActivityContactUsBinding, EmptyViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_contact_us

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        binding.baseTitleBar.baseTvTitle.text = "联系我们"
        // singleClick on the back arrow just closes the page; nothing is returned to the caller.
        binding.baseTitleBar.baseIvBack.singleClick {
            finish()
        }
    }
}
