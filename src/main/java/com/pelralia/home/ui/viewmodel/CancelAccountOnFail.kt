/*
 * Wraps an optional failure callback as a function object, so a null callback makes invocation do
 * nothing.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.core.http.httpbase.exception.AppException

class CancelAccountOnFail(
    private val onFail: ((AppException) -> Unit)?
) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        onFail?.invoke(it)
    }
}
