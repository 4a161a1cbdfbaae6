/*
 * Each result gets a rising id, and each observer keeps the id current when it registered, so the
 * value LiveData replays on start is skipped.
 */
package com.pelralia.core.http.httpbase

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.pelralia.core.http.httpbase.exception.AppException

/**
 * The state of one kind of request: request() sets each result on the main thread, observeState()
 * delivers it. An observer gets only the results set after it registered, each once, while its
 * owner is started, so a screen that observes again on each tap doesn't get the last result again.
 */
class ResultStateWrapper<T> {

    private class Emission<T>(val id: Int, val result: Result<T>)

    private val live = MutableLiveData<Emission<T>>()

    fun success(data: T) = emit(Result.success(data))

    fun failed(e: AppException) = emit(Result.failure(e))

    private fun emit(result: Result<T>) {
        /**
         * The first emission gets 1 because an empty LiveData gives 0; assigning value directly
         * requires the main thread.
         */
        live.value = Emission((live.value?.id ?: 0) + 1, result)
    }

    fun observe(owner: LifecycleOwner, observer: (Result<T>) -> Unit) {
        // If the held emission has id 3, seen is 3 and only emissions 4 and later reach this
        // observer.
        val seen = live.value?.id ?: 0
        live.observe(owner) { if (it.id > seen) observer(it.result) }
    }
}
