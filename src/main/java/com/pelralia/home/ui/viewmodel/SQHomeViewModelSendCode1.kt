package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi

/**
 * Forwards params unchanged to sendCode; the response body is a String.
 */
suspend fun sendCodeRequest(params: HashMap<String, String>): BaseResponse<String> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.sendCode(params)
}
