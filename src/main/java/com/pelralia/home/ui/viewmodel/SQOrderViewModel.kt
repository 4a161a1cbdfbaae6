/*
 * Fetches the order list from the home API and passes it to the shared request helper, which
 * reports the outcome into orderData. getOrderList starts the call, and the top-level
 * getOrderListRequest builds the API and runs it.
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
import com.pelralia.home.bean.OrderBean

class SQOrderViewModel : ZKBaseViewModel<ZKBaseModel>() {

    /**
     * The wrapper is handed to request when the call starts, so reassigning this var afterwards
     * leaves that request reporting to the old wrapper.
     */
    var orderData = ResultStateWrapper<ArrayList<OrderBean>>()

    fun getOrderList(context: Context) {
        request({ getOrderListRequest() }, orderData, true)
    }

}

suspend fun getOrderListRequest(): BaseResponse<ArrayList<OrderBean>> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.getOrderList()
}
