/*
 * Developer screen for a session id stored under the "devSid" preference key. The id can be typed,
 * saved or cleared, or fetched for a phone number through the view model. The Get button sends the
 * phone to getSid, and the userSid state observed at the end of initData writes a successful
 * result into the edit field, where Save can then store it.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKToastUtils
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityDevBinding
import com.pelralia.home.ui.viewmodel.DevViewModel

class DevActivity : ZKBaseActivity<ActivityDevBinding, DevViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dev
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        binding.ivBack.singleClick {
            finish()
        }
        // Save copies the field into the preview label and the preference; an empty field stores
        // an empty string, the same value Clean writes.
        binding.btnSave.singleClick {
            val devSid = binding.etUserId.text.toString()
            binding.tvUserId.text = devSid
            ZKSpUtil.getInstance().setStringValue("devSid", devSid)
        }
        binding.btnClean.singleClick {
            ZKSpUtil.getInstance().setStringValue("devSid", "")
            binding.tvUserId.text = ""
            ZKToastUtils.showShort("清除成功")
        }
        binding.btnGet.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            // An empty phone stops here with a toast, so getSid only receives non-empty text.
            if (TextUtils.isEmpty(phone)){
                ZKToastUtils.showShort("phone is null")
            } else {
                viewModel?.getSid(phone)
            }
        }
        // On success the fetched id replaces the edit field text but is not stored until Save is
        // tapped.
        observeState(viewModel.userSid) {
            onSuccess {
                binding.etUserId.setText(Editable.Factory.getInstance().newEditable(it))
            }
            onFailed {
                toast("获取失败")
            }
        }
    }

}
