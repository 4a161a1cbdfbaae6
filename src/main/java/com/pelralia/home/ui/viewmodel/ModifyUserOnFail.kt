/*
 * Wraps an optional user-modification failure callback; with a null callback the AppException is
 * dropped.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.core.http.httpbase.exception.AppException

class ModifyUserOnFail(private val onFail: ((AppException) -> Unit)?) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        onFail?.invoke(it)
    }
}
