/*
 * Shows a completion prompt whose rich text names titleText and offers two actions, each passed
 * this dialog. Every way of closing it, including the close icon, goes through the overridden
 * dismiss, which calls viewModel.closePopUp first.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.home.R
import com.pelralia.home.ui.viewmodel.SQHomeViewModel

class PracticeDialog(
    mContext: Context,
    private val viewModel: SQHomeViewModel,
    private var titleText: String = "看图说话",
    private val leftClick: (PracticeDialog) -> Unit,
    private val rightClick: (PracticeDialog) -> Unit
) : BaseDialog(mContext) {

    override fun layoutId(): Int {
        return R.layout.dialog_practice
    }

    override fun init() {
        // titleText is placed inside HTML span markup, and Html.fromHtml renders the colored
        // spans.
        val str =
            "您已完成<span style=\"color:#28A3FE;\">$titleText</span>训练的基础部分，接下来可以进入<span style=\"color:#28A3FE;\">训练模块</span>，也可继续学习<span style=\"color:#28A3FE;\">进阶版本</span>"
        findViewById<TextView>(R.id.tvContent).text = Html.fromHtml(str)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // The callback runs before dismiss, so it gets the dialog while it is still showing.
            leftClick.invoke(this)
            dismiss()
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            rightClick.invoke(this)
            dismiss()
        }
    }

    /**
     * Because every button ends here, closePopUp runs exactly once per dismissal made through
     * these handlers.
     */
    override fun dismiss() {
        viewModel.closePopUp()
        super.dismiss()
    }


}
