package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.UserBean

/**
 * Takes no parameters; returns a single UserBean wrapped in BaseResponse.
 */
suspend fun getUserInfoRequest(): BaseResponse<UserBean> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.getUserInfo()
}
