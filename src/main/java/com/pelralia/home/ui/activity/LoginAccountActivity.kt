/*
 * Shows an account and password login screen. Tapping the login image checks that both fields are
 * filled, shows a dialog and passes the entered text to the view model's login call. Its loginData
 * state, observed in initViewObservable, decides the outcome: success saves the login flag and
 * session value in preferences, opens SQHomeActivity and closes this screen, while failure shows
 * the error text.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.content.Intent
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityLoginAccountBinding
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.SoftHideKeyBoardUtil

class LoginAccountActivity : ZKBaseActivity<ActivityLoginAccountBinding, SQHomeViewModel>() {
    override fun isSupportSwipeBack() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoftHideKeyBoardUtil.assistActivity(this)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login_account
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)
        ZKStatusBarUtil.setLightMode(this)

        binding.ivLogin.singleClick {
            login()
        }
    }


    // Observed once; a second observer per tap would repeat the toast and the navigation.
    override fun initViewObservable() {
        observeState(viewModel.loginData) {
            //成功回调
            onSuccess {
                dismissDialog()
                toast("登录成功")
                ZKSpUtil.getInstance().setBooleanValue("isLogin", true)
                // The returned value is saved with a prefix, so a result of "abc" is stored as
                // "sid=abc".
                ZKSpUtil.getInstance().setStringValue("sid", "sid=${it}")
                //跳转到首页
                startActivity(Intent(this@LoginAccountActivity, SQHomeActivity::class.java))
                // Finishing removes this screen from the back stack, so pressing back on the home
                // screen does not return to login.
                finish()
            }
            //返回失败回调
            onFailed {
                dismissDialog()
                Log.e("TAG", "onFailed: ${it.errorMsg}")
                toast(it.errorMsg)
            }
        }
    }

    private fun login() {

        // The checks run in order: if both fields are empty, only the account-empty toast is
        // shown.
        when {
            TextUtils.isEmpty(binding.etAccount.text.toString()) -> toast("账号不能为空")
            TextUtils.isEmpty(binding.etPassword.text.toString()) -> toast("密码不能为空")
            else -> {
                // The dialog opened here is closed only by the success or failure callback in
                // initViewObservable.
                showDialog()
                viewModel.login(
                    binding.etAccount.text.toString(),
                    "86",
                    binding.etPassword.text.toString(),
                    ""
                )
            }
        }
    }
}
