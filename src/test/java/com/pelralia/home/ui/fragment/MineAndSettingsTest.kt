/*
 * Checks the me tab and the screens behind it against TestServer. The areas covered are profile
 * and VIP display, profile editing with a picked avatar, the update prompt and the settings
 * version row, the device screen's five-tap switches, feedback, and the developer screen that
 * borrows another user's session. mineTab builds home, switches to the me tab and waits until
 * server data fills the storage line. It then clears the started-activity queue so later reads see
 * only what the test triggers. open turns such an intent back into a built activity by its class
 * name. Results are read from views, toasts, dialogs, ZKSpUtil values and the bytes of files
 * downloaded or uploaded. The installed version code is set through the package manager shadow to
 * steer the update check.
 */
package com.pelralia.home.ui.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.home.TestServer
import com.pelralia.home.idleUntil
import com.pelralia.home.nextStarted
import com.pelralia.home.ui.activity.BuyVipActivity
import com.pelralia.home.ui.activity.CommonWebActivity
import com.pelralia.home.ui.activity.ContactUsActivity
import com.pelralia.home.ui.activity.DevActivity
import com.pelralia.home.ui.activity.DevicesInfoActivity
import com.pelralia.home.ui.activity.EditInfoActivity
import com.pelralia.home.ui.activity.FeedbackActivity
import com.pelralia.home.ui.activity.OrderActivity
import com.pelralia.home.ui.activity.SQHomeActivity
import com.pelralia.home.ui.activity.SQUseIntroductionActivity
import com.pelralia.home.ui.activity.SettingActivity
import com.pelralia.home.ui.activity.TemplateListActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.net.URL

/** The me tab, edit profile, update, settings and device info, feedback, developer screen. */
@RunWith(RobolectricTestRunner::class)
class MineAndSettingsTest {
    private val server = TestServer.server
    private val context = RuntimeEnvironment.getApplication()
    private val app = shadowOf(context)

    /**
     * The class is taken from the intent's component, so the intent must name its target
     * explicitly.
     */
    private fun <T : android.app.Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The home shell on its "me" tab, once the profile from the server is shown. */
    private fun mineTab(): Pair<SQHomeActivity, View> {
        // A new home on every call, so the tab shows the server's data as it is now.
        val home = Robolectric.buildActivity(SQHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.llMine).performClick()
        var mine: View? = null
        idleUntil {
            mine = home.supportFragmentManager.fragments.firstOrNull { it is MineFragment }?.view
            // The storage line starting with 已用 is taken as the sign that profile data arrived;
            // firstOrNull because the fragment may not exist until the tab click has been handled.
            mine?.findViewById<TextView>(R.id.tvStorageTotal)?.text?.startsWith("已用") == true
        }
        // Drops starts caused by building home, such as the new-user guide, so a caller's
        // nextStarted reads its own click.
        app.clearNextStartedActivities()
        return home to mine!!
    }

    /**
     * Sets the version code the package manager reports for this app, the value the update check
     * weighs against the server's.
     */
    private fun setInstalledVersion(code: Int) {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionCode = code
    }

    /**
     * A new user without membership sees the default nickname, 5G of storage with none used, and
     * the buy-VIP button, and each entry opens its screen. After becoming a member, the VIP line
     * shows an expiry date and its button opens the purchase screen too.
     */
    @Test
    fun meTabShowsProfileVipAndStorageAndOpensEachEntry() {
        val phone = "13570000001"
        TestServer.signIn(phone)
        // var so that mine can be replaced by the member's tab below.
        var (_, mine) = mineTab()
        assertEquals("用户0001", mine.findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals("已用·共5G", mine.findViewById<TextView>(R.id.tvStorageTotal).text.toString())
        assertEquals("0.0G", mine.findViewById<TextView>(R.id.tvStorageSize).text.toString())
        // The avatar from the server (64 px) replaces the placeholder
        idleUntil { (mine.findViewById<ImageView>(R.id.ivAvatar).drawable as? BitmapDrawable)?.bitmap?.width == 64 }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.ivVip).visibility)
        assertEquals(View.INVISIBLE, mine.findViewById<View>(R.id.llVip).visibility)
        // Each click's started screen is read in turn. tvNickname and ivAvatar both lead to
        // editing, and tvDraft is clicked while still GONE, which performClick does not check.
        mapOf(R.id.ivVip to BuyVipActivity::class, R.id.tvIntroduce to SQUseIntroductionActivity::class,
            R.id.tvContactUs to ContactUsActivity::class, R.id.tvPrivacy to CommonWebActivity::class,
            R.id.tvSetting to SettingActivity::class, R.id.tvMyOrder to OrderActivity::class,
            R.id.tvFeedback to FeedbackActivity::class, R.id.tvNickname to EditInfoActivity::class,
            R.id.ivAvatar to EditInfoActivity::class, R.id.tvDraft to TemplateListActivity::class
        ).forEach { (id, screen) ->
            mine.findViewById<View>(id).performClick()
            assertEquals(screen.java.name, nextStarted().component!!.className)
        }

        // makeMember changes the server only; a fresh mineTab fetches the new state.
        server.makeMember(phone)
        mine = mineTab().second
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.llVip).visibility)
        assertEquals(View.INVISIBLE, mine.findViewById<View>(R.id.ivVip).visibility)
        // Any expiry date in yyyy-MM-dd form is accepted.
        assertTrue(mine.findViewById<TextView>(R.id.tvVip).text.matches(Regex("VIP：\\d{4}-\\d\\d-\\d\\d到期")))
        mine.findViewById<View>(R.id.ivAlreadyVip).performClick()
        assertEquals(BuyVipActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun editedProfileAndPickedAvatarAreSavedAndShownOnHomeAndMe() {
        TestServer.signIn("13570000002")
        mineTab().second.findViewById<View>(R.id.tvNickname).performClick()
        val edit = open<EditInfoActivity>(nextStarted())
        edit.findViewById<EditText>(R.id.etNickname).setText("小明")
        edit.findViewById<View>(R.id.rbFemale).performClick()
        edit.findViewById<View>(R.id.tvBirthday).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from 0, so month 4 is May, hence 2018-05-06 below.
            updateDate(2018, 4, 6)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        // The avatar: PhotoDialog's gallery entry opens PictureSelector; the test hands back what the picker would.
        app.grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        edit.findViewById<View>(R.id.ivAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPhoto).performClick()
        // Copies a known image into the cache so its bytes can later be compared with what the
        // server serves.
        val picked = File(context.cacheDir, "avatar.png").apply { writeBytes(File("stubs/server/media/avatar.png").readBytes()) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = picked.path }))
        // headImgUrl is private and read by reflection; it holds the uploaded avatar's URL,
        // recognised by its /files/u path.
        val uploaded = EditInfoActivity::class.java.getDeclaredField("headImgUrl").apply { isAccessible = true }
        idleUntil { (uploaded.get(edit) as String?)?.contains("/files/u") == true }
        // Saved only after the upload, so the new avatar URL goes out with the profile.
        edit.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { edit.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        val (home, mine) = mineTab()
        val user = ZKSpUtil.getInstance().userBean
        assertEquals("小明", mine.findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals("2018-05-06", user.birthday)
        // sex 2 follows from the rbFemale click.
        assertEquals(2, user.sex)
        // Downloads the stored avatar URL and compares its bytes with the picked file, checking
        // the upload end to end.
        assertArrayEquals(picked.readBytes(), URL(user.headImgUrl).readBytes())
        idleUntil { home.findViewById<TextView>(R.id.tvName).text.toString() == "小明" }
    }

    @Test
    fun newerVersionIsOfferedAutomaticallyAndInSettingsAndDownloads() {
        setInstalledVersion(299) // below the server's minAppVersion: the server asks for an alert
        TestServer.signIn("13570000003")
        val home = Robolectric.buildActivity(SQHomeActivity::class.java).setup()
        // The automatic check needs the stored user; on a first run it comes with the same start, so start again.
        idleUntil { ZKSpUtil.getInstance().userBean != null && ZKSpUtil.getInstance().getStringValue("updateInfo").isNotEmpty() }
        // If the alert already came from the first start nothing more is needed; otherwise a
        // second home start runs the check with the stored user.
        if (ShadowAlertDialog.getLatestAlertDialog() == null) Robolectric.buildActivity(SQHomeActivity::class.java).setup()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("发现新版本 v3.1.3", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { app.nextStartedActivity?.action == Intent.ACTION_VIEW } // the installer
        // The download lands in the external cache dir, or the internal one when there is none,
        // under a name carrying the offered version.
        val apk = File(context.externalCacheDir ?: context.cacheDir, "适趣我爱说v3.1.3.apk")
        // Byte equality with the package file the server offers shows the download arrived whole.
        assertArrayEquals(File("stubs/server/media/update.apk").readBytes(), apk.readBytes())

        // 312 is still below 313, the code the next test treats as latest, so settings shows its
        // red point and offers the update again.
        setInstalledVersion(312)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.viewRedPoint).visibility)
        settings.findViewById<View>(R.id.clVersionUpdate).performClick()
        // A new alert, not the one dismissed above, shows that the settings row offers the update
        // itself.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog)
    }

    /**
     * At 313 nothing newer exists: updateInfo is stored empty, settings shows no red point, and
     * the version row answers with a toast.
     */
    @Test
    fun withTheLatestVersionSettingsSaysSo() {
        setInstalledVersion(313)
        TestServer.signIn("13570000004")
        val (_, mine) = mineTab()
        idleUntil { ZKSpUtil.getInstance().getStringValue("updateInfo") == "" }
        mine.findViewById<View>(R.id.tvSetting).performClick()
        val settings = open<SettingActivity>(nextStarted())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.viewRedPoint).visibility)
        settings.findViewById<View>(R.id.clVersionUpdate).performClick()
        assertEquals("已经是最新版了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deviceInfoShowsTheDeviceAndFiveTapsSwitchDraftsAndProxies() {
        TestServer.signIn("13570000005")
        val (_, mine) = mineTab()
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tvDraft).visibility)
        mine.findViewById<View>(R.id.tvSetting).performClick()
        val settings = open<SettingActivity>(nextStarted())
        settings.findViewById<View>(R.id.tvDevices).performClick()
        val info = open<DevicesInfoActivity>(nextStarted())
        val text = { id: Int -> info.findViewById<TextView>(id).text.toString() }
        // The version name comes from the app; the model and release come from Build.
        assertEquals("3.1.2", text(R.id.tvVersionValue))
        assertEquals(android.os.Build.MODEL, text(R.id.tvDevicesTypeValue))
        assertEquals(android.os.Build.VERSION.RELEASE, text(R.id.tvSysVersionValue))
        // Only non-emptiness is checked, as the network text depends on the test environment.
        assertTrue(text(R.id.tvNetworkValue).isNotEmpty())

        // Five taps on the system-version label switch the drafts entry on, as in the lists test.
        repeat(5) { info.findViewById<View>(R.id.tvSysVersionKey).performClick() }
        assertEquals("已显示草稿箱", ShadowToast.getTextOfLatestToast())
        // A fresh me tab shows the entry, so the switch was stored rather than kept in the device
        // screen.
        assertEquals(View.VISIBLE, mineTab().second.findViewById<View>(R.id.tvDraft).visibility)
        // Five taps on the network label store proxies_allowed as true.
        repeat(5) { info.findViewById<View>(R.id.tvNetworkKey).performClick() }
        assertTrue(ZKSpUtil.getInstance().getBooleanValue("proxies_allowed"))
    }

    @Test
    fun feedbackRefusesEmptyTextAndAcceptsText() {
        TestServer.signIn("13570000006")
        mineTab().second.findViewById<View>(R.id.tvFeedback).performClick()
        val feedback = open<FeedbackActivity>(nextStarted())
        // Empty text is refused with a toast that is read right after the click, with no waiting.
        feedback.findViewById<View>(R.id.commitImage).performClick()
        assertEquals("问题描述不能为空，请填写后再提交", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.textInput).setText("录音有杂音")
        feedback.findViewById<View>(R.id.commitImage).performClick()
        // Submitting is asynchronous; time advances 100 ms per check until the screen finishes.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); feedback.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The developer screen fetches another phone's session and saves it as devSid, after which the
     * me tab shows that user; cleaning brings back the signed-in user.
     */
    @Test
    fun devScreenFetchesAnotherUsersSessionAndTheAppThenActsAsThatUser() {
        TestServer.signIn("13570000008")
        // Signed in last, so 0007 is the app's own user; 0008 only needs to exist on the server.
        TestServer.signIn("13570000007")
        val dev = Robolectric.buildActivity(DevActivity::class.java).setup().get() // its Mine entry is hidden
        dev.findViewById<EditText>(R.id.etPhone).setText("13570000008")
        dev.findViewById<View>(R.id.btnGet).performClick()
        val sid = dev.findViewById<EditText>(R.id.etUserId)
        // The fetched value is a cookie string beginning with sid=.
        idleUntil { sid.text.startsWith("sid=") }
        dev.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(sid.text.toString(), ZKSpUtil.getInstance().getStringValue("devSid"))
        // A fresh me tab loads as the user of the saved devSid.
        assertEquals("用户0008", mineTab().second.findViewById<TextView>(R.id.tvNickname).text.toString())

        dev.findViewById<View>(R.id.btnClean).performClick()
        // Clean stores devSid as empty, and the next me tab is back to the app's own user.
        assertEquals("", ZKSpUtil.getInstance().getStringValue("devSid"))
        assertEquals("用户0007", mineTab().second.findViewById<TextView>(R.id.tvNickname).text.toString())
    }
}
