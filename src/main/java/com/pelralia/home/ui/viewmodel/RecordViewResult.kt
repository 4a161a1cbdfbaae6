/*
 * Handler for recordView responses that performs no action when invoked.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse

object RecordViewResult : (ZKResponse<String>) -> Unit {
    override fun invoke(it: ZKResponse<String>) {

    }
}
