/*
 * Requests account cancellation through ZKHomeApi with no input and returns the resulting
 * ZKResponse as received.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.api.ZKHomeApi

suspend fun cancelAccount(): ZKResponse<Any> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.cancelAccount()
}
