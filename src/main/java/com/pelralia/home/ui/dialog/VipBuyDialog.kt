/*
 * Shows a VIP purchase prompt. Its artwork switches to an expired variant when type is 2. The buy
 * button hands this dialog to buyClick and then closes it.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.widget.ImageView
import com.pelralia.common.utils.invisible
import com.pelralia.common.utils.visible
import com.pelralia.home.R

class VipBuyDialog(
    mContext: Context,
    private var type: Int? = 1,
    private val buyClick: (VipBuyDialog) -> Unit,
) : BaseDialog(mContext) {

    override fun layoutId(): Int {
        return R.layout.dialog_vip_buy
    }

    override fun init() {
        // Only type 2 swaps the buy images for the expired images. The default 1, null, or any
        // other value keeps the layout's own visibility.
        if (type == 2) {
            findViewById<ImageView>(R.id.ivTopBuyText).invisible()
            findViewById<ImageView>(R.id.ivTopExpiredText).visible()
            findViewById<ImageView>(R.id.ivBuyWord).invisible()
            findViewById<ImageView>(R.id.ivExpiredWord).visible()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.ivBuyBtn).setOnClickListener {
            // buyClick receives the dialog before dismiss runs.
            buyClick.invoke(this)
            dismiss()
        }
    }

}
