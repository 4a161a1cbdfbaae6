/*
 * Shows one image, loaded from a URL passed in the fragment's arguments, and turns taps on it into
 * click and double-click callbacks supplied by the host. newInstance stores the URL in the
 * argument bundle, and initData reads it back. initData then enqueues a Coil request aimed at the
 * binding's image view and registers the view with ViewTouchManager.
 */
package com.pelralia.home.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.pelralia.common.base.fragment.ZKBaseFragment
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.FragmentPlayBinding
import com.pelralia.home.ui.viewmodel.MineViewModel
import com.pelralia.home.widget.ViewTouchManager

class PlayFragment : ZKBaseFragment<FragmentPlayBinding, MineViewModel>() {
    /**
     * These stay null until the host calls the setters below. The listener reads these fields only
     * when a tap arrives, so callbacks set after initData still fire, and an unset one is skipped.
     */
    private var onPlayButtonClicked:(()->Unit)? = null
    private var onDoubleClicked:(()->Unit)? = null
    fun setOnPlayButtonClicked(block: () -> Unit) { onPlayButtonClicked = block }
    fun setOnDoubleClicked(block: () -> Unit) { onDoubleClicked = block }

    companion object {
        private const val PARAM = "param"
        /**
         * A null param is stored as is, so initData then passes a null URL to the image request.
         */
        fun newInstance(param: String?): PlayFragment {
            val fragment = PlayFragment()
            val bundle = Bundle()
            bundle.putString(PARAM, param)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_play
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        // This is null when the fragment was not built through newInstance.
        val url = arguments?.getString(PARAM)
        val imageView = binding.ivContent
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).build()
        )
        // Single and double taps on the same image view go to separate callbacks, so both can be
        // wired up independently.
        ViewTouchManager.getInstance()
            .addClickListener(binding.ivContent,object : ViewTouchManager.SimpleOnClickListener() {
                override fun onClick(event: MotionEvent?) {
                    onPlayButtonClicked?.invoke()
                }
                override fun onDoubleClick(event: MotionEvent) {
                    onDoubleClicked?.invoke()
                }
            }
        ).setClickTime(true,300).setOnDoubleClickTime(true,300)
    }
}
