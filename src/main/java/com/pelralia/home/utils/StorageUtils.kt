/*
 * Reports whether the free space on the primary external storage volume is under 50 MB.
 */
package com.pelralia.home.utils

import android.os.Environment
import android.os.StatFs

object StorageUtils {

    private const val THRESHOLD_SIZE_MB = 50
    private const val MEGABYTE = 1024 * 1024

    // 检查SD卡剩余空间是否小于预定义的阈值
    fun isAvailableStorageSpaceBelowThreshold(): Boolean {
        val statFs = StatFs(Environment.getExternalStorageDirectory().path)
        val blockSize = statFs.blockSizeLong
        val availableBlocks = statFs.availableBlocksLong
        val availableStorageSpaceInBytes = blockSize * availableBlocks
        // 50 × 1,048,576 = 52,428,800 bytes. This Int is widened to Long when compared with the
        // available bytes.
        val threshold = THRESHOLD_SIZE_MB * MEGABYTE
        return availableStorageSpaceInBytes < threshold
    }
}
