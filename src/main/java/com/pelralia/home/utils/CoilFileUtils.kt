/*
 * Downloads an image through a Coil ImageLoader, takes its bitmap and writes it as a full-quality
 * JPEG into a newly created file in the app's external pictures folder, returning that file's
 * absolute path. saveImageToStorage does the load and the write, and calls createImageFile only
 * after a bitmap is in hand, so a failed or non-bitmap load creates no file.
 */
package com.pelralia.home.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import coil.ImageLoader
import coil.request.ImageRequest
import com.pelralia.common.base.application.ZKBaseApplication
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CoilFileUtils {

    /**
     * Suspends until the load completes, and builds a new loader on each call when none is passed.
     * Returns null if the result is not a BitmapDrawable or if any step throws.
     */
    suspend fun saveImageToStorage(
        imageUrl: String,
        imageLoader: ImageLoader = ImageLoader.Builder(ZKBaseApplication.getContext())
            .crossfade(true)
            .build()
    ): String? {
        return try {
            val context = ZKBaseApplication.getContext()
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .build()

            // 使用 execute() 直接获取 Drawable
            val drawable = imageLoader.execute(request).drawable

            // 获取 Bitmap
            val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return null

            // 保存到本地
            val localImageFile = createImageFile()
            FileOutputStream(localImageFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            localImageFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun createImageFile(): File {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = ZKBaseApplication.getContext()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts generated characters between prefix and suffix, so two saves
        // within the same second get different names. A null storage directory makes it fall back
        // to the default temp directory.
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }
}
