/*
 * Shows a dialog with a close icon, a colored rich-text message and two buttons. The start button
 * runs an optional callback and the end button runs a required one, and each passes the dialog
 * before dismissing it.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import com.pelralia.common.utils.singleClick
import com.pelralia.home.databinding.DialogImageCaptionTipBinding
import com.pelralia.home.widget.span.buildSpannableString

class ImageCaptionTipDialog(
    val mContext: Context,
    private val startClick: ((dialog: ImageCaptionTipDialog) -> Unit)? = null,
    private val endClick: ((ImageCaptionTipDialog) -> Unit)
) : BaseDataBindingDialog<DialogImageCaptionTipBinding>(mContext) {

    override fun getViewBinding(): DialogImageCaptionTipBinding {
        return DialogImageCaptionTipBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.apply {
            ivClose.singleClick {
                dismiss()
            }
            tvStartButton.singleClick {
                // If startClick is null, this button only dismisses. The callback runs before
                // dismiss(), so it still gets the open dialog.
                startClick?.invoke(this@ImageCaptionTipDialog)
                dismiss()
            }
            tvEndButton.singleClick {
                endClick.invoke(this@ImageCaptionTipDialog)
                dismiss()
            }
            // Segments are appended in this order. The second, fourth and sixth are colored
            // #0091FF, and the rest keep the view's own text color.
            tvContent.buildSpannableString {
                addText("您已完成")
                addText("看图说话") { setColor("#0091FF") }
                addText("训练的基础部分，接下来可以进入")
                addText("训练模块") { setColor("#0091FF") }
                addText("也可继续学习")
                addText("进阶版本") { setColor("#0091FF") }
            }
        }
    }
}
