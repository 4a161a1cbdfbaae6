/*
 * Builds one multipart upload from a list of local file paths and sends it.
 */
package com.pelralia.home.utils

import com.pelralia.common.http.ZKHttpApi
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLConnection

/**
 * 以 multipart 上传本地文件（字段名 file），用接口请求的同一个 client（带会话 Cookie）。
 * 结果由 callback 在 OkHttp 的线程回调。
 */
object UploadRecordUtils {
    fun upLoadFile(url: String, filePaths: MutableList<String>, callback: Callback) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (path in filePaths) {
            val file = File(path)
            // The content type comes from the file name, so a.jpg gives image/jpeg; unknown
            // extensions fall back to application/octet-stream.
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            // Every file uses the same field name, so the server receives repeated file parts.
            body.addFormDataPart("file", file.name, file.asRequestBody(type.toMediaType()))
        }
        val request = Request.Builder().url(url).post(body.build()).build()
        ZKHttpApi.INSTANCE.client.newCall(request).enqueue(callback)
    }
}
