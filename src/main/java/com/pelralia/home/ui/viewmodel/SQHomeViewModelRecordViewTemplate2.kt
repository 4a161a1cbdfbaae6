package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse
import com.pelralia.home.bean.ShowListBean

/**
 * 分享展示的回调，结果不做处理
 */
val recordViewTemplateOnSuccess: (ZKResponse<ShowListBean>) -> Unit = { }
