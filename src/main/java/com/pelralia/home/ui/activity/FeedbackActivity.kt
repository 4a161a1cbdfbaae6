/*
 * Collects feedback text and simulates its submission without any network call. Empty input is
 * rejected with a toast. Otherwise a loading dialog is shown, then after 300 ms it is dismissed, a
 * success toast appears and the screen closes.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import android.os.Handler
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityFeedbackBinding
import com.pelralia.home.ui.viewmodel.EmptyViewModel

class FeedbackActivity :ZKBaseActivity<ActivityFeedbackBinding, EmptyViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_feedback
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        // Dark status bar icons over a white bar.
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        initView()
    }

    private fun initView() {

        binding.apply {
            //标题
            tvTitle.text = "反馈&投诉"
            btnBack.setOnClickListener {
                finish()
            }
            //提交
            commitImage.setOnClickListener {
                commitFeedback()
            }

        }
    }

    /**
     * 提交反馈
     */
    private fun commitFeedback() {

        //内容为空
        if (binding.textInput.length() == 0){
            // Only zero length is rejected; text made only of spaces passes because nothing is
            // trimmed.
            toast("问题描述不能为空，请填写后再提交")
            return
        }
        showDialog()
        //模拟请求
        Handler().postDelayed({
            // The no-argument Handler posts to the looper of the calling thread, here the main
            // thread from the click.
            dismissDialog()
            //关闭当前界面
            toast("提交成功")
            finish()

        },300)
    }
}
