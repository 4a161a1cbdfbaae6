/*
 * Error-level logging through android.util.Log, tagged ZKLog unless a tag is passed.
 */
package com.pelralia.core.log

import android.util.Log

object ZKLog {
    private const val TAG = "ZKLog"

    fun e(msg: String) = e(TAG, msg)

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
