package com.pelralia.home.ui.viewmodel

import android.content.Context
import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.ext.request
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.home.bean.GoodsBean
import com.pelralia.home.bean.OrderBean
import com.pelralia.home.bean.UserBean

class SQVipViewModel : ZKBaseViewModel<ZKBaseModel>() {

    /**
     * Each wrapper receives the result of its matching request below.
     */
    var goodsData = ResultStateWrapper<ArrayList<GoodsBean>>()
    var orderData = ResultStateWrapper<OrderBean>()
    var userData = ResultStateWrapper<UserBean>()

    fun getGoods() {
        request({ getGoodsRequest() }, goodsData, true)
    }

    fun createOrder(goodsId: String) {
        // The order request carries only goodsId; no other fields are sent.
        val map = HashMap<String, String>()
        map["goodsId"] = goodsId
        request({ createOrderRequest(map) }, orderData, true)
    }

    fun getUserInfo(context: Context) {
        request({ getUserInfoRequest() }, userData, true)
    }

}
