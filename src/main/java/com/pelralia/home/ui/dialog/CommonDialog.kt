/*
 * Shows a message with cancel, close and confirm controls. Each control calls its callback with
 * the dialog and then dismisses it. The cancel button and the close icon share the same optional
 * callback.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R

/**
 * @description:消息提示
 */
class CommonDialog(
    mContext: Context,
    var content: String,
    private var cancelText: String = "取消",
    private var sureText: String = "确定",
    private val cancelClick: ((commonDialog: CommonDialog) -> Unit)? = null,
    private val sureClick: (commonDialog: CommonDialog) -> Unit
) : BaseDialog(mContext) {

    override fun layoutId(): Int {
        return R.layout.dialog_common;
    }

    /**
     * content is only read here, so changing it after init does not update the shown text.
     */
    override fun init() {
        findViewById<TextView>(R.id.tvContent).text = content
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvSure = findViewById<TextView>(R.id.tvSure)
        tvCancel.text = cancelText
        tvSure.text = sureText
        // When cancelClick is null, the cancel button and the close icon just dismiss the dialog.
        tvCancel.setOnClickListener {
            cancelClick?.invoke(this)
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            cancelClick?.invoke(this)
            dismiss()
        }
        // sureClick runs before dismiss, so the callback sees the dialog while it is still
        // showing.
        findViewById<TextView>(R.id.tvSure).singleClick {
            sureClick.invoke(this)
            dismiss()
        }
    }
}
