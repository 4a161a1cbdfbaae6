package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.ShowListBean

/**
 * Params pass through unchanged; this call returns ZKResponse rather than BaseResponse.
 */
suspend fun recordViewTemplateRequest(params: HashMap<String, String>): ZKResponse<ShowListBean> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.recordViewTemplate(params)
}
