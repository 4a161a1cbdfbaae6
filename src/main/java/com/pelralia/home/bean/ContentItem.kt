/*
 * Serializable item of description, read time, audio link and picture link, all nullable.
 */
package com.pelralia.home.bean

import java.io.Serializable

data class ContentItem(
    val describe: String?,
    val readTime: Int?,
    val audioLink: String?,
    val picLink: String?,
): Serializable
