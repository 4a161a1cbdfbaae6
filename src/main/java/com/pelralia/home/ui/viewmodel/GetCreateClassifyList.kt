/*
 * Fetches a ShowListBean of classify entries by passing the parameter map to a ZKHomeApi
 * implementation, which is looked up via ZKHttpApi.INSTANCE on every call.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.ShowListBean

import java.util.HashMap

suspend fun getCreateClassifyList(params: HashMap<String, String>): BaseResponse<ShowListBean> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.getCreateClassifyList(params)
}
