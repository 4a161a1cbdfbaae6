/*
 * Carries a showable message and, optionally, the throwable behind it.
 */
package com.pelralia.core.http.httpbase.exception

import java.io.IOException

/**
 * A failed request: the server's message for a non-zero responseCode, or the cause of a network or
 * parse error.
 */
class AppException(val errorMsg: String, cause: Throwable? = null) : Exception(errorMsg, cause) {

    /**
     * An IOException gets a fixed network-failure text; other throwables use their message, or
     * toString() if that is null.
     */
    constructor(e: Throwable) : this(if (e is IOException) "网络连接失败，请稍后重试" else e.message ?: e.toString(), e)
}
