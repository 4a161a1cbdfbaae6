/*
 * Guide overlay that loads introduction items from the view model and turns two step images into
 * links to the full-screen player. The "guidance" intent extra, 0 when absent, chooses which touch
 * hint shows and whether the second step responds. Back press and swipe back are both disabled, so
 * in this class the screen closes only when a step starts playback.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.visible
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityDialogNewUserBinding
import com.pelralia.home.ui.viewmodel.SQHomeViewModel

class DialogNewUserActivity : ZKBaseActivity<ActivityDialogNewUserBinding, SQHomeViewModel>() {
    /**
     * Read once from the intent in initData; 0 shows the first hint, 2 shows the second and
     * enables step two, and other values show neither hint.
     */
    private var guidance = 0

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_dialog_new_user

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)

        guidance = intent.getIntExtra("guidance", 0)

        viewModel.introductionToUse()

        val ivStep1 = findViewById<ImageView>(R.id.ivStep1)
        val ivStep2 = findViewById<ImageView>(R.id.ivStep2)

        // Step clicks are attached only after the list arrives, so taps before a successful load
        // do nothing; step one needs at least one item and step two at least two.
        observeState(viewModel.introductionToUseData) {
            onSuccess { list ->
                ivStep1.singleClick {
                    goToPlayActivity(list[0].arid)
                }
                ivStep2.singleClick {
                    // Step two acts only when guidance is 2, playing the second item and asking
                    // the view model to move guidance to 3.
                    when (guidance) {
                        2 -> {
                            goToPlayActivity(list[1].arid)
                            viewModel.modifyGuidance(3)
                        }

                        else -> {}
                    }
                }
            }
        }

        when (guidance) {
            0 -> {
                binding.ivTouch1.visible()
            }

            2 -> {
                binding.ivTouch2.visible()
            }
        }
    }

    /**
     * Opens the player with type 1 and the given id, then finishes this overlay, removing it from
     * the back stack.
     */
    private fun goToPlayActivity(id: Int) {
        startActivity(
            Intent(mContext, SQFullPlayActivity::class.java).putExtra("type", 1).putExtra("id", id)
        )
        finish()
    }

    override fun isSupportSwipeBack(): Boolean = false

    // Back press is ignored on this screen
    override fun onBackPressed() {

    }
}
