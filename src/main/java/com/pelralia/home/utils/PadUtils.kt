/*
 * Detects tablet screens. The extension gets its own JVM name because both functions would
 * otherwise compile to isPad(Context).
 */
@file:JvmName("PadUtils")

package com.pelralia.home.utils

import android.content.Context

/** 平板：最小宽度不小于 600dp（与 sw600dp 布局一致） */
fun isPad(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

@JvmName("isPadOf")
fun Context.isPad(): Boolean = isPad(this)
