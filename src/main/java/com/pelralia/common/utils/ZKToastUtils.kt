/*
 * Shows short toasts through the application context, so callers need no activity.
 */
package com.pelralia.common.utils

import android.widget.Toast
import com.pelralia.common.base.application.ZKBaseApplication

object ZKToastUtils {
    fun showShort(msg: String) {
        Toast.makeText(ZKBaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
