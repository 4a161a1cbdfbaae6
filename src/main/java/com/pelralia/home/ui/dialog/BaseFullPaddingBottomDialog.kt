/*
 * Base for bottom sheets that fill the screen edge to edge. onCreate clears the window padding,
 * sets the layout from layoutId, makes the sheet container transparent and then calls init.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelralia.home.R

/**
 * @description:底部弹窗基类（布局 id 版），全宽、无内边距；BaseDataBindingFullPaddingBottomDialog 的同胞。
 */
abstract class BaseFullPaddingBottomDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(layoutId())
        // The layout's own background shows instead of the sheet's.
        delegate.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    protected abstract fun layoutId(): Int

    /**
     * 初始化数据
     */
    protected abstract fun init()
}
