/*
 * Provides extension forms of the request calls and a small builder for observing
 * ResultStateWrapper results. Each result builds a fresh ResultBuilder from the caller's block and
 * calls its onSuccess or onFailed handler; both do nothing unless set.
 */
package com.pelralia.common.ext

import androidx.lifecycle.LifecycleOwner
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.core.http.BaseResponse
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.core.http.httpbase.exception.AppException

// The request forms of ZKBaseViewModel, for the view models that import them (its members win).
fun <T> ZKBaseViewModel<*>.request(
    block: suspend () -> BaseResponse<T>,
    resultState: ResultStateWrapper<T>,
    isShowDialog: Boolean = false
) = request(block, resultState, isShowDialog)

/**
 * Inside this body the member function wins overload resolution, so the call reaches
 * ZKBaseViewModel.request rather than recursing into this extension.
 */
fun <T> ZKBaseViewModel<*>.request(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false
) = request(block, success, error, isShowDialog)

class ResultBuilder<T> {
    // The defaults do nothing, so an observer that sets no onFailed ignores failures.
    internal var success: (T) -> Unit = {}
    internal var failed: (AppException) -> Unit = {}

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    fun onFailed(block: (AppException) -> Unit) {
        failed = block
    }
}

/**
 * Renamed on the JVM because this extension and the top-level observeState below would otherwise
 * compile to the same static signature.
 */
@JvmName("observeStateOf")
fun <T> LifecycleOwner.observeState(state: ResultStateWrapper<T>, block: ResultBuilder<T>.() -> Unit) =
    observeState(this, state, block)

/**
 * Runs [block] for each result [state] receives (plain statements in it run each time), then the
 * onSuccess or onFailed it set.
 */
fun <T> observeState(owner: LifecycleOwner, state: ResultStateWrapper<T>, block: ResultBuilder<T>.() -> Unit) =
    state.observe(owner) { result ->
        val builder = ResultBuilder<T>().apply(block)
        // A failure must hold an AppException, which is what ZKBaseViewModel.request stores; any
        // other throwable fails this cast.
        result.fold(builder.success) { builder.failed(it as AppException) }
    }
