/*
 * Shared support for tests whose screens talk to StubServer over real HTTP. TestServer starts the
 * server once per JVM on first use and signs users in through its endpoints. api calls the server
 * directly with a user's session cookie. nextStarted, idleUntil, refused and refusedLoadMoreStops
 * help a test wait for, and drive, replies that arrive on other threads.
 */
package com.pelralia.home

import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout
import com.pelralia.server.StubServer
import com.scwang.smart.refresh.layout.constant.RefreshState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration

/** The test JVM's one backend stand-in, at APP_HOST (surefire points zk.host at a free port). */
object TestServer {
    /**
     * The port is taken from APP_HOST so that the app's requests and these helpers reach the same
     * server; lazy starts it only once.
     */
    val server: StubServer by lazy { StubServer.start(URI(ZKConstant.ZKHost.APP_HOST).port) }

    /** Logs [phone] in through the stand-in's own endpoints and stores the session as the login screen does. */
    fun signIn(phone: String): String {
        val vcid = post("account/sendCode", """{"phoneNumber":"$phone","countryCode":"86"}""")
        val token = post("account/login",
            """{"phoneNumber":"$phone","countryCode":"86","verifyCode":"${server.lastCode(phone)}","vcid":"$vcid"}""")
        ZKSpUtil.getInstance().setBooleanValue("isLogin", true)
        // The token is stored with the sid= prefix because the stored sid is what goes out as the
        // Cookie header, as RequestTest's cookie test shows.
        ZKSpUtil.getInstance().setStringValue("sid", "sid=$token")
        return token
    }

    private fun post(path: String, json: String): String {
        val request = Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getString("data") }
    }
}

/** Calls the stand-in as the app's HTTP layer does, with [token]'s session (a POST of [json] when given); returns the envelope's data. */
fun api(token: String, path: String, json: String? = null): Any {
    val request = Request.Builder().url(TestServer.server.baseUrl() + path).header("Cookie", "sid=$token")
        .apply { if (json != null) post(json.toRequestBody("application/json".toMediaType())) }.build()
    // data is returned as whatever JSON type it holds, such as a JSONObject, a JSONArray or a
    // number, for the caller to cast.
    return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).get("data") }
}

/** The next activity started, skipping others (the new-user guide) when [cls] is given. */
fun nextStarted(cls: Class<*>? = null): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    // Each attempt pops started intents until one matches, so non-matching starts are consumed and
    // dropped. When nothing is queued yet, the sequence ends on null and the looper is idled
    // again.
    idleUntil { generateSequence { app.nextStartedActivity }.firstOrNull { cls == null || it.component?.className == cls.name }.also { intent = it } != null }
    return intent!!
}

/** Idles the main looper until [done]: the real HTTP replies arrive on other threads. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        // Throws IllegalStateException after 10 s. Because done is checked before every idle, a
        // condition that is already true returns at once.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Runs [block] while the stored session is one the stand-in refuses (its requests fail), then puts it back. */
fun refused(block: () -> Unit) {
    val sid = ZKSpUtil.getInstance().getStringValue("sid")
    ZKSpUtil.getInstance().setStringValue("sid", "sid=refused")
    try { block() } finally { ZKSpUtil.getInstance().setStringValue("sid", sid) }
}

/** A load-more under [screen] (or [screen] itself) that the stand-in refuses: its spinner still stops. */
fun refusedLoadMoreStops(screen: View) = refused {
    val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    // check fails if autoLoadMore did not begin a load. Each pass advances the clock by 100 ms, so
    // the layout's delayed finish can run before the state is read.
    check(refresh.autoLoadMore())
    idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); refresh.state == RefreshState.None }
}
