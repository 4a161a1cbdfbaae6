/*
 * Receives the WeChat SDK's callback. handleIntent parses the intent and calls onResp, which posts
 * a WxPayResultEvent with the SDK's errCode and errStr, but only for pay responses; it then always
 * closes the page. onNewIntent stores the new intent first, so that getIntent reflects the latest
 * callback.
 */
package com.pelralia.home.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelralia.home.event.WxPayResultEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付结果回调：微信按 <applicationId>.wxapi.WXPayEntryActivity 打开本页，
 * 结果以 WxPayResultEvent 发给等待中的 BuyVipActivity
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // 不是微信的回调就直接关闭
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(intent, this)) {
            finish()
        }
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WxPayResultEvent(resp.errCode, resp.errStr))
        }
        finish()
    }
}
