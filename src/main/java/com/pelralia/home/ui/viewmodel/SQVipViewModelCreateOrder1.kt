package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.OrderBean

/**
 * Params hold goodsId, as built in SQVipViewModel.createOrder, and pass through unchanged.
 */
suspend fun createOrderRequest(params: HashMap<String, String>): BaseResponse<OrderBean> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.createOrder(params)
}
