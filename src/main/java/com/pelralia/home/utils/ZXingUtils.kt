/*
 * Renders a QR code as a bitmap from ZXing's bit matrix.
 */
package com.pelralia.home.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object ZXingUtils {

    /**
     * 生成二维码图片。errorCorrectionLevel 为 L/M/Q/H，margin 为白边宽度（模块数）；
     * 内容为空或生成失败时返回 null。
     */
    fun createQRCodeBitmap(
        content: String?, width: Int, height: Int, characterSet: String,
        errorCorrectionLevel: String, margin: String, colorBlack: Int, colorWhite: Int
    ): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        // ZXing accepts these hint values as strings, so the margin and level are passed as text.
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to characterSet,
            EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel,
            EncodeHintType.MARGIN to margin
        )
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            return null
        }
        // Pixels are stored row by row: index i is column i % width and row i / width, so with
        // width 162, i = 163 is (1, 1).
        val pixels = IntArray(width * height) { i ->
            if (matrix.get(i % width, i / width)) colorBlack else colorWhite
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
