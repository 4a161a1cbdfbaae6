// Stand-in for AppUpdate's ApkUtil (com.azhon.appupdate; no registry serves AppUpdate).
package com.azhon.appupdate.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object ApkUtil {
    /** the installed version code of this app */
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
