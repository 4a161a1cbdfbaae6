/*
 * Base for centred dialogs built from a ViewBinding. On first show, onCreate gets the binding from
 * the subclass, makes it the content and then calls init, so subclasses touch views only from init
 * onward.
 */
package com.pelralia.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding

/**
 * @description:居中弹窗基类（ViewBinding），BaseDataBindingFullPaddingBottomDialog 的居中版本。
 */
abstract class BaseDataBindingDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    //vb
    private lateinit var _binding: VB

    /**
     * Set in onCreate; reading it before the dialog is first shown throws.
     */
    protected val binding: VB get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = getViewBinding()
        setContentView(binding.root)
        // A transparent window at full width and wrapped height leaves only the layout's own
        // drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        init()
    }

    protected abstract fun getViewBinding(): VB

    /**
     * 初始化数据
     */
    protected abstract fun init()
}
