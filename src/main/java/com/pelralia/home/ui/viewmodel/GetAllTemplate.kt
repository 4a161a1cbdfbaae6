/*
 * Loads templates as a HomeDataBean by forwarding the query map to ZKHomeApi; getAllRecord returns
 * the same type but calls a different API method.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.HomeDataBean

import java.util.HashMap

suspend fun getAllTemplate(params: HashMap<String, String>): BaseResponse<HomeDataBean> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.getAllTemplate(params)
}
