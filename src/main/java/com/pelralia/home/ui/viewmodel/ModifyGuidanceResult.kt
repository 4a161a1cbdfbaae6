/*
 * Handler that receives a guidance-modification response and takes no action.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse

object ModifyGuidanceResult : (ZKResponse<String>) -> Unit {
    override fun invoke(it: ZKResponse<String>) {

    }
}
