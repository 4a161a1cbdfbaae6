package com.pelralia.home.event

/**
 * 微信支付结果 (BaseResp.errCode 0:成功 -1:错误 -2:取消)
 */
class WxPayResultEvent(val code: Int, val msg: String?)
