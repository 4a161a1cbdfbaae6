/*
 * Converts between book-type names, numeric type ids 1 to 13, colours, icons and sound resources,
 * and adds a few small view and navigation helpers. The type id is the shared key: getBookTypeId
 * and getBookTypeText translate to and from the Chinese names, and getBookTypeColor and
 * getBookTypeIcon look up by id. getPublishLabelList builds one entry per id from three private
 * resource lists, which must stay the same length and order. Each resource list is rebuilt on
 * every call, so a caller that changes a returned list does not affect later calls.
 */
package com.pelralia.home.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelralia.home.R
import com.pelralia.home.bean.PublishLabelData
import com.pelralia.home.ui.activity.SQHomeActivity

object CommonUtils {

    /**
     * 将字符串映射到对应的 ID
     * @param type 字符串类型
     * @return 对应的 ID
     */
    fun getBookTypeId(type: String): Int {
        // Unknown names, including an empty string, fall back to 13, the same id as "其他".
        // getBookTypeText(13) therefore gives back "其他", not the original name.
        return when (type) {
            "自制绘本" -> 1
            "讲动画片" -> 2
            "讲本好书" -> 3
            "实拍剧情" -> 4
            "景物游记" -> 5
            "作品展示" -> 6
            "生活日记" -> 7
            "才艺展示" -> 8
            "自我介绍" -> 9
            "讲个知识" -> 10
            "错题本" -> 11
            "费曼讲题" -> 12
            "其他" -> 13
            else -> 13
        }
    }

    /**
     * 获取绘本封面图片的类型的icon
     */
    fun getBookTypeIcon(type: Int): Int {
        val iconSelectList = getIconSelectList()
        // Inserting the extra icon at index 0 shifts the list so that index n holds
        // icon_publish_label_select_n. For example, type 3 returns select_3 and type 0 returns
        // select_0. Any value outside 0 to 13 throws IndexOutOfBoundsException.
        iconSelectList.add(0, R.drawable.icon_publish_label_select_0)
        return iconSelectList[type]
    }

    /**
     * 将图标根据trainFlag映射到对应的id
     * @param trainFlag 训练标记
     */
    fun getTrainTypeIconByTrainFlag(trainFlag: Int): Int {
        // Only flag 1 selects the advanced icon. Flag 0 and every other value give the basic one.
        return when (trainFlag) {
            0 -> R.drawable.ic_basic_training
            1 -> R.drawable.ic_advanced_training
            else -> R.drawable.ic_basic_training
        }
    }

    /** 根据位置设置图片资源和文本颜色 */
    fun getCurrentImg(absoluteAdapterPosition: Int, tvContent: TextView) =
        when (absoluteAdapterPosition % 3) {
            // The pattern repeats every three positions. Positions 0, 3 and 6 get #FF007AFF text
            // and bg_home_create_1. Positions 1, 4 and 7 get #FFFF375F and bg_home_create_2.
            // Positions 2, 5 and 8 get #FF5856D6 and bg_home_create_3. The colour is set on the
            // TextView as a side effect, while the drawable id is the return value.
            1 -> {
                tvContent.setTextColor(Color.parseColor("#FFFF375F"))
                R.drawable.bg_home_create_2
            }

            2 -> {
                tvContent.setTextColor(Color.parseColor("#FF5856D6"))
                R.drawable.bg_home_create_3
            }

            else -> {
                tvContent.setTextColor(Color.parseColor("#FF007AFF"))
                R.drawable.bg_home_create_1
            }
        }

    /**
     * 数字达到一万时以“万”为单位显示
     */
    fun formatNumber(number: Int): String {
        return if (number < 10000) {
            number.toString()
        } else {
            // Divides as a float and keeps one decimal: 15000 becomes "1.5万" and 10000 becomes
            // "1.0万". Values below 10000, including negatives, are printed unchanged.
            String.format("%.1f万", number / 10000f)
        }
    }

    /**
     * 在文本上方显示图片
     */
    fun changeDrawableTop(textView: TextView, drawableResId: Int) {
        val drawable: Drawable? = ContextCompat.getDrawable(textView.context, drawableResId)
        // An unresolvable id leaves the existing compound drawables as they are. On success, the
        // start, end and bottom drawables are cleared, and the image is sized to its intrinsic
        // bounds.
        if (drawable != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        }
    }

    fun getPublishLabelList(): List<PublishLabelData> {
        val iconSelectList = getIconSelectList()
        val iconNormalList = getIconNormalList()
        val mp3List = getMp3List()

        val list = mutableListOf<PublishLabelData>()
        // Loops over the selected-icon list and reads the other two lists with the same i, so all
        // three must hold 13 matching entries. Entry i gets i + 1 as its third argument, so the
        // first entry gets 1, and false as its fourth.
        for (i in iconSelectList.indices) {
            list.add(
                PublishLabelData(
                    iconNormalList[i],
                    iconSelectList[i],
                    i + 1,
                    false, mp3List[i]
                )
            )
        }
        return list
    }

    private fun getIconSelectList(): MutableList<Int> {
        return mutableListOf<Int>().apply {
            add(R.drawable.icon_publish_label_select_1)
            add(R.drawable.icon_publish_label_select_2)
            add(R.drawable.icon_publish_label_select_3)
            add(R.drawable.icon_publish_label_select_4)
            add(R.drawable.icon_publish_label_select_5)
            add(R.drawable.icon_publish_label_select_6)
            add(R.drawable.icon_publish_label_select_7)
            add(R.drawable.icon_publish_label_select_8)
            add(R.drawable.icon_publish_label_select_9)
            add(R.drawable.icon_publish_label_select_10)
            add(R.drawable.icon_publish_label_select_11)
            add(R.drawable.icon_publish_label_select_12)
            add(R.drawable.icon_publish_label_select_13)
        }
    }

    private fun getIconNormalList(): MutableList<Int> {
        return mutableListOf<Int>().apply {
            add(R.drawable.icon_publish_label_1)
            add(R.drawable.icon_publish_label_2)
            add(R.drawable.icon_publish_label_3)
            add(R.drawable.icon_publish_label_4)
            add(R.drawable.icon_publish_label_5)
            add(R.drawable.icon_publish_label_6)
            add(R.drawable.icon_publish_label_7)
            add(R.drawable.icon_publish_label_8)
            add(R.drawable.icon_publish_label_9)
            add(R.drawable.icon_publish_label_10)
            add(R.drawable.icon_publish_label_11)
            add(R.drawable.icon_publish_label_12)
            add(R.drawable.icon_publish_label_13)
        }
    }

    private fun getMp3List(): MutableList<Int> {
        return mutableListOf<Int>().apply {
            add(R.raw.mp3_publish_label_1)
            add(R.raw.mp3_publish_label_2)
            add(R.raw.mp3_publish_label_3)
            add(R.raw.mp3_publish_label_4)
            add(R.raw.mp3_publish_label_5)
            add(R.raw.mp3_publish_label_6)
            add(R.raw.mp3_publish_label_7)
            add(R.raw.mp3_publish_label_8)
            add(R.raw.mp3_publish_label_9)
            add(R.raw.mp3_publish_label_10)
            add(R.raw.mp3_publish_label_11)
            add(R.raw.mp3_publish_label_12)
            add(R.raw.mp3_publish_label_13)
        }
    }

    fun goHomeActivity(context: Context) {
        val intent = Intent(context, SQHomeActivity::class.java)
        // If SQHomeActivity is already in the task's back stack, the activities above it are
        // finished and the task returns to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /**
     * 根据类别返回 颜色
     */
    fun getBookTypeColor(type: Int): String {
        // Ids outside 1 to 13 fall back to the id-1 colour. getBookTypeText likewise falls back to
        // "自制绘本", while getBookTypeId sends unknown names to 13.
        return when (type) {
            1 -> "#FF6236FF"
            2 -> "#FFFF375F"
            3 -> "#FF32C5FF"
            4 -> "#FFB620E0"
            5 -> "#FF6DD400"
            6 -> "#FF30B0C7"
            7 -> "#FF0091FF"
            8 -> "#FF009C27"
            9 -> "#FFFA6400"
            10 -> "#FF007B75"
            11 -> "#FFE02020"
            12 -> "#FFB41385"
            13 -> "#FF6D7278"
            else -> "#FF6236FF"
        }
    }

    /**
     * 根据类别返回 对应内容
     */
    fun getBookTypeText(type: Int): String {
        return when (type) {
            1 -> "自制绘本"
            2 -> "讲动画片"
            3 -> "讲本好书"
            4 -> "实拍剧情"
            5 -> "景物游记"
            6 -> "作品展示"
            7 -> "生活日记"
            8 -> "才艺展示"
            9 -> "自我介绍"
            10 -> "讲个知识"
            11 -> "错题本"
            12 -> "费曼讲题"
            13 -> "其他"
            else -> "自制绘本"
        }
    }
}
