/*
 * Turns on fake bold on the text paint once, at construction. The XML constructor passes the
 * layout's attributes through.
 */
package com.pelralia.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text drawn with a fake bold stroke: a medium weight that also works for Chinese fonts. */
class ZKFakeBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        paint.isFakeBoldText = true
    }
}
