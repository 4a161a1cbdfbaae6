/*
 * Base for centred dialogs built from a layout id; subclasses supply layoutId and do their setup
 * in init.
 */
package com.pelralia.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * @description:居中弹窗基类。显示时（onCreate）加载 layoutId() 再调用 init()，所以子类在 init 里 findViewById。
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title removal must happen before setContentView, so the order of these steps is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutId())
        // The layout draws its own card; the window only centres it across the screen width.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        init()
    }

    /**
     * Read in every onCreate, before init runs.
     */
    protected abstract fun layoutId(): Int

    /**
     * 初始化数据
     */
    protected abstract fun init()
}
