package com.pelralia.home.bean

import java.io.Serializable

//记录录音个体项对象
data class Content (
    var audioLink: String?,
    var describe: String?,
    var picLink: String?,
    var readTime: Any?
):Serializable
