/*
 * Shows a dialog announcing updated practice content. Its title is built from weekendPopUpContent,
 * and it has a two-column grid of exercise covers and a button that opens DayByDayActivity. The
 * list passed to the constructor becomes the grid's models once, in init(). Each cell then loads
 * its RecordUserBean cover through Coil. Both the close icon and the practice button dismiss the
 * dialog.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.content.Intent
import coil.Coil
import coil.request.ImageRequest
import android.widget.ImageView
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.pelralia.common.bean.RecordUserBean
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R
import com.pelralia.home.databinding.DialogImageCaptionUpdateBinding
import com.pelralia.home.ui.activity.DayByDayActivity

class ImageCaptionUpdateDialog(
    val mContext: Context, private val unlockExercises: List<RecordUserBean>?,
    private val weekendPopUpContent: String? = "看图说话"
) : BaseDataBindingFullPaddingBottomDialog<DialogImageCaptionUpdateBinding>(mContext) {

    override fun getViewBinding(): DialogImageCaptionUpdateBinding {
        return DialogImageCaptionUpdateBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.apply {
            // weekendPopUpContent is inserted between two fixed pieces of text, so the title
            // changes with the caller's argument.
            tvTitle.setText("本周" + weekendPopUpContent + "练习已更新")
            ivClose.singleClick {
                dismiss()
            }
            tvPractice.singleClick {
                mContext.startActivity(Intent(mContext, DayByDayActivity::class.java))
                dismiss()
            }
            // grid(2) lays out two columns. setup registers RecordUserBean with the item layout,
            // and the models are assigned to the result afterwards to fill the grid.
            mRv.grid(2).setup {
                addType<RecordUserBean>(R.layout.item_dialog_image_caption_update)
                onBind {
                    val item = getModel<RecordUserBean>()
                    val ivStartImage = findView<ImageView>(R.id.startImage)
                    // Each bind enqueues an asynchronous Coil request that loads item.cover into
                    // this cell's startImage view.
                    Coil.imageLoader(ivStartImage.context).enqueue(
                        ImageRequest.Builder(ivStartImage.context)
                            .data(item.cover)
                            .target(ivStartImage)
                            .build()
                    )
                }
            }.models = unlockExercises
        }
    }
}
