/*
 * Fetches a User detail from the home API and returns the response unchanged.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.bean.User
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi

suspend fun fetchDetail(): BaseResponse<User> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getDetail()
}
