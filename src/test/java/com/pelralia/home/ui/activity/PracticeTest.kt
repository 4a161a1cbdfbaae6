/*
 * Robolectric tests that drive the home screen, the day-by-day practice activity with its stage
 * and weekend StageTrainingFragment pages, the explanation video and the achievement tab against
 * TestServer. Each test signs in its own phone number, so records saved by other tests never reach
 * its lists. Server state is created first through the API (sign-in, makeMember, practised). The
 * home screen is built only after that, because it reads the user detail when it is created.
 * Robolectric does not launch activities started by clicks, so each test catches the intent with
 * nextStarted and builds the activity from it. idleUntil is used wherever a server reply or a
 * lazily created page must arrive first.
 */
package com.pelralia.home.ui.activity

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.othershe.calendarview.utils.CalendarUtil
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.home.TestServer
import com.pelralia.home.api
import com.pelralia.home.idleUntil
import com.pelralia.home.nextStarted
import com.pelralia.home.ui.dialog.ImageCaptionUpdateDialog
import com.pelralia.home.ui.dialog.PracticeDialog
import com.pelralia.home.ui.fragment.StageTrainingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Day-by-day practice behind the VIP gate, its explanation video and the home pop-ups. */
@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    /**
     * TestServer's single shared server; test isolation rests on the distinct phone numbers, not
     * on resetting it.
     */
    private val server = TestServer.server
    /**
     * The application's shadow, kept for latestPopupWindow in pickType.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /** Opens the home tab for [phone] and waits for its user detail. */
    private fun home(phone: String) = Robolectric.buildActivity(SQHomeActivity::class.java).setup().also {
        // Both conditions are needed: the stored user bean may still hold the previous sign-in,
        // and clicking before ivDayByDay is inflated would act on nothing.
        idleUntil { ZKSpUtil.getInstance().userBean?.phoneNumber == phone && it.get().findViewById<View>(R.id.ivDayByDay) != null }
    }

    /** A record (a finished practice step when [trainId] > 0), saved through the server's API as the publish screen saves it. */
    private fun practised(token: String, trainId: Int, seconds: Int = 30) {
        // trainJson is a JSON string holding JSON, so its inner quotes reach the body escaped.
        // trainId 4 becomes "trainJson":"{\"trainId\":4}", while trainId 0 leaves it empty, a
        // plain record with no step. seconds becomes the page's readTime.
        val body = """{"title":"练习","cover":"","typeId":1,"trainJson":"${if (trainId > 0) "{\\\"trainId\\\":$trainId}" else ""}",
            "contentList":[{"picLink":"p.png","audioLink":"a.mp3","readTime":$seconds}]}"""
        api(token, "record/saveRecord", body)
    }

    /**
     * findViewHolderForAdapterPosition returns null until the server's data has been bound and row
     * i laid out, so it waits before the non-null read below.
     */
    private fun row(list: RecyclerView, i: Int): View {
        idleUntil { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Pages are fragments created lazily, so the list is re-read on every poll. A page counts only
     * once its view exists, because the RecyclerView is looked up in it. Here type 0 is the stage
     * page and 1 the weekend page.
     */
    private fun page(activity: DayByDayActivity, practiceType: Int): RecyclerView {
        val pages = { activity.supportFragmentManager.fragments.filterIsInstance<StageTrainingFragment>() }
        idleUntil { pages().any { it.practiceType == practiceType && it.view != null } }
        return pages().first { it.practiceType == practiceType }.requireView().findViewById(R.id.mRecyclerView)
    }

    /**
     * The toast is read with no idling in between, so this only passes when the click shows the
     * toast synchronously.
     */
    private fun clickFor(view: View, toast: String) {
        view.performClick()
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
    }

    /** An unpaid user is sent to buy VIP; a member then gets the practice pop-up, which leads to the practice. */
    @Test
    fun dayByDayIsGatedAndTheMembersPopUpIsClosedOnTheServer() {
        // This user is never made a member, so ivDayByDay must lead to BuyVipActivity.
        val phone = "13560000001"
        TestServer.signIn(phone)
        val home = home(phone)
        home.get().findViewById<View>(R.id.ivDayByDay).performClick()
        nextStarted(BuyVipActivity::class.java)

        // A member's first home detail brings the pop-up (later ones leave it to the new-user guide header).
        server.makeMember(phone)
        Robolectric.buildActivity(SQHomeActivity::class.java).setup()
        idleUntil { ShadowDialog.getLatestDialog() is PracticeDialog }
        val popUp = ShadowDialog.getLatestDialog()
        assertTrue(popUp.findViewById<TextView>(R.id.tvContent).text.contains("第1周阶段训练"))
        popUp.findViewById<View>(R.id.tvCancel).performClick()
        // The getIntExtra default is 0, so an intent that lacks the type extra also fails this
        // check.
        assertEquals(1, nextStarted(DayByDayActivity::class.java).getIntExtra("type", 0))

        // Closed on the server: the next home brings the weekly updates pop-up instead.
        Robolectric.buildActivity(SQHomeActivity::class.java).setup()
        idleUntil { ShadowDialog.getLatestDialog() is ImageCaptionUpdateDialog }
        assertEquals("本周看图说话练习已更新", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text)
    }

    /**
     * The order matters: the records must exist on the server before the home and the day-by-day
     * screen load their steps. The controller is returned so that tests can pause and resume the
     * activity.
     */
    private fun dayByDay(phone: String, vararg done: Int): ActivityController<DayByDayActivity> {
        val token = TestServer.signIn(phone)
        server.makeMember(phone)
        done.forEach { practised(token, it) }
        home(phone).get().findViewById<View>(R.id.ivDayByDay).performClick()
        return Robolectric.buildActivity(DayByDayActivity::class.java, nextStarted(DayByDayActivity::class.java)).setup()
    }

    /** Both pages list the server's steps with their lock and done states; the menu switches the train type. */
    @Test
    fun pagesShowLockAndDoneStatesAndTheMenuSwitchesType() {
        // Records for steps 1 and 4 are saved. On the stage page, row 1 then shows no mask while
        // row 2 stays masked.
        val activity = dayByDay("13560000002", 1, 4).get()
        val stage = page(activity, 0)
        assertEquals(View.GONE, row(stage, 1).findViewById<View>(R.id.ivMask).visibility)
        // An unmasked row still refuses speak until its video has been watched.
        clickFor(row(stage, 1).findViewById(R.id.speakStory), "请先观看视频讲解后再尝试")
        val mask = row(stage, 2).findViewById<View>(R.id.ivMask)
        assertEquals(View.VISIBLE, mask.visibility)
        // The mask itself takes the click and answers with the previous-step toast.
        clickFor(mask, "请先完成上一步的内容")

        // The type picked before the weekend page is first shown reaches that page too.
        pickType(activity, 1)
        assertEquals("讲故事", activity.findViewById<TextView>(R.id.tvTopTrainTypeName).text)
        activity.findViewById<View>(R.id.weekendPracticeNoSelected).performClick()
        // The weekend page is created only now, after type 1 was picked, so it must start with
        // that type's single item.
        val weekend = page(activity, 1)
        idleUntil { weekend.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvContent)?.text == "周末：编个新结尾" }
        assertEquals(1, weekend.adapter!!.itemCount)

        pickType(activity, 0)
        // Switching back to type 0 refreshes the weekend page that already exists, giving two
        // rows: row 0 done (read mark shown) and row 1 not.
        idleUntil { weekend.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, row(weekend, 0).findViewById<View>(R.id.ivReadState).visibility)
        assertEquals(View.GONE, row(weekend, 1).findViewById<View>(R.id.ivReadState).visibility)
        // The call comes after the assertions, so the test only checks that an empty list leaves
        // the activity running.
        activity.initMenu(emptyList()) // a server with no train types: no pages, no crash
    }

    private fun pickType(activity: DayByDayActivity, index: Int) {
        // Advances the main looper clock by one second before the click, so delayed work posted
        // earlier runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.ivTopMenu).performClick()
        // The type menu is a PopupWindow, reached through the shadow application's latest one.
        val menu = app.latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvList)
        row(menu, index).findViewById<View>(R.id.clMain).performClick()
    }

    /** Leaving the video early warns and keeps "speak" locked; the player's completion opens it. */
    @Test
    fun watchedVideoOpensTheStepsSpeak() {
        val dayByDay = dayByDay("13560000003", 1)
        val activity = dayByDay.get()
        val stage = page(activity, 0)
        // Row 1's video button must carry trainId 2, the step after the finished step 1.
        row(stage, 1).findViewById<View>(R.id.ivExplanationVideo).performClick()
        val toVideo = nextStarted(ExplanationVideoActivity::class.java)
        assertEquals(2, toVideo.getIntExtra("trainId", 0))

        val video = Robolectric.buildActivity(ExplanationVideoActivity::class.java, toVideo).setup().get()
        // Back before the end shows a warning dialog and keeps the activity open.
        video.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing && !video.isFinishing)
        val player = video.findViewById<cn.jzvd.Jzvd>(R.id.jzvdStd)
        // mediaInterface is created asynchronously. Casting it to an ExoPlayer Player.Listener and
        // reporting STATE_ENDED acts as playback finishing, with no media actually played.
        idleUntil { player.mediaInterface != null }
        (player.mediaInterface as com.google.android.exoplayer2.Player.Listener)
            .onPlaybackStateChanged(com.google.android.exoplayer2.Player.STATE_ENDED)
        assertTrue(video.isFinishing)

        // The pause and resume is what the test relies on for the stage page to pick up the
        // watched state before speak is tried again.
        dayByDay.pause().resume()
        row(stage, 1).findViewById<View>(R.id.speakStory).performClick()
        val toSpeak = nextStarted(SQAddImageActivity::class.java)
        // The editor intent must carry isFromDayByDay and the step's trainJson, so the publish can
        // later be tied to trainId 2.
        assertTrue(toSpeak.getBooleanExtra("isFromDayByDay", false) && toSpeak.getStringExtra("trainJson")!!.contains("\"trainId\":2"))
    }

    /** Minutes, check-in days, chart and calendar from the user's records, month and all; go-check-in is gated. */
    @Test
    fun achievementTabShowsTheServersRecordsAndGatesCheckIn() {
        val phone = "13560000004"
        val token = TestServer.signIn(phone)
        // Two records with no step, 61 and 30 seconds.
        practised(token, 0, 61)
        practised(token, 0, 30)
        val home = home(phone).get()
        home.findViewById<View>(R.id.llAchievement).performClick()
        val total = home.findViewById<TextView>(R.id.type_tv)
        // The 91 seconds in all show as 2 minutes, the same total the chart point below carries.
        idleUntil { total.text.toString() == "近一月：\n累计创作了2分钟" }
        assertEquals("已连续打卡1天", home.findViewById<TextView>(R.id.tvContinuous).text.toString())
        assertEquals(listOf(2f), home.findViewById<LineChart>(R.id.chart).data!!.dataSets[0].values.map { it.y })
        // The third element of CalendarUtil's current date is taken as the day number and matched
        // against the calendar's day TextViews; today's record makes its text white.
        val today = CalendarUtil.getCurrentDate()[2].toString()
        val days = home.findViewById<ViewGroup>(R.id.calendarView).children.filterIsInstance<TextView>()
        assertEquals(Color.WHITE, days.first { it.text == today }.currentTextColor)

        // Both records are from this month, so the all-time total equals the monthly one.
        home.findViewById<View>(R.id.all_rbn).performClick()
        idleUntil { total.text.toString() == "全部：\n累计创作了2分钟" }

        // The user was never made a member, so go-check-in shows the buy dialog, whose button
        // leads to BuyVipActivity.
        home.findViewById<View>(R.id.ivGoCheckIn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivBuyBtn).performClick()
        nextStarted(BuyVipActivity::class.java)
    }
}
