/*
 * Labels the active network's transport for display. It returns the no-network label when there is
 * no active network or it has no capabilities, then checks Wi-Fi, cellular and Ethernet in that
 * order. Anything else gets the "other" label.
 */
package com.pelralia.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object ZKDeviceInfoUtils {
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "无网络"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动网络"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "以太网"
            else -> "其他"
        }
    }
}
