/*
 * Presents a bottom sheet that shares one recording's web page to either a chat or a timeline
 * scene. Each share button runs shareToWX, which closes the sheet and builds the page URL from id.
 * It then sends a web share built from cover, nickName, title and recordNum, or opens a QR-code
 * screen for the same URL when the app check fails. The result goes to onFriendClick or
 * onMomentClick along with the dialog.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R
import com.pelralia.home.ui.activity.ShowQRCodeActivity
import com.pelralia.home.utils.ShareToWxUtils

class WxShareDialog(
    context: Context,
    var id: Int?,
    var cover: String?,
    var nickName: String?,
    var title: String?,
    var recordNum: Int?,
    private val onFriendClick: (w: WxShareDialog, isShared: Boolean) -> Unit,
    private val onMomentClick: (w: WxShareDialog, isShared: Boolean) -> Unit
) :
    BaseFullPaddingBottomDialog(context) {

    override fun layoutId(): Int = R.layout.dialog_wx_share

    /**
     * Makes the sheet dismissable by back press and by outside taps before the buttons are wired.
     */
    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvCancel)?.singleClick {
            this.dismiss()
        }

        findViewById<TextView>(R.id.tvFriend)?.singleClick {
            val isShared = shareToWX(context, SendMessageToWX.Req.WXSceneSession)
            onFriendClick.invoke(this, isShared)
        }
        findViewById<TextView>(R.id.tvMoment)?.singleClick {
            val isShared = shareToWX(context, SendMessageToWX.Req.WXSceneTimeline)
            onMomentClick.invoke(this, isShared)
        }
    }

    /**
     * Returns true when the web share was handed to ShareToWxUtils, which does not show whether
     * the user finished sharing, and false when the QR-code screen was opened instead.
     */
    private fun shareToWX(context: Context, scene: Int): Boolean {
        // The sheet is dismissed before branching, so it closes on both paths.
        dismiss()

        val url = "${ZKConstant.ZKHost.APP_HOST}page/audioRecordShare.html?recordingId=$id"
        if (!ShareToWxUtils.isWeixinAvilible(context)) {
            context.startActivity(
                Intent(
                    context, ShowQRCodeActivity::class.java
                ).putExtra("url", url)
            )
            return false
        }

        ShareToWxUtils.shareWebToWx(
            context,
            scene,
            url,
            cover,
            "${nickName}发表了《${title}》",
            "${nickName}一共完成了${recordNum}篇作品，加入『适趣我爱说』一起分享你的故事吧！"
        )
        return true
    }

    private fun initView() {

    }
}
