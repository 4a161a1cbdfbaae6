/*
 * Shows four tab pages in a ViewPager2 with swiping turned off, so the bottom bar is the only way
 * to change pages. A page-change callback keeps the bar's checkboxes in step with the current
 * page. Each tab click jumps straight to its page unless that page is already shown. The add-image
 * button opens either the add screen or a VIP purchase dialog, depending on the stored user
 * fields. Pressing back exits only when it is pressed twice within two seconds.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityMainBinding
import com.pelralia.home.ui.adapter.SQFragmentStateAdapter
import com.pelralia.home.ui.dialog.VipBuyDialog
import com.pelralia.home.ui.fragment.AchievementFragment
import com.pelralia.home.ui.fragment.ExcellentFragment
import com.pelralia.home.ui.fragment.MainFragment
import com.pelralia.home.ui.fragment.MineFragment
import com.pelralia.home.ui.viewmodel.SQHomeViewModel

class SQHomeActivity :
    ZKBaseActivity<ActivityMainBinding, SQHomeViewModel>() {
    /**
     * The order of this list sets the page positions 0 to 3 that the tab clicks and the checkbox
     * array depend on.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)
        ZKStatusBarUtil.setDarkMode(this)
        val fragmentMain = MainFragment.newInstance("mainFragment")
        val fragmentAchievement =
            AchievementFragment.newInstance("achievementFragment")
        val fragmentExcellent =
            ExcellentFragment.newInstance("excellentFragment")             // 创建第三个Fragment
        val fragmentMine = MineFragment.newInstance("mineFragment")
        fragments.add(fragmentMain)
        fragments.add(fragmentAchievement)
        fragments.add(fragmentExcellent)
        fragments.add(fragmentMine)
        val adapter = SQFragmentStateAdapter(this, fragments)
        binding.homeViewPager.adapter = adapter
        // Setting the limit to the page count (4) keeps every other page inside the retained range
        // on both sides of whichever page is selected.
        binding.homeViewPager.offscreenPageLimit = fragments.size
        binding.homeViewPager.isUserInputEnabled = false

        // These boxes must stay in the same order as the fragments, because onPageSelected matches
        // each array index to a page position.
        val boxes = arrayOf(
            binding.tvCheckboxHome,
            binding.tvCheckboxAchievement,
            binding.tvCheckboxWork,
            binding.tvCheckboxMine
        )

        //页面改变监听
        binding.homeViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, position 2 checks tvCheckboxWork and unchecks the other three, so
                // exactly one box is ever checked.
                for ((index, box) in boxes.withIndex()) {
                    box.isChecked = (index == position)
                }
            }
        })

        binding.llAddImg.singleClick {
            // The add screen opens when valid is 0 or classBuy is 1. Any other pair of values
            // shows the dialog, which receives valid, and its callback opens BuyVipActivity.
            if (ZKSpUtil.getInstance().userBean.valid == 0 || ZKSpUtil.getInstance().userBean.classBuy == 1) {
                startActivity(Intent(mActivity, SQAddImageActivity::class.java))
            } else {
                VipBuyDialog(mActivity, ZKSpUtil.getInstance().userBean.valid){
                    startActivity(Intent(mActivity, BuyVipActivity::class.java))
                }.show()
            }
        }
        binding.llHome.setOnClickListener {
            // Only onPageSelected sets this checkbox, so a checked box means the page is already
            // showing and the click is ignored.
            if (binding.tvCheckboxHome.isChecked) {
                return@setOnClickListener
            }
            binding.homeViewPager.setCurrentItem(0, false)
        }
        binding.llAchievement.setOnClickListener {
            if (binding.tvCheckboxAchievement.isChecked) {
                return@setOnClickListener
            }
            binding.homeViewPager.setCurrentItem(1, false)
        }
        binding.llWork.setOnClickListener {
            if (binding.tvCheckboxWork.isChecked) {
                return@setOnClickListener
            }
            binding.homeViewPager.setCurrentItem(2, false)
        }
        binding.llMine.setOnClickListener {
            if (binding.tvCheckboxMine.isChecked) {
                return@setOnClickListener
            }
            binding.homeViewPager.setCurrentItem(3, false)
        }
    }

    /**
     * This flag is set by the first back press and cleared by the delayed task below.
     */
    private var doubleBackToExitPressedOnce = false

    override fun onBackPressed() {
        // Reaching this branch means a second press came before the two-second reset.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            finishAffinity() // 关闭所有活动，实际上关闭了应用
            return
        }

        doubleBackToExitPressedOnce = true
        Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show()

        // 2秒内没有再次点击返回键，就不关闭应用
        Handler().postDelayed({
            doubleBackToExitPressedOnce = false
        }, 2000)
    }
}
