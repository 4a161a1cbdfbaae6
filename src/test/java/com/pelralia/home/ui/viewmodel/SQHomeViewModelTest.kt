package com.pelralia.home.ui.viewmodel

import android.os.Looper
import androidx.activity.ComponentActivity
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.core.http.httpbase.exception.AppException
import com.pelralia.home.bean.SaveData
import com.pelralia.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.net.URI

/** SQHomeViewModel against the backend stand-in: login into loginData, saveRecord's body, the record list. */
@RunWith(RobolectricTestRunner::class)
class SQHomeViewModelTest {

    private val phone = "13900000009"
    private val viewModel = SQHomeViewModel()
    private lateinit var server: StubServer
    private lateinit var owner: ComponentActivity

    @Before
    fun startServer() {
        // APP_HOST is read once per JVM: the first test to load it picks the port.
        if (System.getProperty("zk.host") == null) {
            System.setProperty("zk.host", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        }
        server = StubServer.start(URI(ZKConstant.ZKHost.APP_HOST).port)
        owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun stopServer() = server.stop()

    /** Runs [call] and idles the main looper until [state] receives its result. */
    private fun <T> await(state: ResultStateWrapper<T>, call: () -> Unit): Result<T> {
        var result: Result<T>? = null
        owner.observeState(state) {
            onSuccess { result = Result.success(it) }
            onFailed { result = Result.failure(it) }
        }
        call()
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    /** Asks for a code (its vcid comes back in senCodeData) and logs in with [code] applied to the code sent. */
    private fun login(code: (String) -> String): Result<String> {
        val vcid = await(viewModel.senCodeData) { viewModel.sendCode(phone, "86") }.getOrThrow()
        return await(viewModel.loginData) { viewModel.login(phone, "86", code(server.lastCode(phone)), vcid) }
    }

    @Test
    fun loginWithoutCallbacksReachesLoginData() {
        val refused = login { it.reversed() + "0" }
        assertEquals("验证码错误", (refused.exceptionOrNull() as AppException).errorMsg)
        assertTrue(login { it }.getOrThrow().isNotEmpty())
    }

    @Test
    fun publishedWorkComesBackInTheFirstPageOfRecords() {
        ZKSpUtil.getInstance().setStringValue("sid", "sid=${login { it }.getOrThrow()}")
        val host = server.baseUrl() + "files/"
        val pages = listOf(SaveData(host + "1.mp3", null, host + "1.png", 3), SaveData(host + "2.mp3", null, host + "2.png", 4))
        await(viewModel.saveRecordData) { viewModel.saveRecord("小熊过河", host + "1.png", 2, null, pages) }.getOrThrow()

        val list = await(viewModel.getAllRecordData) { viewModel.getAllRecord(1) }.getOrThrow().list!!
        assertEquals(listOf("小熊过河"), list.map { it.title })
        assertEquals(2, list[0].typeId)
        assertEquals(pages.map { it.picLink to it.audioLink }, list[0].contentList!!.map { it.picLink to it.audioLink })
    }
}
