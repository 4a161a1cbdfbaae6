/*
 * Wraps an optional handler so it can be passed wherever a function taking a ZKResponse of
 * LikeItemBean is expected.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse
import com.pelralia.home.bean.LikeItemBean

class UpvoteSuccessCallback(private val onSuccess: ((ZKResponse<LikeItemBean>) -> Unit)?) :
    (ZKResponse<LikeItemBean>) -> Unit {
    /**
     * When onSuccess is null, this call does nothing.
     */
    override fun invoke(it: ZKResponse<LikeItemBean>) {
        onSuccess?.invoke(it)
    }

}
