/*
 * Builds a day-by-day training screen from a list of train types that the view model loads. Once
 * the list arrives, the code builds a popup menu of the types, creates two training pages for the
 * first type, and places them in a ViewPager2. Picking a type in the menu sets the header text,
 * moves the highlight, reloads both pages with that type's id and closes the popup. The two page
 * fields are assigned only when a non-empty list arrives, so the pager and the menu clicks rely on
 * that step having run first.
 */
package com.pelralia.home.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.TrainType
import com.pelralia.home.databinding.ActivityDayByDayBinding
import com.pelralia.home.databinding.ItemTrainTypeBinding
import com.pelralia.home.ui.adapter.SQFragmentStateAdapter
import com.pelralia.home.ui.fragment.StageTrainingFragment
import com.pelralia.home.ui.viewmodel.DayByDayViewModel

class DayByDayActivity : ZKBaseActivity<ActivityDayByDayBinding, DayByDayViewModel>() {

    /**
     * lateinit, so reading it before initMenu assigns it throws; both fields stay unset if the
     * type list is empty.
     */
    private lateinit var stageTrainingFragment: StageTrainingFragment//阶段训练
    private lateinit var weekendPracticeFragment: StageTrainingFragment//周末练习

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_day_by_day

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)
        ZKStatusBarUtil.setDarkMode(this)
        binding.ivBack.setOnClickListener { finish() }

        // The observer is set up before the request, and the menu and pages are built only inside
        // its success branch.
        bindLiveData()
        viewModel.getTrainTypeList()
    }

    private fun bindLiveData() {
        observeState(viewModel.dayByDayTrainTypeListWrapper) {
            onSuccess { initMenu(it) }
        }
    }

    /**
     * Builds the popup and the pages from one list, so the highlighted row and the pages' starting
     * type both refer to index 0.
     */
    fun initMenu(trainTypeList: List<TrainType>) {
        val mListPopupWindow = PopupWindow(mActivity, null, R.attr.listPopupWindowStyle)
        val contentView = LayoutInflater.from(mActivity).inflate(
            R.layout.popup_window_train_type_list, null
        )
        mListPopupWindow.apply {
            //设置一个PopupWindow的View
            this.setContentView(contentView)
            this.setBackgroundDrawable(
                ResourcesCompat.getDrawable(mActivity.resources, R.drawable.bg_train_type_list_menu, null)
            )
            // With focus and outside touch enabled, a tap outside the popup closes it instead of
            // reaching the screen below.
            this.isFocusable = true
            this.isOutsideTouchable = true
            // index of the currently selected train type
            var checkIndex = 0
            val mRecyclerView = this.contentView.findViewById<RecyclerView>(R.id.rvList)
            mRecyclerView.linear().divider {
                orientation = DividerOrientation.VERTICAL
                setDivider(12, true)
            }.setup {
                addType<TrainType>(R.layout.item_train_type)
                onBind {
                    val model = getModel<TrainType>()
                    val binding = getBinding<ItemTrainTypeBinding>()
                    binding.tvTypeName.text = model.trainTypeName

                    // With checkIndex 0 and three types, row 0 is drawn white on the selected
                    // background, and rows 1 and 2 are grey with no background.
                    if (checkIndex == layoutPosition) {
                        binding.tvTypeName.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.clMain.setBackgroundResource(R.drawable.bg_train_type_item)
                    } else {
                        binding.tvTypeName.setTextColor(Color.parseColor("#828282"))
                        binding.clMain.background = null
                    }
                    // layoutPosition is read when the click happens, so the index stays correct
                    // even after rows rebind.
                    binding.clMain.singleClick {
                        this@DayByDayActivity.binding.tvTopTrainTypeName.text = model.trainTypeName
                        // Example: checkIndex 0, tap row 2, oldIndex becomes 0 and checkIndex
                        // becomes 2. Only rows 0 and 2 rebind, which clears the old highlight and
                        // draws the new one.
                        val oldIndex = checkIndex
                        checkIndex = layoutPosition
                        notifyItemChanged(oldIndex)
                        notifyItemChanged(checkIndex)
                        // Both pages reload, so whichever page is showing matches the header.
                        stageTrainingFragment.getDayByDayListData(model.trainTypeId)
                        weekendPracticeFragment.getDayByDayListData(model.trainTypeId)
                        mListPopupWindow.dismiss()
                    }
                }
            }.setDifferModels(trainTypeList)

            // Both pages start on the first train type, matching checkIndex 0. With no train type
            // there are no pages.
            if (trainTypeList.isEmpty()) return@apply
            // The first argument is the page's index: 0 for stage training, 1 for weekend
            // practice.
            stageTrainingFragment = StageTrainingFragment.newInstance(0, trainTypeList[0].trainTypeId)
            weekendPracticeFragment = StageTrainingFragment.newInstance(1, trainTypeList[0].trainTypeId)
            initViewPage2()
        }
        // The same icon opens and closes the popup, which drops down under the icon.
        binding.ivTopMenu.singleClick {
            if (mListPopupWindow.isShowing) {
                mListPopupWindow.dismiss()
            } else {
                mListPopupWindow.showAsDropDown(binding.ivTopMenu)
            }
        }
    }

    private fun initViewPage2() {
        //创建分页数据
        val mFragments: ArrayList<Fragment> = ArrayList()
        mFragments.add(stageTrainingFragment)
        mFragments.add(weekendPracticeFragment)
        //初始化适配器
        val adapter = SQFragmentStateAdapter(this, mFragments)
        // The list order sets the page indexes that the "type" extra selects.
        binding.viewPager.adapter = adapter
        // Both pages exist from the start, so the menu's type reaches the weekend page too.
        binding.viewPager.offscreenPageLimit = 1
        //页面滑动
        binding.viewPager.isUserInputEnabled = false
        //页面效果
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        //是否切换
        // Extra "type" picks the start page by index into mFragments: 0 stays on stage training, 1
        // opens weekend practice.
        val type = intent.getIntExtra("type", 0)
        // Example: type 1 opens weekend practice directly. With swiping disabled, this extra is
        // the only way to start on the second page.
        if (type != 0) {
            binding.viewPager.setCurrentItem(type)
        }
    }

    /**
     * Turns off the base activity's swipe-back gesture on this screen.
     */
    override fun isSupportSwipeBack() = false
}
