/*
 * Sets up a bottom-sheet dialog whose subclass supplies its content through a ViewBinding.
 * onCreate strips the window padding, makes the window fill the screen and installs the binding's
 * root. It then makes the sheet container transparent, stops the sheet from being hidden, and
 * finally calls init.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelralia.home.R

/**
 * @description:Dialog 基类
 */
abstract class BaseDataBindingFullPaddingBottomDialog<VB : ViewBinding>(context: Context) :
    BottomSheetDialog(context) {
    //vb
    private lateinit var _binding: VB

    /**
     * Reading binding before onCreate assigns _binding throws, because the lazy reads an
     * uninitialised lateinit; once read, the value is cached.
     */
    protected val binding: VB by lazy { _binding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        _binding = getViewBinding()
        setContentView(binding.root)
        delegate.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(context.resources.getColor(R.color.transparent))
        behavior.isHideable = false
        // init runs last so that subclasses can already use binding and its views.
        init()
    }

    protected abstract fun getViewBinding(): VB

    /**
     * 初始化数据
     */
    protected abstract fun init()
}
