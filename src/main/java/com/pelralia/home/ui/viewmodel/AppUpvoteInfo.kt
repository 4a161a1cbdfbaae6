/*
 * Fetches upvote data by looking up a ZKHomeApi implementation through ZKHttpApi on each call and
 * passing the caller's parameter map straight through.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.UpvoteData

import java.util.HashMap

suspend fun appUpvoteInfo(params: HashMap<String, String>): BaseResponse<UpvoteData> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.appUpvoteInfo(params)
}
