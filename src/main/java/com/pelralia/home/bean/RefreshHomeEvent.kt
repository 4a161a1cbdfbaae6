package com.pelralia.home.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * @description: 刷新首页事件
 **/
class RefreshHomeEvent(var type: Int = 0) : LiveEvent
