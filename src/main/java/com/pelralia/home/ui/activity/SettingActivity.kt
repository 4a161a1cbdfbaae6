/*
 * Settings screen that links to the device and account pages and drives app updates from cached
 * update metadata. initData first calls setUpdate, which parses the JSON stored under the
 * preference key updateInfo into the updateInfo field. If that version code is above the installed
 * one, the tip and red dot are shown. The version row reuses the same field. A newer version
 * starts a download through DownloadManager, while missing info or a version that is not newer
 * shows an already-latest toast.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.util.ApkUtil
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKGsonUtils
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.UpdateInfo
import com.pelralia.home.databinding.ActivitySettingBinding
import com.pelralia.home.ui.viewmodel.EmptyViewModel

//设置
class SettingActivity : ZKBaseActivity<ActivitySettingBinding, EmptyViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?) =
        R.layout.activity_setting

    override fun initVariableId() = BR.viewModel


    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        binding.baseTitleBar.baseTvTitle.text = "设置"
        setUpdate()
        binding.baseTitleBar.baseIvBack.singleClick {
            finish()
        }
        binding.tvDevices.singleClick {
            startActivity(Intent(this@SettingActivity, DevicesInfoActivity::class.java))
        }
        binding.tvAccount.singleClick {
            startActivity(Intent(this@SettingActivity, AccountManagerActivity::class.java))
        }
        binding.clVersionUpdate.singleClick {
            updateInfo?.let {
                // Example: installed versionCode 12 against cached 13 starts the update. Cached 13
                // against installed 13, or 14, only shows the toast.
                if (ApkUtil.getVersionCode(this@SettingActivity) < it.versionCode) {
                    this.startUpdate(it)
                } else {
                    toast("已经是最新版了")
                }
            } ?: toast("已经是最新版了")
        }

    }

    /**
     * Stays null until setUpdate runs, and remains null when nothing is cached or parsing fails.
     */
    private var updateInfo :UpdateInfo?= null

    inline fun <reified T> String?.fromJson(): T? {
        // Returns null for null or blank input, for a stored JSON empty-string literal made of two
        // quote characters, and for any exception Gson throws. Callers therefore only need a null
        // check.
        return if (this@fromJson.isNullOrBlank() || this@fromJson == "\"\"") {
            null
        } else {
            try {
                ZKGsonUtils.getGsonInstance().fromJson(
                    this@fromJson,
                    T::class.java
                )
            } catch (e: Exception) {
                null
            }
        }
    }
    private fun setUpdate() {
        val updateInfoString = ZKSpUtil.getInstance().getStringValue("updateInfo")
        updateInfo = updateInfoString.fromJson()
        updateInfo?.let {
            if (ApkUtil.getVersionCode(this) < it.versionCode) {
                binding.tvVersionTip.visibility = View.VISIBLE
                binding.viewRedPoint.visibility = View.VISIBLE
            }
        }
    }
    private fun startUpdate(updateInfo: UpdateInfo){
        // Configures the dialog, notification, toasts and jump to the install page. build() and
        // download() then fetch updateAppUrl under the cached version name, code and description.
        DownloadManager.Builder(this).run {
            apkUrl(updateInfo.updateAppUrl)
            apkName("适趣我爱说v${updateInfo.appVersion}.apk")
            smallIcon(R.mipmap.icon_app)
            showNewerToast(true)
            apkVersionCode(updateInfo.versionCode)
            apkVersionName(updateInfo.appVersion)
            apkDescription(updateInfo.updateInfo)
            enableLog(true)
            jumpInstallPage(true)
            dialogButtonTextColor(Color.WHITE)
            showNotification(true)
            showBgdToast(true)
            dialogProgressBarColor(resources.getColor(R.color.app_update_progress))
            build()
        }?.download()
    }
}
