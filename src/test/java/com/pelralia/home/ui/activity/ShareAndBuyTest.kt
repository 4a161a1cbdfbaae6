/*
 * Robolectric tests for sharing works, buying VIP, the order list and the privacy and contact
 * pages. Screens that a click starts are caught with nextStarted and built by open, which first
 * checks that the intent targets the expected class. Server data is created with call, which sends
 * the session cookie stored by sign-in. Lists are read with row once their replies are bound.
 * Share and payment links are checked by decoding the QR bitmap each screen shows with ZXing.
 */
package com.pelralia.home.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.home.TestServer
import com.pelralia.home.idleUntil
import com.pelralia.home.nextStarted
import com.pelralia.home.refused
import com.pelralia.home.ui.fragment.ExcellentFragment
import com.pelralia.home.ui.fragment.MainFragment
import com.pelralia.home.ui.fragment.MineFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Share without WeChat, buy VIP without WeChat, my orders, the web and contact pages. */
@RunWith(RobolectricTestRunner::class)
class ShareAndBuyTest {
    /**
     * The application's shadow, used to clear and read started activities.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * A click that navigates elsewhere fails at this assertion rather than inside an unexpected
     * activity. component!! assumes an explicit intent.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The home shell of [phone] signed in, on tab [tab] (its tab view). */
    private fun home(phone: String, tab: Int = R.id.llHome): SQHomeActivity {
        // Signing in comes first, because the home shell reads the stored session as it is set up.
        TestServer.signIn(phone)
        return Robolectric.buildActivity(SQHomeActivity::class.java).setup().get().also { it.findViewById<View>(tab).performClick() }
    }

    private inline fun <reified F : Fragment> SQHomeActivity.fragment(): View {
        // Fragments appear asynchronously, and only once one has a view can lists be looked up in
        // it.
        idleUntil { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.first { it is F }.requireView()
    }

    /** The first row of view type [layout] (BRV's layout id) in the list under [root], once the server's reply fills it. */
    private fun row(root: View, layout: Int): View {
        val list = root.findViewById<RecyclerView>(R.id.mRecyclerView)
        var row: View? = null
        idleUntil {
            // Scans adapter positions for the first whose view type equals the layout id and
            // scrolls there so the row gets bound. For example, with a header at 0 and item_home
            // at 1, it scrolls to 1 and waits for that holder.
            val position = (0 until (list.adapter?.itemCount ?: 0)).firstOrNull { list.adapter!!.getItemViewType(it) == layout }
            position?.let { list.scrollToPosition(it); row = list.findViewHolderForAdapterPosition(it)?.itemView }
            row != null
        }
        return row!!
    }

    /** Calls the stand-in with the stored session, as the app's HTTP layer does; returns the envelope's data. */
    private fun call(path: String, json: String? = null): Any {
        val request = Request.Builder().url(TestServer.server.baseUrl() + path)
            .header("Cookie", ZKSpUtil.getInstance().getStringValue("sid"))
        json?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body!!.string()).get("data") }
    }

    private fun qrText(image: ImageView): String {
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Reads the ARGB pixels into ZXing's luminance source. QRCodeReader.decode throws
        // NotFoundException when no code is found, and the drawable must be a BitmapDrawable.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** Share, then 微信好友 in the sheet: without WeChat a QR code page shows the work's share URL. */
    private fun shareShowsQrCode(share: View, id: Int) {
        share.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvFriend).performClick()
        val qr = open<ShowQRCodeActivity>(nextStarted())
        // The decoded text must be the app host constant joined with the share page and the work's
        // id.
        assertEquals("${ZKConstant.ZKHost.APP_HOST}page/audioRecordShare.html?recordingId=$id", qrText(qr.findViewById(R.id.ivImg)))
    }

    @Test
    fun shareFromEachPlaceShowsQrCodeOfShareUrl() {
        TestServer.signIn("13550000001")
        val pic = "${TestServer.server.baseUrl()}files/page1.png"
        // Here typeId is sent as a string and contentList as a JSON-encoded string, not the array
        // that PracticeTest sends. The data returned is the new work's id.
        val work = call("record/saveRecord", """{"title":"分享的作品","cover":"$pic","typeId":"1","trainJson":"",
            "contentList":"[{\"picLink\":\"$pic\",\"audioLink\":\"${TestServer.server.baseUrl()}files/silence.mp3\",\"describe\":\"\",\"readTime\":1}]"}""")
        val home = home("13550000001")
        val main = home.fragment<MainFragment>()
        // My work on the home list
        shareShowsQrCode(row(main, R.layout.item_home).findViewById(R.id.flShare), work as Int)
        // The category examples
        row(main, R.layout.header_read_stories).findViewById<View>(R.id.ivClassify).performClick()
        val showList = row(open<SQShowListActivity>(nextStarted()).window.decorView, R.layout.item_excellent_list)
        // Opening a list item starts a player whose id extra is the work shared from the same row.
        showList.findViewById<View>(R.id.itemView).performClick()
        shareShowsQrCode(showList.findViewById(R.id.tvShare), nextStarted().getIntExtra("id", 0))
        // The excellent works tab
        home.findViewById<View>(R.id.llWork).performClick()
        val excellent = row(home.fragment<ExcellentFragment>(), R.layout.item_excellent_list)
        excellent.findViewById<View>(R.id.itemView).performClick()
        shareShowsQrCode(excellent.findViewById(R.id.tvShare), nextStarted().getIntExtra("id", 0))
        // A story in the player, then, played to its end (the player's completion callback), its end screen
        row(main, R.layout.header_read_stories).findViewById<View>(R.id.ivReadStories).performClick()
        row(open<SQLookStoryActivity>(nextStarted()).window.decorView, R.layout.item_story).findViewById<View>(R.id.itemView).performClick()
        val storyPlay = nextStarted()
        val story = open<SQFullPlayActivity>(storyPlay)
        // The share button is tried only after the detail has arrived, so the share uses a loaded
        // story.
        idleUntil { story.findViewById<View>(R.id.ivType).isShown } // the story's detail has arrived
        shareShowsQrCode(story.findViewById(R.id.tvShare), storyPlay.getIntExtra("id", 0))
        // idleUntil repeats the completion callback until the player finishes and starts its end
        // screen.
        idleUntil { story.onCompletion(null); story.isFinishing }
        val end = open<SQPlayEndActivity>(nextStarted())
        // The end screen shares the same story id as the player did.
        shareShowsQrCode(end.findViewById(R.id.tvShare), storyPlay.getIntExtra("id", 0))
    }

    @Test
    fun buyVipNeedsAgreementThenShowsPayQrCodeAndStaysUnpaid() {
        val phone = "13550000002"
        home(phone, R.id.llMine).fragment<MineFragment>().findViewById<View>(R.id.ivVip).performClick()
        val vip = open<BuyVipActivity>(nextStarted())
        // The goods list holds one item, whose price fills the price text.
        idleUntil { vip.findViewById<RecyclerView>(R.id.rvGoods).childCount == 1 }
        assertEquals("现价198/年", vip.findViewById<TextView>(R.id.tvCurrentPrice).text.toString())
        vip.findViewById<View>(R.id.okBtn).performClick()
        // Without the agreement box ticked, ok only toasts.
        assertEquals("请先勾选同意用户协议&隐私政策", ShadowToast.getTextOfLatestToast())
        vip.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // okBtn takes one click per half second
        vip.findViewById<View>(R.id.okBtn).performClick()
        // Confirming opens the pay-code screen, which shows the goods' title, detail and price.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).performClick()
        val pay = open<ShowQRCodePayActivity>(nextStarted())
        assertEquals("年度会员", pay.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("一年内不限次数创作、阶段训练和周末练习", pay.findViewById<TextView>(R.id.tvDetail).text.toString())
        assertEquals("198元", pay.findViewById<TextView>(R.id.tvPrice).text.toString())
        // The pay QR code carries the goods id and the user's phone.
        assertEquals("https://app.example/audiorecord/page/classBuyFormal.html?goodsId=1&phone=$phone", qrText(pay.findViewById(R.id.ivImg)))
        // Showing the code pays nothing, so the user detail still reports valid 1, the unpaid
        // state.
        assertEquals(1, (call("user/getDetail") as JSONObject).getInt("valid"))

        // With the goods refused, the screen says why and confirming buys nothing.
        refused {
            val none = Robolectric.buildActivity(BuyVipActivity::class.java).setup().get()
            // With the goods refused, the screen answers with the login toast instead of a goods
            // list.
            idleUntil { ShadowToast.getTextOfLatestToast() == "请先登录" }
            none.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
            // Cleared so the null check below only sees what the confirm click starts.
            app.clearNextStartedActivities()
            none.findViewById<View>(R.id.okBtn).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).performClick()
            // With no goods loaded, confirming toasts and starts nothing.
            assertEquals("暂无可购买的会员", ShadowToast.getTextOfLatestToast())
            assertEquals(null, app.nextStartedActivity)
        }
    }

    @Test
    fun myOrdersListsTheServersOrdersWithTheirStates() {
        TestServer.signIn("13550000003")
        // An order created through the API and never paid.
        val order = call("pay/wx/app/createOrder?goodsId=1") as JSONObject
        home("13550000003", R.id.llMine).fragment<MineFragment>().findViewById<View>(R.id.tvMyOrder).performClick()
        val row = row(open<OrderActivity>(nextStarted()).window.decorView, 0) // OrderAdapter's one view type
        // The row shows the order's number, the goods name and price, and the failed and unpaid
        // state texts of an unpaid order.
        assertEquals(order.getString("userOrderNo"), row.findViewById<TextView>(R.id.num_tv).text.toString())
        assertEquals("年度会员", row.findViewById<TextView>(R.id.name_tv).text.toString())
        assertEquals("购买失败", row.findViewById<TextView>(R.id.order_status_tv).text.toString())
        assertEquals("未支付", row.findViewById<TextView>(R.id.study_tv).text.toString())
        assertEquals("198元", row.findViewById<TextView>(R.id.money_tv).text.toString())
    }

    @Test
    fun privacyAndContactPagesOpen() {
        val mine = home("13550000004", R.id.llMine).fragment<MineFragment>()
        mine.findViewById<View>(R.id.tvPrivacy).performClick()
        val web = open<CommonWebActivity>(nextStarted())
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.baseTvTitle).text.toString())
        // ShadowWebView's lastLoadedUrl shows which page the web screen loaded for privacy.
        assertEquals("https://static.example/web/html/privacy.html", shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        // The Mine fragment's view is still live after the web screen opened, so the contact row
        // is clicked on it directly.
        mine.findViewById<View>(R.id.tvContactUs).performClick()
        assertEquals("联系我们", open<ContactUsActivity>(nextStarted()).findViewById<TextView>(R.id.baseTvTitle).text.toString())
    }
}
