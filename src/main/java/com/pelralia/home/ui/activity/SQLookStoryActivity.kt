/*
 * Shows a paged list of stories not yet viewed, with two header rows above it. The first header is
 * a fixed strip of stories already viewed, and the second is a static header row. Page 1 of the
 * unviewed list is requested first. Its first successful result triggers one request for the
 * viewed list, which either fills the strip's inner adapter or removes the strip header. Load-more
 * requests later pages. Taps open the full player or the history screen. A voiced guide dialog
 * appears on each visit until the "lookStory" preference has been set.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.dispose
import coil.request.ImageRequest
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.imageview.ShapeableImageView
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.getDp
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.Record
import com.pelralia.home.databinding.ActivityLookStoryBinding
import com.pelralia.home.ui.dialog.LookStoryDialog
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.CommonUtils
import com.pelralia.home.utils.SoundUtils
import com.pelralia.home.utils.isPad

class SQLookStoryActivity :
    ZKBaseActivity<ActivityLookStoryBinding, SQHomeViewModel>() {

    companion object {
        const val ACTIVITY_TITLE = "看故事 讲知识"
        /**
         * U_SIZE is the page size for the unviewed list; SIZE is how many viewed stories are
         * requested, once, for the strip.
         */
        const val U_SIZE = 10
        const val SIZE = 4
    }

    /**
     * Inner adapter of the viewed-stories strip, assigned on the first bind of that header row.
     * While it is non-null, later binds of the row skip setup.
     */
    private var headerAdapter: BindingAdapter? = null
    private var adapter: BindingAdapter? = null
    /**
     * Page of the unviewed list last requested, starting at 1. Load-more increments it before
     * requesting, and a failed request decrements it again, so the next pull retries the same
     * page.
     */
    private var page = 1

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_look_story
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onCreateObserver() {
        // Only page 1 is requested here; the viewed list waits for this page's first success in
        // initViewObservable.
        viewModel.getUnViewTemplateList(page, U_SIZE)
    }

    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)
        //黑色的状态栏
        ZKStatusBarUtil.setDarkMode(this)
        initView()
    }

    override fun initViewObservable() {
        observeState(viewModel.unViewTemplateListData) {
            onSuccess {
                // Page 1 replaces the list's models. Because the viewed-list request sits in this
                // branch, a failed first page never loads the strip.
                if (page == 1) {
                    adapter?.setModels(it.list)
                    viewModel.getViewTemplateList(1, SIZE)
                } else {
                    // Any later page is appended after the rows already shown.
                    adapter?.addModels(it.list)
                }
                binding.refreshLayout.finishLoadMore()
                // The empty state appears only when the first page is empty. An empty later page
                // keeps the content shown and load-more enabled, so a further pull requests the
                // next page again.
                if (it.list.isEmpty() && page == 1) {
                    binding.state.showEmpty()
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.state.showContent()
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            }
            onFailed {
                // The failed page is asked for again by the next pull.
                page--
                binding.refreshLayout.finishLoadMore(false)
                // Showing content here also clears the initial loading state when page 1 fails;
                // rows already loaded stay as they were.
                binding.state.showContent()
                toast(it.errorMsg)
            }
        }

        observeState(viewModel.viewTemplateListData) {
            onSuccess {
                var records = it.list
                if (records.isEmpty()) {
                    // With no viewed stories, header 0, the watched-stories row, is removed.
                    adapter?.removeHeaderAt(0)
                } else {
                    // headerAdapter stays null until the history header has been bound once; before
                    // that, these models are not applied.
                    headerAdapter?.setModels(records)
                }
            }
        }
    }

    private fun initView() {
        //初始化头部
        initTopBar()
        //初始化刷新
        setRefresh()
        //初始化列表
        setRecyclerView()
        //初始化弹窗
        judgeShowLookStoryDialog()
    }

    private fun initTopBar() {
        binding.title.text = ACTIVITY_TITLE
        binding.btnBack.singleClick {
            finish()
        }
        binding.btnMore.singleClick {
            showLookStoryDialog()
        }
        // Running vertical scroll total, shared with the listener below and updated by every dy,
        // positive or negative.
        var overallYScroll = 0
        binding.mRecyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                overallYScroll += dy
                // The title bar fades in between 200 and 400 px of scroll: at 300 px, rate = (300
                // - 200) / 200 = 0.5. Below 200 px the rate is negative, and beyond 400 px it
                // exceeds 1; both are assigned as they are.
                var rate = (overallYScroll - 200).toFloat() / 200
                binding.titleBar.alpha = rate
            }
        })
    }

    /**
     * Plays the guide audio and shows the dialog. Both dialog callbacks stop the audio and set the
     * "lookStory" flag, so the dialog no longer opens by itself on later visits. The more button
     * can always reopen it.
     */
    private fun showLookStoryDialog(){
        playGuideMp3()
        LookStoryDialog(this, {
            SoundUtils.getInstance().stop()
            // The flag is written only while it is still false; once it is true, nothing is
            // written.
            if(!ZKSpUtil.getInstance().getBooleanValue("lookStory")){
                ZKSpUtil.getInstance().setBooleanValue("lookStory", true)
            }
        }, {
            SoundUtils.getInstance().stop()
            if(!ZKSpUtil.getInstance().getBooleanValue("lookStory")){
                ZKSpUtil.getInstance().setBooleanValue("lookStory", true)
            }
        }).show()
    }

    private fun playGuideMp3() {
        SoundUtils.getInstance().playMp3(this, R.raw.look_story_guide)
    }

    /**
     * Pull-to-refresh is off, so paging happens only through load-more. The loading state stays
     * until the first response from the unviewed list arrives.
     */
    private fun setRefresh(){
        binding.state.showLoading()
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getUnViewTemplateList(page, U_SIZE)
        }
    }

    private fun setRecyclerView(){
        // Rows are told apart by model class: Record is a story row, Int is the static header, and
        // String is the viewed-stories strip. Int headers get no bind code and show their layout
        // as inflated.
        adapter = binding.mRecyclerView.linear().setup {
            addType<Record>(R.layout.item_story)
            addType<Int>(R.layout.item_header_look_story)
            addType<String>(R.layout.item_history_look_story)
            onBind {
                if(itemViewType == R.layout.item_story){
                    val model = getModel<Record>()
                    findView<TextView>(R.id.tvTime).text = model.createTime
                    findView<TextView>(R.id.tvContent).text = model.title
                    findView<TextView>(R.id.tvLike).text = CommonUtils.formatNumber(model.upvoteCount)
                    findView<TextView>(R.id.tvBrowse).text = CommonUtils.formatNumber(model.pageView)
                    findView<TextView>(R.id.tvName).text = model.nickName
                    val ivCover = findView<ImageView>(R.id.ivCover)
                    // The cover loads from model.cover into the row's image view on every bind.
                    Coil.imageLoader(ivCover.context).enqueue(
                        ImageRequest.Builder(ivCover.context).data(model.cover).target(ivCover).build()
                    )

                    val layout = findView<ConstraintLayout>(R.id.itemView)
                    // The listener captures the record bound at this moment. It passes type 1, the
                    // template id, and arid as "id" to the full player.
                    layout.setOnClickListener {
                        startActivity(
                            Intent(mActivity, SQFullPlayActivity::class.java)
                                .putExtra("type", 1)
                                .putExtra("templateId", model.templateId)
                                .putExtra("id", model.arid)
                                .putExtra("isFromLookStory", true)

                        )
                    }
                    val headerImg = findView<ShapeableImageView>(R.id.ivHeader)
                    // An empty avatar URL falls back to the default drawable, no image request is
                    // made, and one still running for the row's previous record is cancelled.
                    if(model.headImgUrl.isEmpty()){
                        headerImg.dispose()
                        headerImg.setImageResource(R.drawable.icon_home_header)
                    }else{
                        Coil.imageLoader(headerImg.context).enqueue(
                            ImageRequest.Builder(headerImg.context).data(model.headImgUrl).target(headerImg).build()
                        )
                    }
                    val ivType = findView<ImageView>(R.id.ivType)
                    // The type badge comes from CommonUtils.getBookTypeIcon for the record's
                    // typeId.
                    ivType.setImageResource(CommonUtils.getBookTypeIcon(model.typeId))


                }else if(itemViewType == R.layout.item_history_look_story){
                    // The strip row is set up only once. Later binds of this row return here and
                    // keep the first bind's listeners and inner adapter.
                    if(headerAdapter != null){
                        return@onBind
                    }
                    findView<ConstraintLayout>(R.id.itemView).singleClick {
                    }
                    findView<ImageView>(R.id.ivMore).singleClick {
                        startActivity(
                            Intent(mActivity, SQLookStoryHistoryActivity::class.java)
                        )
                    }
                    findView<TextView>(R.id.tvMore).singleClick {
                        startActivity(
                            Intent(mActivity, SQLookStoryHistoryActivity::class.java)
                        )
                    }
                    findView<RecyclerView>(R.id.itemRecyclerView).apply {
                        // The strip lays its items out horizontally but cannot be scrolled. Item
                        // widths set in setHeaderRecyclerView make about 3.5 items fill the screen
                        // width.
                        layoutManager = object : LinearLayoutManager(mActivity, HORIZONTAL, false) {
                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        }
                        // Assigning headerAdapter here is what lets the viewed-list observer apply
                        // its records.
                        headerAdapter = setup {
                            addType<Record>(R.layout.item_header_image)
                            onBind {
                                setHeaderRecyclerView(this)
                            }
                        }
                    }
                }
            }
        }
        // Header order matters: "" becomes header 0 and binds item_history_look_story, 0 becomes
        // header 1 and binds item_header_look_story. The viewed-list observer removes header 0, the
        // watched row, when nothing has been watched.
        adapter?.addHeader("")
        adapter?.addHeader(0)
    }

    /**
     * Binds one card in the viewed-stories strip: cover, title, show time and nickname. The card's
     * background image comes from CommonUtils.getCurrentImg, using the holder's absolute position
     * and the title view.
     */
    fun setHeaderRecyclerView(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<Record>()
        val ivCover = holder.findView<ImageView>(R.id.ivCover)
        Coil.imageLoader(ivCover.context).enqueue(
            ImageRequest.Builder(ivCover.context).data(model.cover).target(ivCover).build()
        )
        val tvContent = holder.findView<TextView>(R.id.tvContent)
        val clItem = holder.findView<ConstraintLayout>(R.id.clItem)
        tvContent.text = model?.title
        holder.findView<TextView>(R.id.tvTime).text = model?.showTime
        holder.findView<TextView>(R.id.tvName).text = model?.nickName
        val ivItem = holder.findView<ImageView>(R.id.ivItem)
        // Tapping a card's image opens the history screen, not the story itself.
        ivItem.setOnClickListener {
            startActivity(
                Intent(mActivity, SQLookStoryHistoryActivity::class.java)
            )
        }
        ivItem.setBackgroundResource(
            CommonUtils.getCurrentImg(
                holder.absoluteAdapterPosition,
                tvContent
            )
        )
        val layoutParams: ViewGroup.LayoutParams = clItem.layoutParams
        // The card's width and margins are rewritten only when its current params are
        // RecyclerView.LayoutParams. The card is then given ConstraintLayout.LayoutParams built
        // from them.
        if (layoutParams is RecyclerView.LayoutParams) {
            val lp: ConstraintLayout.LayoutParams =
                ConstraintLayout.LayoutParams(layoutParams)
            if (isPad(this)){
                // Width is the screen width minus a fixed inset, divided by 3.5. For example, on a
                // 1080 px phone where 64.getDp() gives 192 px, (1080 - 192) / 3.5 = 253.7, which
                // is truncated to 253 px.
                lp.width = ((resources.displayMetrics.widthPixels - 137.getDp()) / 3.5).toInt()
                lp.topMargin = 7.getDp()
                // Tablets get a left margin as well, and a right margin of 8 rather than 7.
                lp.leftMargin = 7.getDp()
                lp.rightMargin = 8.getDp()
            } else {
                lp.width = ((resources.displayMetrics.widthPixels - 64.getDp()) / 3.5).toInt()
                lp.topMargin = 7.getDp()
                lp.rightMargin = 7.getDp()
            }
            clItem.layoutParams = lp
        }
    }

    private fun judgeShowLookStoryDialog(){
        // On entry, the guide dialog opens automatically only while the "lookStory" flag is false.
        if(!ZKSpUtil.getInstance().getBooleanValue("lookStory")){
            showLookStoryDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any guide audio still playing when the screen is destroyed, including audio
        // started by a dialog that was never dismissed.
        SoundUtils.getInstance().stop()
    }
}
