/*
 * One Gson with default settings, reused for all JSON conversion.
 */
package com.pelralia.common.utils

import com.google.gson.Gson

object ZKGsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun getGsonInstance(): Gson = gson
}
