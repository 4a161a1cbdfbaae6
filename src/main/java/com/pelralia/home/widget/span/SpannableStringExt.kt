/*
 * Builds styled text by appending segments to one SpannableStringBuilder and then setting the
 * result on the TextView. Each segment's style block collects spans, and those spans apply to that
 * segment's range only.
 */
package com.pelralia.home.widget.span

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 拼接带样式的文字并设置给 TextView：
 * `tv.buildSpannableString { addText("a"); addText("b") { setColor("#0091FF") } }`
 */
fun TextView.buildSpannableString(init: DslSpannableStringBuilder.() -> Unit) {
    text = DslSpannableStringBuilder().apply(init).builder
}

class DslSpannableStringBuilder {
    val builder = SpannableStringBuilder()

    /** 追加一段文字，style 里设置这一段的样式 */
    fun addText(text: String, style: (DslSpanBuilder.() -> Unit)? = null) {
        val start = builder.length
        builder.append(text)
        style?.let { DslSpanBuilder().apply(it).spans }?.forEach {
            // For addText("a") followed by a styled addText("b"), the span covers 1 to 2.
            // EXCLUSIVE_EXCLUSIVE keeps later appends from extending it.
            builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

class DslSpanBuilder {
    val spans = ArrayList<Any>()

    /** 文字颜色，如 "#0091FF" */
    fun setColor(color: String) {
        spans.add(ForegroundColorSpan(Color.parseColor(color)))
    }
}
