/*
 * Submits record edits as a string map to ZKHomeApi and returns its BaseResponse<String> without
 * inspecting or validating the map first.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi

import java.util.HashMap

suspend fun editRecord(params: HashMap<String, String>): BaseResponse<String> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.editRecord(params)
}
