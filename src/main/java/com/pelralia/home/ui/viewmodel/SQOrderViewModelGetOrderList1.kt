package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.OrderBean

/**
 * Takes no parameters; returns the order list wrapped in BaseResponse.
 */
suspend fun getOrderListRequest(): BaseResponse<ArrayList<OrderBean>> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.getOrderList()
}
