/*
 * Shows the user's profile page and routes each entry on it to its own screen. initData wires the
 * clicks and subscribes to viewModel.detailData, and onFragmentResume calls viewModel.getDetail,
 * so each return to the page reloads the profile into that observer. A successful result is cached
 * through ZKSpUtil and then fills the VIP badge or buy button, the avatar, the nickname, the
 * expiry text and the storage figures. Storage appears as text and as a fill whose height
 * setFlWaterHeight scales against a 67dp maximum.
 */
package com.pelralia.home.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.pelralia.common.base.fragment.ZKBaseFragment
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.invisible
import com.pelralia.common.utils.setVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.visible
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.FragmentMineBinding
import com.pelralia.home.ui.activity.BuyVipActivity
import com.pelralia.home.ui.activity.CommonWebActivity
import com.pelralia.home.ui.activity.ContactUsActivity
import com.pelralia.home.ui.activity.DevActivity
import com.pelralia.home.ui.activity.EditInfoActivity
import com.pelralia.home.ui.activity.FeedbackActivity
import com.pelralia.home.ui.activity.OrderActivity
import com.pelralia.home.ui.activity.SQUseIntroductionActivity
import com.pelralia.home.ui.activity.SettingActivity
import com.pelralia.home.ui.activity.TemplateListActivity
import com.pelralia.home.ui.viewmodel.SQHomeViewModel

/**
 * 我的 fragment
 */
class MineFragment : ZKBaseFragment<FragmentMineBinding, SQHomeViewModel>() {

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_mine

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        binding.tvDev.visibility = View.GONE

        binding.ivAlreadyVip.singleClick {
            startActivity(
                Intent(
                    mActivity, BuyVipActivity::class.java
                )
            )
        }

        binding.tvIntroduce.singleClick {
            startActivity(
                Intent(
                    mActivity, SQUseIntroductionActivity::class.java
                )
            )
        }

        binding.ivVip.singleClick {
            startActivity(
                Intent(
                    mActivity, BuyVipActivity::class.java
                )
            )
        }

        binding.tvContactUs.singleClick {
            startActivity(
                Intent(
                    mActivity, ContactUsActivity::class.java
                )
            )
        }

        binding.tvPrivacy.singleClick {
            startActivity(
                Intent(
                    mActivity, CommonWebActivity::class.java
                ).putExtra("title", "隐私政策")
                    .putExtra(
                        "url",
                        "https://static.example/web/html/privacy.html"
                    )
            )
        }

        binding.tvSetting.singleClick {
            startActivity(
                Intent(
                    mActivity, SettingActivity::class.java
                )
            )
        }

        binding.tvMyOrder.singleClick {
            startActivity(
                Intent(
                    mActivity, OrderActivity::class.java
                )
            )
        }

        binding.tvFeedback.singleClick {
            startActivity(
                Intent(
                    mActivity, FeedbackActivity::class.java
                )
            )
        }

        binding.tvNickname.singleClick {
            startActivity(
                Intent(
                    mActivity, EditInfoActivity::class.java
                )
            )
        }
        binding.ivAvatar.singleClick {
            startActivity(
                Intent(
                    mActivity, EditInfoActivity::class.java
                )
            )
        }
        binding.tvDev.singleClick {
            startActivity(
                Intent(
                    mActivity, DevActivity::class.java
                )
            )
        }

        binding.tvDraft.singleClick {
            startActivity(
                Intent(
                    mActivity, TemplateListActivity::class.java
                )
            )
        }

        observeState(viewModel.detailData) {
            onSuccess { it ->
                //更新个人信息
                ZKSpUtil.getInstance().setUserBean(it)
                // A null or empty course end time counts as no membership, so the buy-VIP button
                // is made visible and the member row invisible. A non-empty value does the
                // reverse.
                if (it.courseEndTime.isNullOrEmpty()) {
                    binding.llVip.invisible()
                    binding.ivVip.visible()
                } else {
                    binding.llVip.visible()
                    binding.ivVip.invisible()
                }
                //头像
                if (!it.headImgUrl.isNullOrEmpty()) {
                    // A load starts only for a non-empty URL, so a missing avatar leaves the
                    // view's current image in place. The request is enqueued, so the image arrives
                    // asynchronously.
                    val avatarView = binding.ivAvatar
                    Coil.imageLoader(avatarView.context).enqueue(
                        ImageRequest.Builder(avatarView.context)
                            .data(it.headImgUrl)
                            .target(avatarView)
                            .build()
                    )
                }

                //到期日期
                binding.tvVip.setVisible(!it.courseEndTime.isNullOrEmpty())
                // For an empty end time, extractDateFromDateTime returns an empty string, so no
                // null is concatenated into the text.
                binding.tvVip.text = "VIP：" + extractDateFromDateTime(it.courseEndTime) + "到期"
                //用户名称
                binding.tvNickname.text = it.nickName
                //空间大小
                binding.tvStorageTotal.text = "已用·共${it.allSpace}G"
                // usedSpace arrives in bytes while allSpace is already in whole GB, so only the
                // used value needs converting.
                binding.tvStorageSize.text = convertBytesToGB(it.usedSpace)
                setFlWaterHeight(it.usedSpace, it.allSpace)
            }
        }


    }


    /**
     * Sets flWater's height to the used fraction of 67dp in pixels. For example, 536870912 used
     * bytes of 2 GB gives a ratio of 0.25, and at a density of 3 the 201px maximum becomes 50px
     * after truncation. A null value leaves the height unchanged.
     */
    private fun setFlWaterHeight(usedSpaceBytes: Long?, allSpaceGB: Int?) {
        if (usedSpaceBytes != null && allSpaceGB != null) {

            // 将所有空间从GB转换为字节
            val allSpaceBytes = allSpaceGB * 1024L * 1024L * 1024L

            // 计算使用空间相对于总空间的比率
            val usageRatio = usedSpaceBytes.toFloat() / allSpaceBytes.toFloat()
            // 将比率乘以100
            val numericPercentage = usageRatio * 100

            // 计算高度
            val height =
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 67f, mActivity.resources.displayMetrics
                ) * (numericPercentage / 100)).toLong()


            // 动态调整水波的高度
            val layoutParams = binding.flWater.layoutParams
            layoutParams.height = height.toInt()
            // Assigning layoutParams back to the view is what makes it lay out again with the new
            // height.
            binding.flWater.layoutParams = layoutParams

        }
    }


    /**
     * Returns the text before the first space, so a date-and-time string yields its date part, and
     * null or blank input gives an empty string. split always returns at least one element, so a
     * string with no space comes back whole.
     */
    private fun extractDateFromDateTime(dateTimeString: String?): String {
        if (dateTimeString.isNullOrBlank()) return ""
        val parts = dateTimeString.split(" ")
        return if (parts.isNotEmpty()) parts[0] else ""
    }


    /**
     * Divides by 1024³ and formats to one decimal. For example, 1610612736 bytes gives "1.5G", and
     * null gives "0G".
     */
    private fun convertBytesToGB(bytes: Long?): String {
        if (bytes == null) return "0G"
        val gigabytes = bytes.toDouble() / (1024 * 1024 * 1024)
        return String.format("%.1fG", gigabytes)
    }


    /**
     * Runs on every resume, so the refetched profile reaches the detailData observer from
     * initData. The draft entry shows only while the stored IS_SHOWS_DRAFT flag is true.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        viewModel.getDetail()
        binding.tvDraft.setVisible(ZKSpUtil.getInstance().getBooleanValue("IS_SHOWS_DRAFT"))
    }

    companion object {
        private const val PARAM = "param"

        /**
         * Stores param in the arguments bundle under PARAM, so it survives fragment recreation.
         */
        fun newInstance(param: String): MineFragment {
            val fragment = MineFragment()
            val args = Bundle()
            args.putString(PARAM, param)
            fragment.arguments = args
            return fragment
        }
    }
}
