/*
 * Routes the app on launch. The isLogin flag written by LoginPhoneActivity picks either the home
 * screen or the phone-login screen, and the splash then finishes itself so going back never
 * returns to it.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivitySplashBinding
import com.pelralia.home.ui.viewmodel.EmptyViewModel

/**
 * 启动页：已登录进首页，否则进手机号登录页
 */
class SplashActivity : ZKBaseActivity<ActivitySplashBinding, EmptyViewModel>() {
    override fun isSupportSwipeBack() = false

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_splash

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        val target = if (ZKSpUtil.getInstance().getBooleanValue("isLogin")) {
            SQHomeActivity::class.java
        } else {
            LoginPhoneActivity::class.java
        }
        startActivity(Intent(this, target))
        finish()
    }
}
