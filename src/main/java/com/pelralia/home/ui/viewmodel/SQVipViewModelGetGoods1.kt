package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.GoodsBean

/**
 * Takes no parameters; calls getGoodsInfo and returns the goods list.
 */
suspend fun getGoodsRequest(): BaseResponse<ArrayList<GoodsBean>> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.getGoodsInfo()
}
