/*
 * Stateless handler for modifyShareNum responses; invoking it has no effect.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse

object ModifyShareNumResult : (ZKResponse<String>) -> Unit {
    override fun invoke(it: ZKResponse<String>) {

    }
}
