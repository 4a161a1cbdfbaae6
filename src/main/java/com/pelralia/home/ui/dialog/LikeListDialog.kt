/*
 * Shows a full-screen bottom sheet listing the users who liked the item with the given id, loaded
 * page by page through the view model's getUpvoteList. onCreate sizes the window and clears the
 * sheet background, then initView binds each DataItem row and sets up load-more. page is state
 * shared between these methods. Load-more increments it before fetching, and a failed fetch
 * decrements it. Page 1 replaces the list and later pages append to it.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout
import com.pelralia.home.R
import com.pelralia.home.bean.DataItem
import com.pelralia.home.ui.viewmodel.SQHomeViewModel

class LikeListDialog(
    var mContext: Context,
    var id: Int,
    var viewModel: SQHomeViewModel
) : BottomSheetDialog(mContext) {

    /**
     * Assigned by setup in initView; null until then, hence the safe calls.
     */
    private var adapter: BindingAdapter? = null
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(R.layout.dialog_like_list)
        // design_bottom_sheet is the container that BottomSheetDialog puts the content in. Making
        // it transparent lets the layout's own background show.
        val frameLayout = delegate.findViewById<View>(R.id.design_bottom_sheet)
        frameLayout?.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
    }

    private fun initView() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        adapter = mRecyclerView!!.linear().setup {
            addType<DataItem>(R.layout.item_dialog_like_list)
            onBind {
                // Each row shows nickName, displayTime and an avatar that Coil loads from
                // headImgUrl into ivHeader.
                val model = getModel<DataItem>()
                findView<TextView>(R.id.tvName).text = model.nickName
                findView<TextView>(R.id.tvTime).text = model.displayTime
                val imageView = findView<ImageView>(R.id.ivHeader)
                val imageLoader = Coil.imageLoader(imageView.context)
                imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(model.headImgUrl)
                        .target(imageView)
                        .build()
                )
            }
        }

        refreshLayout?.setOnLoadMoreListener { 
            // For example, after page 1 a pull requests page 2. If that fails, failed() sets page
            // back to 1, so the next pull asks for page 2 again.
            page++
            getData(refreshLayout)
        }
        // The first fetch uses page 1, so its result replaces any models.
        getData(refreshLayout)
    }

    private fun getData(refreshLayout: SmartRefreshLayout?) {
        // A page that fails or is refused is asked for again by the next pull.
        val failed = {
            page--
            refreshLayout?.finishLoadMore(false)
        }
        // The first lambda routes a request error into failed. The trailing lambda receives the
        // response, and a response that is not a success also goes to failed.
        viewModel.getUpvoteList(
            id, page, { failed() }
        ) {
            if (!it.isSuccess) {
                failed()
                return@getUpvoteList
            }
            if (page == 1) {
                adapter?.setModels(it.data.list)
            } else {
                adapter?.addModels(it.data.list)
            }
            // This is reached only for a successful page and ends the loading indicator as a
            // success.
            refreshLayout?.finishLoadMore()
            // Load-more is turned off when a page comes back null or empty: the list has ended.
            // Any other response turns it back on.
            if (it.data.list.isNullOrEmpty()) {
                refreshLayout?.setEnableLoadMore(false)
            } else {
                refreshLayout?.setEnableLoadMore(true)
            }
        }
    }
}
