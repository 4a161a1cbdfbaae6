/*
 * Drives ZKBaseViewModel.request end to end against a MockWebServer. A probe view model fetches an
 * absolute URL through ZKHttpApi, and an activity observes its ResultStateWrapper, recording each
 * onSuccess or onFailed as a string in results. The HTTP call completes off the main thread while
 * the callbacks arrive through the main looper, so every request is followed by awaitResults. The
 * server hands out replies in the order they were enqueued.
 */
package com.pelralia.common

import android.os.Looper
import androidx.activity.ComponentActivity
import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.ext.observeState
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.core.http.httpbase.ResultStateWrapper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET
import retrofit2.http.Url
import java.net.InetAddress

/** request -> ZKHttpApi -> observeState against a local server. */
@RunWith(RobolectricTestRunner::class)
class RequestTest {

    interface Api {
        @GET
        suspend fun probe(@Url url: String): ZKResponse<Any>
    }

    class ProbeViewModel : ZKBaseViewModel<ZKBaseModel>() {
        val probeData = ResultStateWrapper<Any>()
        lateinit var url: String
        fun probe() = request({ ZKHttpApi.INSTANCE.getApi(Api::class.java).probe(url) }, probeData)
    }

    private val server = MockWebServer()
    private val viewModel = ProbeViewModel()
    private val results = mutableListOf<String>()

    @Before
    fun startServer() {
        // An absolute @Url: the test's server, whatever APP_HOST the JVM's other tests use.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        viewModel.url = server.url("probe").toString()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.observeState(viewModel.probeData) {
            onSuccess { results += "success:$it" }
            onFailed { results += "failed:${it.errorMsg}" }
        }
    }

    @After
    fun stopServer() = server.shutdown()

    private fun reply(json: String) = server.enqueue(MockResponse().setBody(json))

    /**
     * Drains the main looper every 5 ms until count results exist or 10 s pass. It never fails by
     * itself, so a timeout shows up as a failing assertion.
     */
    private fun awaitResults(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (results.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun responseCodeDecidesBetweenOnSuccessAndOnFailed() {
        reply("""{"responseCode":0,"responseMsg":"","data":"ok"}""")
        reply("""{"responseCode":0,"responseMsg":""}""")
        reply("""{"responseCode":1001,"responseMsg":"请先登录","data":null}""")
        // Each probe waits for its own result before the next one starts, which keeps results in
        // the same order as the replies.
        repeat(3) { viewModel.probe(); awaitResults(it + 1) }
        // Data-less success (saveRecord) still reaches onSuccess.
        assertEquals(listOf("success:ok", "success:kotlin.Unit", "failed:请先登录"), results)

        // The callback form hands over the whole reply and leaves the code to its caller.
        reply("""{"responseCode":1001,"responseMsg":"请先登录"}""")
        viewModel.request({ ZKHttpApi.INSTANCE.getApi(Api::class.java).probe(viewModel.url) }, { results += "whole:${it.responseCode}" })
        awaitResults(4)
        assertEquals("whole:1001", results[3])
    }

    @Test
    fun networkFailureReachesOnFailed() {
        // With the server shut down, the connection fails before any reply arrives, and request
        // reaches onFailed with the fixed network-failure message.
        server.shutdown()
        viewModel.probe()
        awaitResults(1)
        assertEquals(listOf("failed:网络连接失败，请稍后重试"), results)
    }

    @Test
    fun storedSidOrDevSidGoesOutAsCookie() {
        ZKSpUtil.getInstance().setStringValue("sid", "sid=token1")
        // A non-empty devSid is sent in place of the stored sid: the empty devSid sends
        // sid=token1, while sid=dev2 replaces it. takeRequest returns the recorded requests in the
        // order they arrived.
        val cookies = listOf("", "sid=dev2").mapIndexed { i, devSid ->
            ZKSpUtil.getInstance().setStringValue("devSid", devSid)
            reply("""{"responseCode":0,"responseMsg":"","data":1}""")
            viewModel.probe()
            awaitResults(i + 1)
            server.takeRequest().getHeader("Cookie")
        }
        assertEquals(listOf("sid=token1", "sid=dev2"), cookies)
    }
}
