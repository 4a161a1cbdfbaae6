/*
 * Wraps an optional failure handler as a plain function that takes an AppException.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.core.http.httpbase.exception.AppException

class UpvoteFailCallback(private val onFail: ((AppException) -> Unit)?) : (AppException) -> Unit {
    /**
     * When onFail is null, this call does nothing.
     */
    override fun invoke(it: AppException) {
        onFail?.invoke(it)
    }
}
