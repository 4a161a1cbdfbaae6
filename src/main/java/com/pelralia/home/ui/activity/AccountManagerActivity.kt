/*
 * Shows the signed-in user's phone number and offers logout and account cancellation, each behind
 * a confirmation dialog. Cancellation goes through the view model's cancelAccount. On a zero
 * response code it falls into the same outLogin path as logout, which clears the stored login keys
 * and restarts the task at the phone login screen.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.common.utils.visible
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityAccountManagerBinding
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.viewmodel.SQHomeViewModel

class AccountManagerActivity : ZKBaseActivity<ActivityAccountManagerBinding, SQHomeViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_account_manager
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this,resources.getColor(R.color.white))
        binding.baseTitleBar.baseTvTitle.text = "账号管理"

        binding.baseTitleBar.baseIvBack.singleClick {
            finish()
        }
        binding.baseTitleBar.baseTvRight.visible()
        binding.baseTitleBar.baseTvRight.text = "注销"
        binding.baseTitleBar.baseTvRight.singleClick {
            cancelAccount()
        }
        // The phone number comes from the user bean cached in ZKSpUtil, the same store whose USER
        // key outLogin later removes.
        binding.tvPhone.text = ZKSpUtil.getInstance().userBean.phoneNumber
        binding.tvLogout.singleClick {
            CommonDialog(this, "确定要退出吗？", sureClick = {
                outLogin()
            }).show()
        }
    }

    private fun cancelAccount() {
        CommonDialog(this, "确定要注销该账号吗？", sureClick = {
            viewModel.cancelAccount({
                // A responseCode of 0 is the only success case. Any other code shows the server's
                // responseMsg, or the default failure text when that message is empty.
                if (it.responseCode == 0) {
                    toast("注销成功")
                    outLogin()
                } else {
                    toast(it.responseMsg.ifEmpty { "注销失败" })
                }
            }, {
            })
        }).show()
    }

    /**
     * Removes the USER, sid and isLogin keys before navigating, so the login screen starts without
     * the saved session.
     */
    fun outLogin() {
        ZKSpUtil.getInstance().removeValue("USER")
        ZKSpUtil.getInstance().removeValue("sid")
        ZKSpUtil.getInstance().removeValue("isLogin")
        val intent = Intent(this, LoginPhoneActivity::class.java)
        // 设置 Intent 的标志位，清除之前的所有 Activity，并开启新的任务
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

}
