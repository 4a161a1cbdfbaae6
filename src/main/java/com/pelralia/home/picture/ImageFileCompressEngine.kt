/*
 * Hands the picture selector's compress request to Luban. The whole Uri list goes in one call, and
 * each result is sent back keyed by its source string: the compressed file's absolute path on
 * success, or null on error. With a null callback, the results are dropped.
 */
package com.pelralia.home.picture

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * 选图后用 Luban 压缩，压缩后的路径回给 PictureSelector（LocalMedia.compressPath）；
 * 100KB 以下不压缩，失败时回 null（用原图）。
 */
class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?
    ) {
        Luban.with(context).load(source).ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}

                override fun onSuccess(source: String?, compressFile: File?) {
                    call?.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    call?.onCallback(source, null)
                }
            }).launch()
    }
}
