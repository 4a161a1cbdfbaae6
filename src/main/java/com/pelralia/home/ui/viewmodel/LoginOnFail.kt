/*
 * Wraps an optional failure callback as a function; a null callback drops the error.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.core.http.httpbase.exception.AppException

class LoginOnFail(private val onFail: ((AppException) -> Unit)?) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        onFail?.invoke(it)
    }
}
