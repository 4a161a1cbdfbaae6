/*
 * Lets the user edit avatar, nickname, birthday and sex, starting from the user bean cached in
 * ZKSpUtil. Picking a photo uploads it at once, and only the returned URL is kept in headImgUrl;
 * the date picker writes birthday. On save the radio group is mapped to a number and everything
 * goes to SQHomeViewModel.modifyUser, and the page closes only when the server answers with code
 * 0. Avatar and birthday live in fields because callbacks change them after onCreate.
 */
package com.pelralia.home.ui.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import coil.load
import com.alibaba.fastjson.JSONObject
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.R
import com.pelralia.home.bean.ImageResult
import com.pelralia.home.ui.dialog.PhotoDialog
import com.pelralia.home.ui.viewmodel.SQHomeViewModel
import com.pelralia.home.utils.UploadRecordUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.Calendar

/**
 * 编辑资料：头像（选图后上传到 UPLOAD_IMG）、昵称、生日、性别（1 男 2 女），用 modifyUser 保存
 */
class EditInfoActivity : AppCompatActivity() {
    private val viewModel by lazy { ViewModelProvider(this)[SQHomeViewModel::class.java] }
    private var headImgUrl: String? = null
    private var birthday: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_info)
        // With no cached user every field starts empty, and headImgUrl and birthday stay null
        // until the user picks new values.
        val user = ZKSpUtil.getInstance().userBean
        headImgUrl = user?.headImgUrl
        birthday = user?.birthday
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val etNickname = findViewById<EditText>(R.id.etNickname)
        val tvBirthday = findViewById<TextView>(R.id.tvBirthday)
        val rgSex = findViewById<RadioGroup>(R.id.rgSex)
        ivAvatar.load(headImgUrl)
        etNickname.setText(user?.nickName)
        tvBirthday.text = birthday
        when (user?.sex) {
            1 -> rgSex.check(R.id.rbMale)
            2 -> rgSex.check(R.id.rbFemale)
        }

        findViewById<TextView>(R.id.baseTvTitle).text = "编辑资料"
        findViewById<TextView>(R.id.baseIvBack).singleClick { finish() }
        ivAvatar.singleClick {
            // An empty path from PhotoDialog means nothing was chosen, so no upload is started.
            PhotoDialog(this) { path -> if (path.isNotEmpty()) upload(path, ivAvatar) }.show()
        }
        tvBirthday.singleClick {
            val calendar = Calendar.getInstance()
            // The picker opens on today's date and reports a zero-based month, so a month index of
            // 2 becomes "03" through month + 1, and day 5 becomes "05".
            DatePickerDialog(this, { _, year, month, dayOfMonth ->
                birthday = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)
                tvBirthday.text = birthday
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        findViewById<TextView>(R.id.tvSave).singleClick {
            // No selection maps to 0, alongside 1 for male and 2 for female.
            val sex = when (rgSex.checkedRadioButtonId) {
                R.id.rbMale -> 1
                R.id.rbFemale -> 2
                else -> 0
            }
            // A missing birthday or avatar is sent as an empty string; the first lambda handles a
            // server answer and the second a request failure.
            viewModel.modifyUser(etNickname.text.toString(), birthday ?: "", sex, headImgUrl ?: "", {
                if (it.responseCode == 0) {
                    toast("保存成功")
                    finish()
                } else {
                    toast(it.responseMsg.ifEmpty { "保存失败" })
                }
            }, { toast(it.errorMsg) })
        }
    }

    private fun upload(path: String, ivAvatar: ImageView) {
        UploadRecordUtils.upLoadFile(ZKConstant.ZKHost.UPLOAD_IMG, mutableListOf(path), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { toast("头像上传失败") }
            }

            override fun onResponse(call: Call, response: Response) {
                // Parsed on OkHttp's thread; a null parse result or an empty data list gives a
                // null url, and only the first URL is used.
                val url = JSONObject.parseObject(response.body?.string(), ImageResult::class.java)?.data?.firstOrNull()
                // Views and headImgUrl are changed only on the UI thread, so the result is handed
                // over with runOnUiThread.
                runOnUiThread {
                    if (url == null) {
                        toast("头像上传失败")
                    } else {
                        headImgUrl = url
                        ivAvatar.load(url)
                    }
                }
            }
        })
    }
}
