package com.pelralia.home.event

/**
 * 支付成功，通知其他页面
 */
class WxPaySuccessEvent
