package com.pelralia.home.utils

import com.pelralia.common.utils.ZKSpUtil
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.Proxy
import java.net.URLConnection

/**
 * 以 multipart 上传本地文件（字段名 file），会话与接口请求相同：Cookie 为存下的 sid（"sid=<token>"），
 * 开发页设置了 devSid（同为 "sid=<token>"）时用 devSid；未开启 proxies_allowed 时不走代理。
 * 结果由 callback 在 OkHttp 的线程回调。
 */
object UploadRecordUtils {
    private val client by lazy {
        val builder = OkHttpClient.Builder()
        if (!ZKSpUtil.getInstance().getBooleanValue("proxies_allowed")) builder.proxy(Proxy.NO_PROXY)
        builder.build()
    }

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
