/*
 * Logs in by phone number and SMS code. A successful sendCode stores the returned vcid, and the
 * login tap sends phone, code and that vcid; until a code has been sent, login submits the initial
 * vcid. Both results arrive through observeState, and a successful login stores the flags
 * SplashActivity reads before the home screen opens.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityLoginPhoneBinding
import com.pelralia.home.ui.viewmodel.SQHomeViewModel

/**
 * 手机号 + 短信验证码登录。发送验证码返回的 vcid 随验证码一起提交，
 * 登录成功后和 LoginAccountActivity 一样保存 isLogin、sid，进入首页。
 */
class LoginPhoneActivity : ZKBaseActivity<ActivityLoginPhoneBinding, SQHomeViewModel>() {
    private var vcid = ""

    override fun isSupportSwipeBack() = false

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_login_phone

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)
        ZKStatusBarUtil.setLightMode(this)

        binding.tvGetCode.singleClick {
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) toast("手机号不能为空") else viewModel.sendCode(phone, "86")
        }
        binding.tvLogin.singleClick {
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                toast("手机号不能为空")
            } else {
                // The progress dialog shown here is dismissed in both loginData branches; sending
                // a code shows none.
                showDialog()
                viewModel.login(phone, "86", binding.etCode.text.toString(), vcid)
            }
        }

        observeState(viewModel.sendCodeData) {
            onSuccess {
                vcid = it
                toast("验证码已发送")
            }
            onFailed { toast(it.errorMsg) }
        }
        observeState(viewModel.loginData) {
            onSuccess {
                dismissDialog()
                toast("登录成功")
                ZKSpUtil.getInstance().setBooleanValue("isLogin", true)
                // The returned value is stored with a "sid=" prefix, so readers of the "sid" key
                // get the whole pair.
                ZKSpUtil.getInstance().setStringValue("sid", "sid=${it}")
                startActivity(Intent(this@LoginPhoneActivity, SQHomeActivity::class.java))
                // finish removes the login page, so going back from home does not return to it.
                finish()
            }
            onFailed {
                dismissDialog()
                toast(it.errorMsg)
            }
        }
    }
}
