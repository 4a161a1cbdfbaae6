/*
 * Shows the home screen: the user's name, avatar and check-in state, a paged list of the user's
 * works with two optional header rows, and the update and practice dialogs that user and version
 * data trigger. initData starts the update check and the first page load, builds the list adapter
 * and subscribes to the view model's results. onFragmentResume then asks for user detail on every
 * resume, and that result drives the header, the guide header row and the dialogs. The update
 * result is saved in ZKSpUtil under "updateInfo" and read back by showAutomaticDialog. The page
 * counter, the adapter's header count and the ZKSpUtil keys are shared between these callbacks.
 */
package com.pelralia.home.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import coil.Coil
import coil.request.ImageRequest

import com.alibaba.fastjson.JSON
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.util.ApkUtil
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelralia.common.base.fragment.ZKBaseFragment
import com.pelralia.common.bean.User
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKGsonUtils
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.setVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.core.log.ZKLog
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.ListData
import com.pelralia.home.bean.Record
import com.pelralia.home.bean.RefreshHomeEvent
import com.pelralia.home.bean.UpdateInfo
import com.pelralia.home.databinding.FragmentMainBinding
import com.pelralia.home.ui.activity.BuyVipActivity
import com.pelralia.home.ui.activity.DayByDayActivity
import com.pelralia.home.ui.activity.DialogNewUserActivity
import com.pelralia.home.ui.activity.EditInfoActivity
import com.pelralia.home.ui.activity.SQFullPlayActivity
import com.pelralia.home.ui.activity.SQLookStoryActivity
import com.pelralia.home.ui.activity.SQShowListActivity
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.ui.dialog.PracticeDialog
import com.pelralia.home.ui.dialog.WxShareDialog
import com.pelralia.home.utils.CommonUtils
import com.pelralia.home.utils.PracticeUpdatesDialogManager

class MainFragment : ZKBaseFragment<FragmentMainBinding, SQHomeViewModel>() {
    /**
     * One-based page of the works list: set to 1 on refresh and on RefreshHomeEvent, raised on
     * load-more, and lowered again when a load fails.
     */
    private var page = 1
    /**
     * Lets showPracticeUpdatesDialog open its dialog at most once for this fragment instance,
     * since detail is fetched again on every resume.
     */
    private var isFirst = true// 默认为 true
    private var adapter: BindingAdapter? = null
    private var headerTypeAdapter: BindingAdapter? = null
    private var headerStoryAdapter: BindingAdapter? = null
    /**
     * Total from the latest page-1 result; the stories header shows it as its count when it is
     * bound.
     */
    private var workTotal = 0
    /**
     * Set by the guide header's step buttons; the introductionToUse observer reads it to pick an
     * entry, so step 1 plays it[0] and step 2 plays it[1].
     */
    private var guideIndex = 0
    /**
     * Counts finished update requests, whether they succeeded or failed; showAutomaticDialog does
     * nothing until it reaches DIALOG_REQUEST_COUNT.
     */
    private var mDialogRequestCount = 0
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_main
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The adapter is built before any observer is registered, because the list, detail and event
     * observers all call into it.
     */
    override fun initData() {
        getUpdate()
        viewModel.getAllRecord(page)
        // Stays in the loading state until the first list result arrives; both its success and
        // failure branches switch to content.
        binding.state.showLoading()
        binding.ivHeader.setOnClickListener {
            startActivity(
                Intent(
                    mActivity,
                    EditInfoActivity::class.java
                )
            )
        }
        binding.tvName.setOnClickListener {
            startActivity(
                Intent(
                    mActivity,
                    EditInfoActivity::class.java
                )
            )
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel.getAllRecord(page)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getAllRecord(page)
        }
        binding.ivCheckIn.setOnClickListener {
            // Switches the host activity's pager to index 1, so the activity must contain a
            // ViewPager2 with the id homeViewPager.
            mActivity.findViewById<ViewPager2>(R.id.homeViewPager).currentItem = 1
        }
        adapter = setRecyclerView()
        observeState(viewModel.updateData) {
            onSuccess {
                mDialogRequestCount++
                if (ApkUtil.getVersionCode(mActivity) < it.versionCode) {
                    ZKSpUtil.getInstance().setStringValue("updateInfo", JSON.toJSONString(it))
                } else {
                    ZKSpUtil.getInstance().setStringValue("updateInfo", "")
                }
                // Only the success path checks for an automatic update; the failure path just
                // clears the cache and logs.
                showAutomaticDialog()
            }
            onFailed {
                mDialogRequestCount++
                ZKSpUtil.getInstance().setStringValue("updateInfo", "")
                val msg = it.errorMsg.ifEmpty { "系统更新弹窗存在问题" }
                ZKLog.e(msg)
            }
        }
        observeState(viewModel.detailData) {
            onSuccess {
                // Caches the user so that showAutomaticDialog, showBootModule and
                // goToDayByDayActivity can read it later without a request.
                ZKSpUtil.getInstance().userBean = it
                binding.tvName.text = it.nickName
                if (!it.headImgUrl.isNullOrEmpty()) {
                    binding.ivHeader.load(it.headImgUrl)
                }
                // Any value other than 1 shows the unchecked icon and its breathing animation; 1
                // shows the selected icon and stops the animation.
                if (it.todayCheckIn != 1) {
                    binding.ivCheckIn.setImageResource(R.drawable.icon_home_checkin_normal)
                    binding.ivCheckIn.startBreathing()
                } else {
                    binding.ivCheckIn.setImageResource(R.drawable.icon_home_checkin_select)
                    binding.ivCheckIn.stopBreathing()
                }
                // Guidance 0 or 2 opens the guide screen and passes that value on; this runs again
                // on each resume whose detail still carries such a value.
                if (it.guidance == 0 || it.guidance == 2) {
                    startActivity(
                        Intent(
                            this@MainFragment.context,
                            DialogNewUserActivity::class.java
                        ).putExtra("guidance", it.guidance)
                    )
                }
                // showBootModule also sets its first-time flag, so calling it changes what the
                // next detail result decides.
                if (showBootModule()) {
                    // 引导头部已存在时不再弹出后续弹窗
                    if (adapter?.headerCount == 2) {
                        return@onSuccess
                    }
                    // The Int model 0 maps to the header_new_user_guide item type registered in
                    // setRecyclerView.
                    adapter?.addHeader(0)
                } else {
                    adapter?.removeHeader(0)
                }
                // The practice dialog needs non-empty popUpContent, valid equal to 0 and a
                // non-blank courseEndTime. For example, valid 1 falls through to
                // showPracticeUpdatesDialog, which then returns without showing anything.
                if (it.popUpContent.isNullOrEmpty() || it.valid != 0 || it.courseEndTime.isNullOrBlank()) {
                    showPracticeUpdatesDialog(it)
                } else {
                    // The first callback opens DayByDayActivity with type 1; the trailing one uses
                    // the default type 0.
                    PracticeDialog(
                        mActivity,
                        viewModel,
                        "${it.popUpContent}",
                        { goToDayByDayActivity(1) }) {
                        goToDayByDayActivity()
                    }.show()
                }
            }
        }
        observeState(viewModel.getAllRecordData) {
            onSuccess {
                // Page 1 replaces the rows and the total; later pages only append rows.
                if (page == 1) {
                    workTotal = it.total
                    adapter?.setModels(it.list)
                    // The empty tip is updated only from page-1 results, so an empty later page
                    // leaves it unchanged.
                    binding.ivEmptyTips.setVisible(it.list.isNullOrEmpty())
                } else {
                    adapter?.addModels(it.list)
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                binding.state.showContent()
                // Load-more is turned off only when page 1 comes back empty; an empty later page
                // keeps it on.
                if (it.list.isNullOrEmpty() && page == 1) {
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            }
            onFailed {
                // The failed page is asked for again by the next pull.
                page--
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
                binding.state.showContent()
                toast(it.errorMsg)
            }
        }
        observeState(viewModel.createClassifyData) {
            onSuccess {
                headerTypeAdapter?.setModels(it.list)
            }
        }
        observeState(viewModel.unViewTemplateListData) {
            onSuccess {
                headerStoryAdapter?.setModels(it.list)
            }
        }
        observeState(viewModel.introductionToUseData) {
            onSuccess {
                goToPlayActivity(it[guideIndex].arid)
            }
        }
        // Any RefreshHomeEvent reloads page 1. Type 1 also removes the guide header, but only
        // while both headers are present.
        LiveEventBus.get(RefreshHomeEvent::class.java).observe(this) {
            page = 1
            viewModel.getAllRecord(page)
            when (it.type) {
                1 -> {
                    if (adapter?.headerCount == 2) {
                        adapter?.removeHeader(0)
                    }
                }
            }
        }
    }

    /**
     * Needs a non-empty unlockExercises list, the first attempt on this instance, valid 0 and a
     * non-blank courseEndTime. isFirst is cleared only after a dialog is actually shown.
     */
    private fun showPracticeUpdatesDialog(it: User) {
        val dataList = it.unlockExercises
        if (dataList.isNullOrEmpty()) {
            return
        }
        if (!isFirst) {
            return
        }
        if (it.valid == 0 && !it.courseEndTime.isNullOrBlank()) {
            val manager = PracticeUpdatesDialogManager(mActivity, it)
            manager.showDialog()
            isFirst = false
        }
    }

    private fun showAutomaticDialog() {
        // With DIALOG_REQUEST_COUNT at 1, the first update response already passes this check.
        if (mDialogRequestCount < DIALOG_REQUEST_COUNT) {
            return
        }
        val userBean = ZKSpUtil.getInstance().userBean
        val updateInfo = fromJson<UpdateInfo>(
            ZKSpUtil.getInstance().getStringValue("updateInfo")
        )
        userBean?.let {
            var fromUserClick = false
            // "updateAlert" is a one-shot flag: it is read and cleared here, so one set flag
            // starts at most one download.
            if (ZKSpUtil.getInstance().getBooleanValue("updateAlert")) {
                ZKSpUtil.getInstance().setBooleanValue("updateAlert", false)
                fromUserClick = true
            }
            // A download starts only when a user is cached, the stored info parses, alertUpdate is
            // 1 and the flag was set.
            if (updateInfo != null && updateInfo.alertUpdate == 1 && fromUserClick) {
                startUpdate(updateInfo)
            }
        }
    }

    // 通过 Gson 获取泛型对象（防崩溃）
    private inline fun <reified T> fromJson(json: String?): T? {
        // Null or blank text gives null, and so does any parse exception, so the "" written when
        // no update is pending never yields an UpdateInfo.
        if (json.isNullOrBlank()) return null
        return try {
            ZKGsonUtils.getGsonInstance().fromJson(json, T::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun getUpdate() {
        viewModel.getUpdate(mActivity)
    }

    private fun startUpdate(updateInfo: UpdateInfo) {
        val builder = DownloadManager.Builder(mActivity)
        builder.apkUrl(updateInfo.updateAppUrl)
        // The file name carries appVersion, e.g. appVersion "2.1" gives a name ending in
        // "v2.1.apk".
        builder.apkName("适趣我爱说v${updateInfo.appVersion}.apk")
        builder.smallIcon(R.mipmap.icon_app)
        builder.showNewerToast(true)
        builder.apkVersionCode(updateInfo.versionCode)
        builder.apkVersionName(updateInfo.appVersion)
        builder.apkDescription(updateInfo.updateInfo)
        builder.enableLog(true)
        builder.jumpInstallPage(true)
        builder.dialogButtonTextColor(Color.WHITE)
        builder.showNotification(true)
        builder.showBgdToast(true)
        builder.dialogProgressBarColor(resources.getColor(R.color.app_update_progress))
        // The forced flag is worked out from the same UpdateInfo when the download is started.
        builder.forcedUpgrade(isForcedUpgrade(updateInfo))
        val downloadManager = builder.build()
        downloadManager?.download()
    }

    /**
     * Forced when forceUpdate is 1 or the installed code is below minAppVersion, e.g. installed 10
     * and minimum 12 is forced even when forceUpdate is 0.
     */
    private fun isForcedUpgrade(updateInfo: UpdateInfo) =
        updateInfo.forceUpdate == 1 || ApkUtil.getVersionCode(mActivity) < updateInfo.minAppVersion

    /**
     * 设置作品列表
     */
    private fun setRecyclerView(): BindingAdapter {
        // Item layouts are chosen by model class: ListData rows use item_home, Int models the
        // guide header and String models the stories header.
        val adapter = binding.mRecyclerView.linear().setup {
            addType<ListData>(R.layout.item_home)
            addType<Int>(R.layout.header_new_user_guide)
            addType<String>(R.layout.header_read_stories)
            onBind {
                if (itemViewType == R.layout.item_home) {
                    val model = getModel<ListData>()
                    findView<TextView>(R.id.tvTime).text = model.updateTime
                    findView<TextView>(R.id.tvContent).text = model.title
                    findView<TextView>(R.id.tvBrowse).text = CommonUtils.formatNumber(model.pageView)
                    findView<TextView>(R.id.tvLike).text = CommonUtils.formatNumber(model.upvoteCount)
                    val cover: ImageView = findView(R.id.ivCover)
                    cover.load(model.cover)
                    findView<ConstraintLayout>(R.id.itemView).singleClick {
                        startActivity(
                            Intent(
                                mActivity,
                                SQFullPlayActivity::class.java
                            ).putExtra("id", model.id)
                        )
                    }
                    findView<ImageView>(R.id.ivType).setImageResource(CommonUtils.getBookTypeIcon(model.typeId))
                    findView<FrameLayout>(R.id.flShare).singleClick {
                        WxShareDialog(
                            context,
                            model.arid,
                            model.cover,
                            model.nickName,
                            model.title,
                            model.recordNum,
                            { _, isShared -> reportData(model.arid, isShared) },
                            { _, isShared -> reportData(model.arid, isShared) },
                        ).show()
                    }
                } else if (itemViewType == R.layout.header_new_user_guide) {
                    findView<ImageView>(R.id.ivStep1).setOnClickListener {
                        viewModel.introductionToUse()
                        guideIndex = 0
                    }
                    findView<ImageView>(R.id.ivStep2).setOnClickListener {
                        viewModel.introductionToUse()
                        guideIndex = 1
                    }
                } else if (itemViewType == R.layout.header_read_stories) {
                    // Uses whatever workTotal held when the header was last bound, so the text
                    // changes only when the header is bound again.
                    findView<TextView>(R.id.tvWorkSum).text =
                        "我的作品（${workTotal}篇）"
                    findView<ImageView>(R.id.ivClassify).setOnClickListener {
                        goToShowListActivity()
                    }
                    findView<ImageView>(R.id.ivReadStories).setOnClickListener {
                        goToLookStoryActivity()
                    }
                    findView<ImageView>(R.id.ivDayByDay).setOnClickListener {
                        goToDayByDayActivity()
                    }
                    if (headerTypeAdapter == null && headerStoryAdapter != null) {

                    }
                }
            }
        }
        // The empty String is the stories header and is always present, which is why a header
        // count of 2 means the guide header is also showing.
        adapter.addHeader("")
        return adapter
    }

    // 顶部引导模块是否显示：首次必定显示，之后按作品数与已看作品数判断
    fun showBootModule(): Boolean {
        // The first call ever sets IS_SHOW_TOP_GUIDE and returns true. Later calls compare
        // recordTotal against m and viewedWorks against n, as those fields stand on the cached
        // user.
        val userBean = ZKSpUtil.getInstance().userBean
        if (!ZKSpUtil.getInstance().getBooleanValue("IS_SHOW_TOP_GUIDE")) {
            ZKSpUtil.getInstance().setBooleanValue("IS_SHOW_TOP_GUIDE", true)
            return true
        } else {
            return userBean.recordTotal < userBean.m || userBean.viewedWorks < userBean.n
        }
    }

    private fun reportData(recordId: Int?, isShared: Boolean) {
        if (isShared) {
            viewModel.modifyShareNum(recordId)
        }
    }

    private fun goToDayByDayActivity(type: Int = 0) {
        // A cached user with valid 0 and a non-blank courseEndTime goes to DayByDayActivity with
        // the given type; every other user goes to BuyVipActivity.
        if (ZKSpUtil.getInstance().userBean.valid == 0 && !ZKSpUtil.getInstance().userBean.courseEndTime.isNullOrBlank()) {
            startActivity(
                Intent(
                    context,
                    DayByDayActivity::class.java
                ).putExtra("type", type)
            )
        } else {
            goToBuyVipActivity()
        }
    }

    private fun goToShowListActivity() {
        startActivity(Intent(context, SQShowListActivity::class.java))
    }

    private fun goToLookStoryActivity() {
        startActivity(Intent(mActivity, SQLookStoryActivity::class.java))
    }

    private fun goToBuyVipActivity() {
        startActivity(Intent(mActivity, BuyVipActivity::class.java))
    }

    private fun setHeaderTypeRecyclerView(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<Record>()
        val view = holder.findView<ConstraintLayout>(R.id.itemView)
        view.setBackgroundResource(R.drawable.bg_item_type_case_card)
        holder.findView<ImageView>(R.id.ivCover).load(model.cover)
        holder.findView<TextView>(R.id.tvTitle).apply {
            setTextColor(Color.parseColor("#FF007AFF"))
            text = model.detail
        }
        holder.findView<TextView>(R.id.tvName).text = "${model.nickName}·${model.age}岁"
        holder.findView<TextView>(R.id.tvTime).text = model.updateTime
        view.setOnClickListener {
            goToShowListActivity()
        }
    }

    private fun setHeaderStoryRecyclerView(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<Record>()
        holder.findView<ConstraintLayout>(R.id.itemView).singleClick {
            goToLookStoryActivity()
        }
        holder.findView<ImageView>(R.id.ivCover).load(model.cover)
        holder.findView<TextView>(R.id.tvTitle).text = model.title
        holder.findView<TextView>(R.id.tvName).text = model.nickName
        holder.findView<TextView>(R.id.tvTime).text = model.showTime
    }

    // 使用 Coil 默认加载器加载图片
    private fun ImageView.load(data: Any?) {
        // Queues an asynchronous request on the shared Coil loader, with this view as its target;
        // list rows and the avatar both load through it.
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context).data(data).target(this).build()
        )
    }

    /**
     * Reached from the guide steps; it opens the full player with type 1 and the chosen entry's
     * arid as the id.
     */
    private fun goToPlayActivity(id: Int) {
        startActivity(
            Intent(
                context,
                SQFullPlayActivity::class.java
            ).putExtra("type", 1).putExtra("id", id)
        )
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Each resume refetches detail, which runs the detail observer again: header, check-in
        // icon, guide screen, guide header row and dialogs.
        viewModel.getDetail()
    }

    companion object {
        private const val PARAM = "param"
        private const val DIALOG_REQUEST_COUNT = 1
        /**
         * Builds the fragment with the given string stored in its arguments under PARAM.
         */
        fun newInstance(param: String?): MainFragment {
            val fragment = MainFragment()
            val args = Bundle()
            args.putString(PARAM, param)
            fragment.arguments = args
            return fragment
        }
    }
}
