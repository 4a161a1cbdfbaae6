/*
 * Plays a required explanation video full screen and records, per user, train type and train, that
 * it was watched to the end. initData reads the intent extras, builds the exit-warning dialog,
 * sets up the Jzvd player with the JZMediaExo media interface and starts playback after a short
 * delay. When playback completes, the listener writes a flag to SharedPreferences and closes the
 * screen. onBackPressed reads that same flag to choose between the warning dialog and a normal
 * back, so the key format must match in both places. Swipe-back is turned off, and the back icon
 * is routed through the same back handling.
 */
package com.pelralia.home.ui.activity

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.bean.User
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityExplanationVideoBinding
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.viewmodel.ExplanationVideoViewModel
import com.pelralia.home.widget.ExplanationVideoJzvdStdListener
import com.pelralia.home.widget.JZMediaExo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExplanationVideoActivity : ZKBaseActivity<ActivityExplanationVideoBinding, ExplanationVideoViewModel>() {
    /**
     * Both ids default to 0 when the extra is missing and, with the user id, form the completion
     * key.
     */
    private var trainTypeId:Int = 0
    private var trainId:Int = 0
    //视频url
    private lateinit var videoUrl:String
    //标记是否观看过讲解视频
    private lateinit var dayByDayPreferences: SharedPreferences

    /**
     * Read once when the activity object is constructed, before onCreate runs.
     */
    private val userInfo: User = ZKSpUtil.getInstance().userBean

    //提示对话框
    lateinit var backTipDialog:CommonDialog

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_explanation_video
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置 Activity 为全屏模式
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Lets content lay out under the status bar, which is made transparent below.
        window.decorView.systemUiVisibility =
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // 使用 WindowInsetsControllerCompat 隐藏底部虚拟按键栏
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Only the navigation bar is hidden; the status bar stays visible over the content.
        controller.hide(WindowInsetsCompat.Type.navigationBars())

        // 使用 WindowCompat 设置 Decor View 不适配系统窗口
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun initData() {
        super.initData()

        trainTypeId=intent.getIntExtra("trainTypeId", 0)
        trainId=intent.getIntExtra("trainId", 0)
        // A missing extra leaves an empty URL, which is still handed to the player.
        videoUrl=intent.getStringExtra("videoUrl") ?: ""

        // 记录是否看过讲解视频
        dayByDayPreferences = mActivity.getSharedPreferences("DayByDayPreferences", Context.MODE_PRIVATE)

        // Confirming calls the superclass back handling directly, so it leaves without checking
        // the completion flag again; the cancel action does nothing.
        backTipDialog=CommonDialog(
            this,
            "当前退出无法解锁下一步，\n请耐心观看完讲解视频",
            "继续阅读",
            "确认退出",
            sureClick={super.onBackPressed()},
            cancelClick={}
        )
        binding.apply {
            ivBack.setOnClickListener {
                onBackPressed()
            }

            //第二个参数为标题
            val jzDataSource = JZDataSource(videoUrl,"")
            jzvdStd.setUp(jzDataSource,Jzvd.SCREEN_NORMAL)
            jzvdStd.setMediaInterface(JZMediaExo::class.java)
            jzvdStd.listener = object : ExplanationVideoJzvdStdListener {
                override fun start() {}
                override fun speedClick(speed: Float) {}
                override fun pause() { }
                override fun seekTo(progress: Int) {}
                override fun goAnswer() {}
                override fun onStatePlaying() {}
                override fun onStatePause() {}

                //视频播放结束后，标记视频已观看过并关闭页面
                override fun onStateAutoComplete() {
                    dayByDayPreferences.edit().putBoolean(
                        "ExplanationVideoFinishState_${userInfo.id}_${trainTypeId}_${trainId}",
                        true
                    ).apply()
                    finish()
                }

                override fun onProgress(progress: Int, position: Long, duration: Long) {
                }
            }


            // Waits 500 ms off the main thread, then makes the player calls on Main because they
            // touch views.
            lifecycleScope.launch(Dispatchers.IO)  {
                delay(500)
                launch(Dispatchers.Main) {
                    // 预加载视频
                    jzvdStd.startPreloading()
                    // 启动视频播放
                    jzvdStd.startVideoAfterPreloading()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the screen leaves the foreground.
        binding.jzvdStd.stopPlay()
    }

    /**
     * 页面销毁时关闭对话框并释放播放器资源，避免内存泄漏
     */
    override fun onDestroy() {
        super.onDestroy()
        // The dialog is created in initData, so it is dismissed here along with releasing every
        // Jzvd player.
        backTipDialog.dismiss()
        Jzvd.releaseAllVideos()
    }

    // 拦截返回键
    override fun onBackPressed() {
        // Same key as the completion write; defaulting to false means the warning shows until the
        // video has finished once.
        if (!dayByDayPreferences.getBoolean("ExplanationVideoFinishState_${userInfo.id}_${trainTypeId}_${trainId}", false)) {
            backTipDialog.show()
            // The close icon is looked up and wired again on every show.
            val ivClose: ImageView = backTipDialog.findViewById(R.id.ivClose)
            ivClose.setOnClickListener {
                backTipDialog.dismiss()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 解说视频特殊处理：禁用右滑返回
     */
    override fun isSupportSwipeBack(): Boolean {
        return false // 解说视频页面禁用右滑返回
    }
}
