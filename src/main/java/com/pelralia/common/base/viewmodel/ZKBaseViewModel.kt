/*
 * Runs suspend requests in viewModelScope and routes each outcome either to a ResultStateWrapper,
 * judged by the response's isSuccess, or to success and error callbacks. Requests that ask for it
 * raise loadingChange around the call, and the base screens turn that flag into the loading
 * dialog. Cancellation is rethrown, so the coroutine ends when the scope is cleared instead of
 * reporting an error.
 */
package com.pelralia.common.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelralia.core.http.BaseResponse
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.core.http.httpbase.exception.AppException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ZKBaseViewModel<M : ZKBaseModel> : ViewModel() {

    /** true while a request that asked for the loading dialog runs; ZKBaseActivity/ZKBaseFragment show it. */
    val loadingChange = MutableLiveData<Boolean>()

    /**
     * Runs [block]: responseCode 0 puts its data into [resultState], any other code an AppException
     * with responseMsg, and so does a network or parse error. A success without data (saveRecord)
     * carries Unit, as a Kotlin observer can't take null for a non-null T; such replies go to
     * ResultStateWrapper<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> request(
        block: suspend () -> BaseResponse<T>,
        resultState: ResultStateWrapper<T>,
        isShowDialog: Boolean = false
    ) = request(block, {
        // Example: a success whose data is null delivers Unit; a failure whose responseMsg is null
        // gets an AppException with an empty message.
        if (it.isSuccess) resultState.success(it.data ?: Unit as T)
        else resultState.failed(AppException(it.responseMsg ?: ""))
    }, { resultState.failed(it) }, isShowDialog)

    /**
     * Runs [block] and hands its whole result to [success] unchecked; only a thrown error reaches
     * [error]. It starts after the caller's main-thread turn (Dispatchers.Main, not immediate): a
     * reply that arrives at once still finds the observers the screen registers after the call.
     */
    fun <T> request(
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (AppException) -> Unit = {},
        isShowDialog: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Setting value directly is allowed because this coroutine runs on the main
            // dispatcher.
            if (isShowDialog) loadingChange.value = true
            val result = try {
                Result.success(block())
            } catch (e: CancellationException) {
                // Rethrown so that clearing the view model cancels the request instead of passing
                // it to error.
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            // Lowered on success and on failure alike, before any callback runs.
            if (isShowDialog) loadingChange.value = false
            // Any other exception, such as an IOException from a failed connection, is wrapped in
            // AppException before it reaches error.
            result.fold(success) { error(it as? AppException ?: AppException(it)) }
        }
    }
}
