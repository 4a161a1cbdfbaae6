package com.pelralia.home.utils

import com.pelralia.common.utils.ZKSpUtil
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLConnection

/**
 * 以 multipart 上传本地文件（字段名 file），带登录会话 Cookie：devSid 不为空时用它，否则用 sid。
 * 结果由 callback 在 OkHttp 的线程回调。
 */
object UploadRecordUtils {
    private val client by lazy { OkHttpClient() }

    fun upLoadFile(url: String, filePaths: MutableList<String>, callback: Callback) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (path in filePaths) {
            val file = File(path)
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            body.addFormDataPart("file", file.name, file.asRequestBody(type.toMediaType()))
        }
        val sp = ZKSpUtil.getInstance()
        val devSid = sp.getStringValue("devSid")
        val cookie = if (devSid.isNullOrEmpty()) sp.getStringValue("sid") else devSid
        val request = Request.Builder().url(url).post(body.build())
        if (!cookie.isNullOrEmpty()) request.header("Cookie", cookie)
        client.newCall(request.build()).enqueue(callback)
    }
}
