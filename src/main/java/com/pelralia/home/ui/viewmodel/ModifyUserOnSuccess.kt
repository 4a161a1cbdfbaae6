/*
 * Wraps an optional user-modification success callback as a function; a null callback discards the
 * response.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse

class ModifyUserOnSuccess(private val onSuccess: ((ZKResponse<String>) -> Unit)?) :
    (ZKResponse<String>) ->
        Unit {
    override fun invoke(it: ZKResponse<String>) {
        onSuccess?.invoke(it)
    }
}
