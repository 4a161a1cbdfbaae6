/*
 * Gathers a publish step's title, source flags, cover, image paths and records.
 */
package com.pelralia.home.bean

import java.io.Serializable

/**
 * This is not a data class, so equality is by reference.
 */
class PublishData(
    var title: String?,
    var isFromLookStory: Boolean? = false,
    var isFromDayByDay: Boolean? = false,
    var trainJson: String? = null,
    var coverUrl: String,
    var imgTotal: Int,
    var pathList: List<String>,
    var recordDataList: List<RecordData>,
) : Serializable
