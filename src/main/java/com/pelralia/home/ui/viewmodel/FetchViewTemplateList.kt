/*
 * Calls the home API's getViewTemplateList with the given params and returns its ShowListBean
 * response as received.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.ShowListBean

import java.util.HashMap

suspend fun fetchViewTemplateList(params: HashMap<String, String>): BaseResponse<ShowListBean> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getViewTemplateList(params)
}
