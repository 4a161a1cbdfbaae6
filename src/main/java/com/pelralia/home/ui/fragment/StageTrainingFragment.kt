/*
 * Shows the day-by-day practice list for one practice type, with a left or right background chosen
 * by that type. initData copies the fragment arguments into the view model, wires the tab images
 * to the host activity's pager, builds the list adapter, starts observing the list state and only
 * then requests data. A successful load replaces the rows and scrolls to the first one whose
 * contentThree is blank. Each row reads a per-user, per-train flag from SharedPreferences to
 * decide whether the interpretation entry is open, and onResume rebinds every row so that flag is
 * read again.
 */
package com.pelralia.home.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.request.ImageRequest
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.pelralia.common.base.fragment.ZKBaseFragment
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.getDrawable
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.DayByDayPracticeData
import com.pelralia.home.databinding.FragmentStageTrainingBinding
import com.pelralia.home.databinding.ItemStageTrainingBinding
import com.pelralia.home.ui.activity.ExplanationVideoActivity
import com.pelralia.home.ui.activity.SQAddImageActivity
import com.pelralia.home.ui.viewmodel.DayByDayViewModel
import com.pelralia.home.utils.CommonUtils

class StageTrainingFragment : ZKBaseFragment<FragmentStageTrainingBinding, DayByDayViewModel>() {
    // Kept in the arguments, so a fragment the system re-creates gets them back.
    val practiceType by lazy { requireArguments().getInt("practiceType") }
    /**
     * requireArguments throws when no arguments were set, so the fragment must be built through
     * newInstance.
     */
    private val defaultTrainTypeId by lazy { requireArguments().getInt("defaultTrainTypeId") }

    private var adapter: BindingAdapter? = null

    /**
     * Read once when the fragment is constructed; its id is part of every video-finished
     * preference key, so those flags are kept per user.
     */
    private val userInfo = ZKSpUtil.getInstance().getUserBean()

    /**
     * Assigned in initData; onBind reads it, which is safe because rows only get models after the
     * request that initData starts.
     */
    private lateinit var dayByDayPreferences: SharedPreferences

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int =
        R.layout.fragment_stage_training

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        // Both values are set on the view model before the list request below.
        viewModel.currentPracticeType = practiceType
        viewModel.currentTrainTypeId = defaultTrainTypeId
        dayByDayPreferences =
            mActivity.getSharedPreferences("DayByDayPreferences", Context.MODE_PRIVATE)
        binding.apply {
            // Type 0 gets the left background and group; any other value gets the right ones.
            if (practiceType == 0) {
                bgImage.setBackgroundResource(R.drawable.bg_daybyday_left)
                groupLeftBg.visibility = View.VISIBLE
                groupRightBg.visibility = View.INVISIBLE
            } else {
                bgImage.setBackgroundResource(R.drawable.bg_daybyday_right)
                groupLeftBg.visibility = View.INVISIBLE
                groupRightBg.visibility = View.VISIBLE
            }
        }
        initBindTab()
        // The adapter must exist before bindData, because the success callback fills it.
        adapter = setRecyclerView()
        bindData()
        viewModel.getDayByDayListData()
    }

    /**
     * 绑定tab点击切换
     */
    private fun initBindTab() {
        // Looks the pager up in the host activity rather than in this fragment's view; the cast
        // fails if that id is missing or is not a ViewPager2.
        val vpCourse = mActivity.findViewById<View>(R.id.viewPager) as ViewPager2
        binding.apply {
            // Tapping the unselected tab jumps to page 1 or page 0 without animation.
            weekendPracticeNoSelected.singleClick {
                vpCourse.setCurrentItem(1, false)
            }
            stageTrainingNoSelected.singleClick {
                vpCourse.setCurrentItem(0, false)
            }
        }
    }

    private fun bindData() {
        observeState(viewModel.dayByDayPracticeListWrapper) {
            onSuccess {
                // 找到第一个未完成（未解读）的节点，没有则为 -1
                val noFinishItemIndex = it.list.indexOfFirst { item -> item.contentThree.isNullOrBlank() }
                adapter?.setDifferModels(it.list)
                // 定位到第一个未完成的节点位置
                binding.mRecyclerView.scrollToPosition(noFinishItemIndex)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all rows so isFinishVideo and the icons that depend on it are read again after
        // coming back.
        adapter?.notifyDataSetChanged()
    }

    private fun setRecyclerView(): BindingAdapter {
        // Refresh and load-more are both off; the list changes only through view model requests.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        return binding.mRecyclerView.linear().divider {
            orientation = DividerOrientation.VERTICAL
            setDivider(20, true)
        }.setup {
            addType<DayByDayPracticeData>(R.layout.item_stage_training)
            onBind {
                // Only one item type is registered, so this check always matches at present.
                if (itemViewType == R.layout.item_stage_training) {
                    val bind = getBinding<ItemStageTrainingBinding>()
                    // A var, because the interpretation click may swap it for a copy with images
                    // filled in.
                    var listItem = getModel<DayByDayPracticeData>()
                    bind.tvContent.text = listItem.title
                    val ivCover = bind.ivCover
                    val targetUrl = listItem.cover
                    Coil.imageLoader(ivCover.context).enqueue(
                        ImageRequest.Builder(ivCover.context)
                            .data(targetUrl)
                            .target(ivCover)
                            .build()
                    )
                    bind.workDisplay.setImageResource(CommonUtils.getBookTypeIcon(listItem.recordTypeId))
                    bind.basicTraining.setImageResource(
                        CommonUtils.getTrainTypeIconByTrainFlag(
                            listItem.trainFlag
                        )
                    )
                    // listItem.isUnlock 0:未解锁 1:已解锁
                    bind.ivMask.visibility = if (listItem.isUnlock == 1) View.GONE else View.VISIBLE
                    bind.ivMask.singleClick {
                        "请先完成上一步的内容".toast()
                    }
                    // 是否显示视频讲解入口
                    bind.ivExplanationVideo.visibility = if (practiceType == 0 && (listItem.contentOne != null || listItem.trainLevel != 1)) View.VISIBLE else View.GONE
                    // 是否观看视频讲解完成
                    val isFinishVideo =
                        dayByDayPreferences.getBoolean(
                            "ExplanationVideoFinishState_${userInfo.id}_${listItem.trainTypeId}_${listItem.trainId}",
                            false
                        )
                    // 是否可以进入解读
                    val isShowShareContent = listItem.trainLevel == 1 && listItem.contentOne == null || isFinishVideo || practiceType == 1 || listItem.contentThree != null
                    // 是否已解读
                    val isRead = listItem.contentThree != null
                    // The check below runs afterwards and overrides this icon with ic_speak for
                    // the no-video case in type 0.
                    if (isFinishVideo || practiceType == 1 || isRead) {
                        bind.speakStory.setImageDrawable(getDrawable(R.drawable.ic_storytelling))
                    } else {
                        bind.speakStory.setImageDrawable(getDrawable(R.drawable.ic_un_storytelling))
                    }
                    // 当没有视频讲解时才显示解读图标（讲）
                    if (listItem.trainLevel == 1 && listItem.contentOne == null && practiceType == 0) {
                        bind.speakStory.setImageDrawable(getDrawable(R.drawable.ic_speak))
                    }
                    // The read badge appears only in type 1.
                    bind.ivReadState.visibility = if (isRead && practiceType == 1) View.VISIBLE else View.GONE
                    bind.ivExplanationVideo.singleClick {
                        val intent = Intent(mActivity, ExplanationVideoActivity::class.java)
                        intent.putExtra("trainId", listItem.trainId)
                        intent.putExtra("trainTypeId", listItem.trainTypeId)
                        // disassembleAudio is what gets passed under the videoUrl key.
                        intent.putExtra("videoUrl", listItem.disassembleAudio)
                        startActivity(intent)
                    }
                    bind.speakStory.singleClick {
                        if (isShowShareContent) {
                            // With no images, the cover becomes the only image; the reassigned
                            // copy stays in this closure for later clicks, while the adapter keeps
                            // its original model.
                            if (listItem.imgUrlList.isEmpty()) {
                                listItem = listItem.copy(imgUrlList = arrayListOf(listItem.cover))
                            }
                            val intent = Intent(mActivity, SQAddImageActivity::class.java)
                            intent.putExtra("isFromDayByDay", true)
                            // The whole item goes to the next screen as Gson JSON.
                            intent.putExtra("trainJson", Gson().toJson(listItem))
                            startActivity(intent)
                        } else {
                            "请先观看视频讲解后再尝试".toast()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Puts both values the lazy properties read into the arguments Bundle.
         */
        fun newInstance(practiceType: Int, defaultTrainTypeId: Int) =
            StageTrainingFragment().apply {
                arguments = bundleOf("practiceType" to practiceType, "defaultTrainTypeId" to defaultTrainTypeId)
            }
    }

    /**
     * Lets a caller reload the list for another train type; the result arrives through the same
     * observer and replaces the rows.
     */
    fun getDayByDayListData(trainTypeId: Int) {
        viewModel?.getDayByDayListData(trainTypeId = trainTypeId)
    }

}
