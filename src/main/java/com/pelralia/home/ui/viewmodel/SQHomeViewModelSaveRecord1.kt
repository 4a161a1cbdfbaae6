package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi

/**
 * Forwards the map unchanged to saveRecord; the response body is typed Any.
 */
suspend fun saveRecordRequest(map: HashMap<String, String>): BaseResponse<Any> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.saveRecord(map)
}
