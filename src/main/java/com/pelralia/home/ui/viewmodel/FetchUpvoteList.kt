/*
 * Fetches the upvote list of LikeItemBean from the home API with the given params.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.LikeItemBean

import java.util.HashMap

/**
 * Unlike the other fetch functions here, it returns a ZKResponse rather than a BaseResponse.
 */
suspend fun fetchUpvoteList(params: HashMap<String, String>): ZKResponse<LikeItemBean> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getUpvoteList(params)
}
