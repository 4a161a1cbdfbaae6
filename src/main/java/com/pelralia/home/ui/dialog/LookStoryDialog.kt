/*
 * Shows a dialog from the BaseDialog layout hook, whose two image buttons each run their own
 * callback with the dialog and then dismiss it.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.widget.ImageView
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R

class LookStoryDialog(
    mContext: Context,
    private val click: (LookStoryDialog) -> Unit,
    private val cancelClick: (LookStoryDialog) -> Unit
) : BaseDialog(mContext) {

    override fun layoutId(): Int {
        return R.layout.dialog_look_story
    }

    override fun init() {
        findViewById<ImageView>(R.id.ivKnow).singleClick {
            // The callback runs before dismiss, so it receives the dialog while it is still
            // showing.
            click.invoke(this)
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).singleClick {
            cancelClick.invoke(this)
            dismiss()
        }
    }
}
