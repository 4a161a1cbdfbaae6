package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse

/**
 * One shared instance suffices, since it holds no state and ignores responses.
 */
object ClosePopUpOnSuccess : (ZKResponse<Any>) -> Unit {

    override fun invoke(it: ZKResponse<Any>) {
        // Nothing to do once the pop-up is closed.
    }
}
