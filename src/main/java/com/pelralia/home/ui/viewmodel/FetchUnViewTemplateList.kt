/*
 * Calls the home API's getUnViewTemplateList with the given params and returns its ShowListBean
 * response as received.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.ShowListBean

import java.util.HashMap

/**
 * Its ShowListBean result type is the same one that fetchViewTemplateList and fetchRecordShowList
 * return.
 */
suspend fun fetchUnViewTemplateList(params: HashMap<String, String>): BaseResponse<ShowListBean> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getUnViewTemplateList(params)
}
