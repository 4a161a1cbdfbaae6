package com.pelralia.home.ui.viewmodel

import androidx.activity.ComponentActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.core.http.httpbase.exception.AppException
import com.pelralia.home.TestServer
import com.pelralia.home.bean.SaveData
import com.pelralia.home.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** SQHomeViewModel against the backend stand-in: login into loginData, saveRecord's body, the record list. */
@RunWith(RobolectricTestRunner::class)
class SQHomeViewModelTest {

    private val phone = "13900000009"
    private val viewModel = SQHomeViewModel()
    private val server = TestServer.server
    private lateinit var owner: ComponentActivity

    @Before
    fun setUp() {
        owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    /** Runs [call] and idles the main looper until [state] receives its result. */
    private fun <T> await(state: ResultStateWrapper<T>, call: () -> Unit): Result<T> {
        var result: Result<T>? = null
        owner.observeState(state) {
            onSuccess { result = Result.success(it) }
            onFailed { result = Result.failure(it) }
        }
        call()
        idleUntil { result != null }
        return result!!
    }

    /** Asks for a code (its vcid comes back in sendCodeData) and logs in with [code] applied to the code sent. */
    private fun login(code: (String) -> String): Result<String> {
        val vcid = await(viewModel.sendCodeData) { viewModel.sendCode(phone, "86") }.getOrThrow()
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
        val files = server.baseUrl() + "files/"
        val pages = listOf(SaveData(files + "1.mp3", null, files + "1.png", 3), SaveData(files + "2.mp3", null, files + "2.png", 4))
        await(viewModel.saveRecordData) { viewModel.saveRecord("小熊过河", files + "1.png", 2, null, pages) }.getOrThrow()

        val list = await(viewModel.getAllRecordData) { viewModel.getAllRecord(1) }.getOrThrow().list!!
        assertEquals(listOf("小熊过河"), list.map { it.title })
        assertEquals(2, list[0].typeId)
        assertEquals(pages.map { it.picLink to it.audioLink }, list[0].contentList!!.map { it.picLink to it.audioLink })
    }
}
