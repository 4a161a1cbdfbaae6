/*
 * Drives the login and session screens under Robolectric against TestServer. Each test builds an
 * activity, types into its fields and taps, then checks three things: the toast shown, the next
 * activity the app asks to start, and the sid and isLogin values kept by ZKSpUtil. tap and
 * toastAfter advance the main looper before clicking, so taps made one after another still
 * register. detail asks user/getDetail over HTTP with a given cookie, so the server's view of a
 * session is checked apart from the app. The server, the stored preferences and the queue of
 * started activities carry over between steps, which is why that queue is cleared before a start
 * whose target is read.
 */
package com.pelralia.home.ui.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.home.TestServer
import com.pelralia.home.idleUntil
import com.pelralia.home.nextStarted
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Start, log in by SMS code or by account, log out, cancel the account. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    /**
     * Reached through TestServer rather than built per test, so users persist across tests; each
     * test signs in its own phone number to keep them apart.
     */
    private val server = TestServer.server
    /**
     * Shadow of the application, used to read and clear the queue of activity starts the app has
     * requested.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /** A tap after a user's pause: singleClick drops taps within 500 ms of the last. */
    private fun tap(view: View) {
        // One second of looper time puts every tap past that window, even two taps in a row on the
        // same button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * Returns the text of the toast caused by clicking [click]. The reset comes first so that a
     * toast from an earlier step can neither end the wait nor be returned.
     */
    private fun toastAfter(click: View): String {
        ShadowToast.reset()
        tap(click)
        // The toast can follow a server round trip, so the code waits until one exists rather than
        // reading it right after the click.
        idleUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** user/getDetail as seen with [cookie]: the user's id, or the refusal's code. */
    private fun detail(cookie: String): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + "user/getDetail").header("Cookie", cookie).build()
    ).execute().use { JSONObject(it.body!!.string()) }

    /**
     * Walks a first launch. The splash sends the user to phone login, where a wrong code is
     * refused with nothing stored. The issued code stores the session and opens home, every home
     * tab builds, and a second splash start skips login.
     */
    @Test
    fun freshStartLogsInWithSmsCodeAndOpensHome() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // With no session stored yet, the splash is expected to start the phone login screen.
        val toLogin = nextStarted()
        assertEquals(LoginPhoneActivity::class.java.name, toLogin.component!!.className)

        // Built from the intent the splash sent, so it receives whatever extras the splash put
        // there.
        val login = Robolectric.buildActivity(LoginPhoneActivity::class.java, toLogin).setup().get()
        val phone = "13700000001"
        login.findViewById<EditText>(R.id.etPhone).setText(phone)
        assertEquals("验证码已发送", toastAfter(login.findViewById(R.id.tvGetCode)))
        // Picks a code that is surely wrong: 000000, unless that is the code the server just
        // issued for this phone, in which case 111111. For example, if lastCode returns 000000 the
        // field gets 111111.
        login.findViewById<EditText>(R.id.etCode).setText("000000".takeIf { it != server.lastCode(phone) } ?: "111111")
        assertEquals("验证码错误", toastAfter(login.findViewById(R.id.tvLogin)))
        // A refused code must leave the screen open and no sid stored.
        assertTrue(!login.isFinishing && ZKSpUtil.getInstance().getStringValue("sid").isNullOrEmpty())
        // Now the code the server actually issued for this phone.
        login.findViewById<EditText>(R.id.etCode).setText(server.lastCode(phone))
        tap(login.findViewById(R.id.tvLogin))
        // The screen finishes once the server accepts the code; waiting for that avoids reading
        // the started-activity queue before the home start is in it.
        idleUntil { login.isFinishing }
        val toHome = nextStarted()
        assertEquals(SQHomeActivity::class.java.name, toHome.component!!.className)
        assertTrue(ZKSpUtil.getInstance().getBooleanValue("isLogin"))

        val home = Robolectric.buildActivity(SQHomeActivity::class.java, toHome).setup().get()
        // The home tab lists the new user's works from the server: none yet; the user's details arrive too.
        idleUntil { home.findViewById<View>(R.id.ivEmptyTips).visibility == View.VISIBLE && ZKSpUtil.getInstance().userBean != null }
        val pager = home.findViewById<ViewPager2>(R.id.homeViewPager)
        // Clicking the other three tabs in order must move the pager to pages 1, 2 and 3 (index i
        // + 1), since page 0 is the home tab already shown.
        listOf(R.id.llAchievement, R.id.llWork, R.id.llMine).forEachIndexed { i, tab ->
            home.findViewById<View>(tab).performClick()
            idleUntil { pager.currentItem == i + 1 }
        }
        // Four fragments, each with a created view, show that every tab was actually built and not
        // only selected.
        assertTrue(home.supportFragmentManager.fragments.size == 4 && home.supportFragmentManager.fragments.all { it.view != null })

        // With the session stored, the next start goes straight home.
        app.clearNextStartedActivities()
        // The queue was cleared just above, so the start read next can only come from this splash.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(SQHomeActivity::class.java.name, nextStarted().component!!.className)
    }

    /**
     * Account login checks its fields in order: empty account, then empty password, then a wrong
     * password, each with its own toast. Only the right password opens home.
     */
    @Test
    fun accountLoginChecksItsFieldsAndOpensHome() {
        val login = Robolectric.buildActivity(LoginAccountActivity::class.java).setup().get()
        // With both fields empty only the account message appears, so the account is checked
        // first.
        assertEquals("账号不能为空", toastAfter(login.findViewById(R.id.ivLogin)))
        login.findViewById<EditText>(R.id.etAccount).setText("13800000001")
        assertEquals("密码不能为空", toastAfter(login.findViewById(R.id.ivLogin)))
        // A password one character short of the one that succeeds below, so the server refuses it.
        login.findViewById<EditText>(R.id.etPassword).setText("story12")
        assertEquals("账号或密码错误", toastAfter(login.findViewById(R.id.ivLogin)))
        login.findViewById<EditText>(R.id.etPassword).setText("story123")
        tap(login.findViewById(R.id.ivLogin))
        assertEquals(SQHomeActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(null, app.nextStartedActivity) // once, though the first tap failed
        // The sid the app stored, sent as the Cookie header unchanged, must be accepted by the
        // server: responseCode 0.
        assertEquals(0, detail(ZKSpUtil.getInstance().getStringValue("sid")!!).getInt("responseCode"))
    }

    /**
     * Runs the same flow twice for one phone, logging out on the first pass and cancelling the
     * account on the second. Both paths confirm a dialog, finish the account screen, open phone
     * login and clear the stored session.
     */
    @Test
    fun logoutAndCancelReturnToTheLoginScreen() {
        val phone = "13700000002"
        for (cancel in listOf(false, true)) {
            // signIn's result, prefixed with sid=, is the cookie that detail sends.
            val sid = "sid=" + TestServer.signIn(phone)
            // The user's id before the account is cancelled, kept for comparison with the id a
            // fresh sign-in gets.
            val userId = detail(sid).getJSONObject("data").getInt("id")
            // The home tab stores the user the account screen shows.
            Robolectric.buildActivity(SQHomeActivity::class.java).setup()
            idleUntil { ZKSpUtil.getInstance().userBean != null }
            val account = Robolectric.buildActivity(AccountManagerActivity::class.java).setup().get()
            // Cleared after the screens are built, so only the start caused by the confirmation is
            // read below.
            app.clearNextStartedActivities()
            assertEquals(phone, account.findViewById<TextView>(R.id.tvPhone).text.toString())
            // baseTvRight leads to cancelling and tvLogout to logging out; each one opens a
            // confirmation dialog.
            account.findViewById<View>(if (cancel) R.id.baseTvRight else R.id.tvLogout).performClick()
            // Confirms the latest dialog, which is the one that click just opened.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).performClick()
            idleUntil { account.isFinishing }
            assertEquals(LoginPhoneActivity::class.java.name, nextStarted().component!!.className)
            // Both paths must clear sid and isLogin, so the next splash start goes to login
            // instead of home.
            assertTrue(ZKSpUtil.getInstance().getStringValue("sid").isNullOrEmpty() && !ZKSpUtil.getInstance().getBooleanValue("isLogin"))
            if (cancel) {
                // The server deleted the user: the old session is refused and a new login makes a new user.
                assertNotEquals(0, detail(sid).getInt("responseCode"))
                assertNotEquals(userId, detail("sid=" + TestServer.signIn(phone)).getJSONObject("data").getInt("id"))
            }
        }
    }
}
