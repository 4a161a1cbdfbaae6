/*
 * Posts training info to the home API; the call's result, if any, is discarded.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.home.api.ZKHomeApi

suspend fun recordTrainingInfo(params: Map<String, String>) {
    ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).recordTrainingInfo(params)
}
