/*
 * Records a view through the home API and returns the response; call it from a coroutine.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.api.ZKHomeApi

import java.util.HashMap

suspend fun recordView(params: HashMap<String, String>): ZKResponse<String> {
    // Exceptions reach the caller.
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).recordView(params)
}
