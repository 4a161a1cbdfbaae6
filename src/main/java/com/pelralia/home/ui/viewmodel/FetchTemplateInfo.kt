/*
 * Fetches template info as DetailData from the home API, passing params through and returning the
 * response unchanged.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.DetailData

import java.util.HashMap

suspend fun fetchTemplateInfo(params: HashMap<String,String>): BaseResponse<DetailData> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getTemplateInfo(params)
}
