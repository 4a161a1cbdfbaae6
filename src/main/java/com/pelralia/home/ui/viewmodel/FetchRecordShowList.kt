/*
 * Requests a record show list from the home API and returns the response unchanged.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.ShowListBean

import java.util.HashMap

/**
 * params is passed on as given, with no keys added or checked.
 */
suspend fun fetchRecordShowList(params: HashMap<String,String>): BaseResponse<ShowListBean> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getRecordShowList(params)
}
