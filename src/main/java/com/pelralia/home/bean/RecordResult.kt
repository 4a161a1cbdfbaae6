/*
 * Like ImageResult but holds one address, empty until parsing sets it.
 */
package com.pelralia.home.bean

/**
 * 音频上传结果：data 为上传后的地址。fastjson 解析，需无参构造和 setter；index 由调用方标记。
 */
class RecordResult {
    var data: String = ""
    var index = 0
}
