/*
 * Requests an app image through ZKHomeApi using the caller's parameters; the response body is
 * typed as a String, not as raw bytes.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi

import java.util.HashMap

suspend fun getAppImg(params: HashMap<String, String>): BaseResponse<String> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.getAppImg(params)
}
