/*
 * Wraps an optional success callback as a function object, so a null callback makes invocation do
 * nothing.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse

class CancelAccountOnSuccess(
    private val onSuccess: ((ZKResponse<Any>) -> Unit)?
) : (ZKResponse<Any>) -> Unit {

    override fun invoke(it: ZKResponse<Any>) {
        onSuccess?.invoke(it)
    }
}
