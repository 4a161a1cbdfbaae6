/*
 * Holds a nullable URL, a recording flag and duration, both defaulting to false and zero, and is
 * serializable.
 */
package com.pelralia.home.bean

import java.io.Serializable

class  RecordData (
    var url: String?,
    var isRecord : Boolean = false,
    var duration : Long ?= 0
): Serializable
