/*
 * Fetches the usage-introduction list from the home API; call it from a coroutine.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.UseIntroductionBean

import java.util.ArrayList

//使用说明
suspend fun introductionToUse(): BaseResponse<ArrayList<UseIntroductionBean>> {
    // Request exceptions propagate to the caller.
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).introductionToUse()
}
