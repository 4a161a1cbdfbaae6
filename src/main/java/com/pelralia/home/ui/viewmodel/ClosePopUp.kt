/*
 * Sends the pop-up close request through ZKHomeApi and returns the ZKResponse unchanged, without
 * checking its contents.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.api.ZKHomeApi

suspend fun closePopUp(): ZKResponse<Any> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.closePopUp()
}
