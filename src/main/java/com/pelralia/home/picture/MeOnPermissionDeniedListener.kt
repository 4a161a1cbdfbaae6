/*
 * Handles a denied permission from the picture selector with a dialog that back or an outside
 * touch cannot dismiss, so one of its two buttons must be pressed. The settings button opens app
 * settings with the given requestCode; cancel answers the selector's callback with true.
 */
package com.pelralia.home.picture

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.permissions.PermissionUtil

/**
 * 相册权限被拒绝：提示去设置里开启；取消则让 PictureSelector 重新检查权限（仍无权限时它提示并退出）。
 */
class MeOnPermissionDeniedListener : OnPermissionDeniedListener {
    override fun onDenied(
        fragment: Fragment, permissionArray: Array<String>?, requestCode: Int,
        call: OnCallbackListener<Boolean>?
    ) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("权限未开启")
            .setMessage("选择图片需要存储权限，请在设置中开启")
            .setCancelable(false)
            .setPositiveButton("去设置") { _, _ -> PermissionUtil.goIntentSetting(fragment, requestCode) }
            .setNegativeButton("取消") { _, _ -> call?.onCall(true) }
            .show()
    }
}
