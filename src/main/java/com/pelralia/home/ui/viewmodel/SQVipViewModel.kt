/*
 * Loads goods, creates an order for a chosen goods id, and loads user info, each through the home
 * API. Each public method passes one top-level suspend function and its own ResultStateWrapper to
 * the request helper. Because the three results land in separate wrappers, the calls do not depend
 * on each other's order.
 */
package com.pelralia.home.ui.viewmodel

import android.content.Context
import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.ext.request
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.GoodsBean
import com.pelralia.home.bean.OrderBean
import com.pelralia.home.bean.UserBean

class SQVipViewModel : ZKBaseViewModel<ZKBaseModel>() {

    var goodsData = ResultStateWrapper<ArrayList<GoodsBean>>()
    var orderData = ResultStateWrapper<OrderBean>()
    var userData = ResultStateWrapper<UserBean>()

    fun getGoods() {
        request({ getGoodsRequest() }, goodsData, true)
    }

    fun createOrder(goodsId: String) {
        // The id goes out as a one-entry map under the key goodsId, so goodsId "12" becomes
        // {goodsId=12} in the request body.
        val map = HashMap<String, String>()
        map["goodsId"] = goodsId
        request({ createOrderRequest(map) }, orderData, true)
    }

    fun getUserInfo(context: Context) {
        request({ getUserInfoRequest() }, userData, true)
    }

}

suspend fun getGoodsRequest(): BaseResponse<ArrayList<GoodsBean>> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.getGoodsInfo()
}

/**
 * Forwards the params map unchanged to the API's createOrder.
 */
suspend fun createOrderRequest(params: HashMap<String, String>): BaseResponse<OrderBean> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.createOrder(params)
}

suspend fun getUserInfoRequest(): BaseResponse<UserBean> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.getUserInfo()
}
