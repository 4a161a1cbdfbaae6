/*
 * Calls the home API's checkAppUpdateInfo with the given params and returns its UpdateInfo
 * response unchanged.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.UpdateInfo

import java.util.HashMap

/**
 * This is a suspend function, so it must be called from a coroutine.
 */
suspend fun fetchUpdate(params: HashMap<String, String>): BaseResponse<UpdateInfo> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).checkAppUpdateInfo(params)
}
