package com.pelralia.home.bean

/**
 * 最新版本信息 (config/appUpdateInfo)。alertUpdate 1:自动提示；forceUpdate 1:强制更新。
 */
data class UpdateInfo(
    val versionCode: Int,
    val appVersion: String,
    val updateAppUrl: String,
    val updateInfo: String,
    val alertUpdate: Int,
    val forceUpdate: Int,
    val minAppVersion: Int
)
