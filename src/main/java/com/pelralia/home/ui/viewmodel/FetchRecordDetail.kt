/*
 * Loads detail data for one record through the home API and returns the response as received.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.DetailData

/**
 * A null recordId is passed on without any check.
 */
suspend fun fetchRecordDetail(recordId: Int?): BaseResponse<DetailData> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getRecordDetail(recordId)
}
