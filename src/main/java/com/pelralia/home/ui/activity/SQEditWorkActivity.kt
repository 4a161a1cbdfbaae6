/*
 * Edits a work's title and category. The work id, title and cover come from intent extras; the
 * title changes through InputDialogUtils, and the category through a grid of image buttons built
 * from CommonUtils.getPublishLabelList. Saving calls editRecord, and on editTitleData success the
 * new title and typeId go back with RESULT_OK.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import coil.load
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.R
import com.pelralia.home.ui.dialog.InputDialogUtils
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.CommonUtils

/**
 * 编辑作品：标题和 13 个分类之一，用 editRecord 保存，结果 title、typeId 交回播放页
 */
class SQEditWorkActivity : AppCompatActivity() {
    private val viewModel by lazy { ViewModelProvider(this)[SQHomeViewModel::class.java] }
    /**
     * 0 means no category picked yet, and save refuses to send while it is 0.
     */
    private var typeId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_work)
        val id = intent.getIntExtra("id", 0)
        // title is a var captured by the dialog callback and by the save click, so the edited text
        // is what gets saved and returned.
        var title = intent.getStringExtra("title") ?: ""
        val tvWorkTitle = findViewById<TextView>(R.id.tvWorkTitle)
        tvWorkTitle.text = title
        findViewById<ImageView>(R.id.ivCover).load(intent.getStringExtra("cover"))
        findViewById<TextView>(R.id.baseTvTitle).text = "编辑作品"
        findViewById<TextView>(R.id.baseIvBack).singleClick { finish() }
        tvWorkTitle.singleClick {
            InputDialogUtils(this, title) {
                title = it
                tvWorkTitle.text = it
            }
        }

        // 分类：点选一个，选中的显示选中图
        val labels = CommonUtils.getPublishLabelList()
        val glType = findViewById<GridLayout>(R.id.glType)
        // One ImageView per label, added in label order, so items[i] always belongs to labels[i].
        val items = labels.map { label ->
            ImageView(this).apply {
                setImageResource(label.normalImg)
                glType.addView(this)
            }
        }
        for ((index, item) in items.withIndex()) {
            item.setOnClickListener {
                typeId = labels[index].id
                for ((i, iv) in items.withIndex()) {
                    // Every button is redrawn on each tap. For example, tapping index 2 shows
                    // selectImg on items[2] and normalImg on the rest, so only one looks selected.
                    iv.setImageResource(if (i == index) labels[i].selectImg else labels[i].normalImg)
                }
            }
        }

        findViewById<TextView>(R.id.tvSave).singleClick {
            if (typeId == 0) toast("请选择分类") else viewModel.editRecord(id, title, typeId)
        }
        observeState(viewModel.editTitleData) {
            onSuccess {
                setResult(RESULT_OK, Intent().putExtra("title", title).putExtra("typeId", typeId))
                finish()
            }
            onFailed { toast(it.errorMsg) }
        }
    }
}
