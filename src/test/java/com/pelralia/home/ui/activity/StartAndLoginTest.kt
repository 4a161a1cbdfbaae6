package com.pelralia.home.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.pelralia.home.R
import com.pelralia.home.TestServer
import com.pelralia.home.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J1, J2: a fresh start routes to the phone login; a code from the server logs in and opens the home shell. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    private val server = TestServer.server
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        idleUntil { app.nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun freshStartLogsInWithSmsCodeAndOpensHome() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val toLogin = nextStarted()
        assertEquals(LoginPhoneActivity::class.java.name, toLogin.component!!.className)

        val login = Robolectric.buildActivity(LoginPhoneActivity::class.java, toLogin).setup().get()
        val phone = "13700000001"
        login.findViewById<EditText>(R.id.etPhone).setText(phone)
        login.findViewById<View>(R.id.tvGetCode).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        login.findViewById<EditText>(R.id.etCode).setText(server.lastCode(phone))
        login.findViewById<View>(R.id.tvLogin).performClick()
        idleUntil { login.isFinishing }
        val toHome = nextStarted()
        assertEquals(SQHomeActivity::class.java.name, toHome.component!!.className)

        val home = Robolectric.buildActivity(SQHomeActivity::class.java, toHome).setup().get()
        // The home tab lists the new user's works from the server: none yet.
        idleUntil { home.findViewById<View>(R.id.ivEmptyTips).visibility == View.VISIBLE }
        val pager = home.findViewById<ViewPager2>(R.id.homeViewPager)
        listOf(R.id.llAchievement, R.id.llWork, R.id.llMine).forEachIndexed { i, tab ->
            home.findViewById<View>(tab).performClick()
            idleUntil { pager.currentItem == i + 1 }
        }
        assertTrue(home.supportFragmentManager.fragments.size == 4 && home.supportFragmentManager.fragments.all { it.view != null })
    }
}
