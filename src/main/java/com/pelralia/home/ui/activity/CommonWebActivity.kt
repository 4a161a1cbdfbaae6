/*
 * Shows one web page: the title bar text comes from the "title" extra, its back icon finishes the
 * activity, and the page at the "url" extra is loaded with JavaScript enabled.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import android.webkit.WebViewClient
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityCommonWebBinding
import com.pelralia.home.ui.viewmodel.EmptyViewModel

/**
 * 网页：显示 extra url，标题为 extra title
 */
class CommonWebActivity : ZKBaseActivity<ActivityCommonWebBinding, EmptyViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_common_web

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        // A missing title extra gives null, which leaves the title empty.
        binding.baseTitleBar.baseTvTitle.text = intent.getStringExtra("title")
        binding.baseTitleBar.baseIvBack.singleClick {
            finish()
        }
        binding.webView.settings.javaScriptEnabled = true
        // 页内跳转留在本页
        binding.webView.webViewClient = WebViewClient()
        // A missing url extra loads an empty string instead of passing null.
        binding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
