/*
 * Answers the selector's request to turn a Uri into a file within the same call: the copy is made
 * on the calling thread, and its sandbox path is sent back keyed by the original srcPath. With a
 * null callback, the copy still happens but its path is dropped.
 */
package com.pelralia.home.picture

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * Android Q 以上把选中的 content:// 文件复制进应用沙盒，回给 PictureSelector 沙盒路径。
 */
class MeSandboxFileEngine : UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(
        context: Context, srcPath: String?, mineType: String?, call: OnKeyValueResultCallbackListener?
    ) {
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }
}
