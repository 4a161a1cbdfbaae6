/*
 * Sends the login params to the home API and returns its string response.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.api.ZKHomeApi

import java.util.HashMap

//登录
suspend fun login(params: HashMap<String, String>): ZKResponse<String> {
    // The map is passed through as given.
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).login(params)
}
