/*
 * Fills labels with the app version, device model, OS release and network type, and hides two
 * switches behind rapid taps on two key labels. Each tap listener counts taps that come less than
 * CLICK_INTERVAL apart. On the fifth it stores a true boolean preference and resets the count.
 * Both listeners share one counter and one timestamp.
 */
package com.pelralia.home.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKDeviceInfoUtils
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityDeviceinfoBinding
import com.pelralia.home.ui.viewmodel.EmptyViewModel
import com.pelralia.home.utils.YUtils

class DevicesInfoActivity : ZKBaseActivity<ActivityDeviceinfoBinding, EmptyViewModel>() {
    /**
     * Shared by both tap listeners, so quick taps alternating between the two keys add to the same
     * count.
     */
    private var clickCount = 0
    private var lastClickTime = 0L
    /**
     * Largest gap in milliseconds between taps for them to stay in one run; a gap of exactly 1000
     * restarts the run.
     */
    private val CLICK_INTERVAL = 1000L
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_deviceinfo
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        binding.baseTopBar.baseTvTitle.text = "设备管理"
        binding.baseTopBar.baseIvBack.singleClick {
            finish()
        }
        binding.tvVersionValue.text = YUtils.getAppVersion(applicationContext)
        binding.tvDevicesTypeValue.text = Build.MODEL
        binding.tvSysVersionValue.text = Build.VERSION.RELEASE
        binding.tvNetworkValue.text = ZKDeviceInfoUtils.getNetworkType(applicationContext)
        // Five quick taps enable the drafts box
        binding.tvSysVersionKey.setOnClickListener {
            // Taps at 0, 400, 800, 1200 and 1600 ms relative to the first give counts 1 to 5 and
            // trigger on the fifth; a pause of 1000 ms or more sets the count back to 1.
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime < CLICK_INTERVAL) {
                clickCount++
                if (clickCount == 5) {
                    toast("已显示草稿箱")
                    ZKSpUtil.getInstance().setBooleanValue("IS_SHOWS_DRAFT", true)
                    // After the reset to 0 the next quick tap counts 1, so five more quick taps
                    // are needed to trigger again; this listener only ever sets the flag to true.
                    clickCount = 0
                }
            } else {
                clickCount = 1
            }
            lastClickTime = currentTime
        }
        // Five quick taps allow proxies
        binding.tvNetworkKey.setOnClickListener {
            // Same counting as the drafts listener, but it writes the proxies_allowed flag
            // instead.
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime < CLICK_INTERVAL) {
                clickCount++
                if (clickCount == 5) {
                    toast("ok")
                    ZKSpUtil.getInstance().setBooleanValue("proxies_allowed", true)
                    clickCount = 0
                }
            } else {
                clickCount = 1
            }
            lastClickTime = currentTime
        }
    }
}
