/*
 * Deletes a record by id through ZKHomeApi; a null id is passed on as is, since nothing here
 * checks it.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi

suspend fun deleteRecord(recordId: Int?): BaseResponse<String> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.deleteRecord(recordId)
}
