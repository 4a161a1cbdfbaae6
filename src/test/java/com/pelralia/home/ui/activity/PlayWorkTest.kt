/*
 * Drives SQFullPlayActivity against StubServer. Each test signs in its own phone number, creates
 * works through the same endpoints the app uses, and opens the player from the home shell's list
 * or from a direct intent. It then checks both the screen and the server's record. Every clip
 * lasts 2 s with no preparation delay, so idle moves playback and page turns forward by advancing
 * the main looper clock, while idleUntil waits for real HTTP replies. tap sends bare ACTION_UP
 * events to the picture of a page.
 */
package com.pelralia.home.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout
import com.pelralia.home.R
import com.pelralia.home.TestServer
import com.pelralia.home.api
import com.pelralia.home.idleUntil
import com.pelralia.home.refusedLoadMoreStops
import com.pelralia.home.nextStarted
import com.pelralia.home.utils.CommonUtils
import com.pelralia.home.utils.SoundUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Playing a work, liking it, deleting and editing one's own, the end-of-story screen. */
@RunWith(RobolectricTestRunner::class)
class PlayWorkTest {
    /**
     * Reading this starts the shared server on first use.
     */
    private val server = TestServer.server
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /** Every clip lasts 2 s on Robolectric's MediaPlayer and is prepared at once. */
    @Before
    fun clips() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }

    private fun detail(token: String, id: Int) = api(token, "record/getExcellentRecordDetail?recordId=$id") as JSONObject

    /** Publishes a two-page work as SQPublishActivity's saveRecord does; returns its id. */
    private fun saveWork(token: String, title: String): Int {
        val files = server.baseUrl() + "files/"
        // The two pages have their own pictures and share the same silent clip. contentList goes
        // into the body as a JSON string, not as a nested array.
        val pages = JSONArray((1..2).map { JSONObject(mapOf("picLink" to "${files}page$it.png", "audioLink" to "${files}silence.mp3", "describe" to "", "readTime" to 2)) })
        val body = JSONObject(mapOf("title" to title, "cover" to "${files}cover1.png", "typeId" to "2", "trainJson" to "", "contentList" to pages.toString()))
        return api(token, "record/saveRecord", body.toString()) as Int
    }

    /**
     * A pre-order, depth-first walk: a view, then each child's whole subtree in turn.
     */
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    /** The list item of [activity] that shows [title]. */
    private fun item(activity: Activity, title: String): View? = views(activity.window.decorView)
        .firstOrNull { it is TextView && it.text == title }?.let { t -> generateSequence(t) { it.parent as? View }.first { it.id == R.id.itemView } }

    /** The home shell, which loads and stores the user as on every start. */
    private fun home(): FragmentActivity = Robolectric.buildActivity(SQHomeActivity::class.java).setup().get()
        .also { idleUntil { ZKSpUtil.getInstance().userBean != null } }

    /** Opens, from the home shell's list on [tab], the work shown as [title]. */
    private fun open(home: FragmentActivity, title: String, tab: Int? = null): FragmentActivity {
        // The tab button is clicked first. The list is then polled until the title appears,
        // because the list fills from an HTTP reply.
        tab?.let { home.findViewById<View>(it).performClick() }
        idleUntil { item(home, title) != null }
        item(home, title)!!.performClick()
        // nextStarted passes over any other screens started before the player. The player is built
        // from the intent that the list item sent.
        return play(nextStarted(SQFullPlayActivity::class.java))
    }

    private fun play(intent: Intent) = Robolectric.buildActivity(SQFullPlayActivity::class.java, intent).setup().get()

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun FragmentActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Taps the picture of the page on show: single or double. */
    private fun FragmentActivity.tap(page: Int, times: Int = 1) {
        // The page's fragment is found by its tag, f followed by the page index, and its ivContent
        // picture receives the events.
        val view = supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<View>(R.id.ivContent)
        repeat(times) {
            val now = SystemClock.uptimeMillis()
            // Down time and event time are equal, so each tap is a zero-length press.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        // A single tap then lets 400 ms pass, so a delayed single-click action can run. A double
        // tap sends its two ups with no time between them.
        if (times == 1) idle(400)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The MediaPlayer that SoundUtils currently holds; the test shows that a new one replaces it
     * for each page.
     */
    private val player get() = SoundUtils.getInstance().player

    @Test
    fun playsOwnAndOthersWorksPageByPage() {
        // Each test's own phone number gives a user whose lists hold only what that test saved.
        val token = TestServer.signIn("13530000101")
        val files = server.baseUrl() + "files/"
        saveWork(token, "我的小船")
        val home = home()
        val own = open(home, "我的小船")
        idleUntil { own.text(R.id.tvPage) == "1/2" && player != null }
        assertEquals("我的小船", own.text(R.id.tvTitle))
        assertTrue(own.shown(R.id.tvDelete) && own.shown(R.id.ivEdit))
        assertEquals(DataSource.toDataSource(files + "silence.mp3"), shadowOf(player).dataSource)
        // One second into the 2 s clip, it is playing. The first tap pauses it and shows the pause
        // icon, and the second tap resumes it.
        idle(1000)
        assertTrue(player.isPlaying)
        own.tap(0)
        assertTrue(!player.isPlaying && own.shown(R.id.ivPause))
        own.tap(0)
        assertTrue(player.isPlaying && !own.shown(R.id.ivPause))
        val first = player
        // Page 1's clip runs out within these 1.5 s, so page 2 starts on a new MediaPlayer. The
        // next 2.5 s end its 2 s clip, and the replay panel shows.
        idle(1500)
        assertEquals("2/2", own.text(R.id.tvPage))
        assertNotEquals(first, player)
        idle(2500)
        assertTrue(own.shown(R.id.llRePlay))
        own.finish()

        // Another user's work (excellent tab): no delete or edit; after t = 5 unpaused seconds its view is reported.
        val other = open(home, "乐乐自己画的绘本，讲得很生动", R.id.llWork)
        idleUntil { other.text(R.id.tvPage) == "1/2" }
        assertTrue(!other.shown(R.id.tvDelete) && !other.shown(R.id.ivEdit))
        val id = other.intent.getIntExtra("id", 0)
        val views = detail(token, id).getInt("pageView")
        // At 4.5 s of playback the count is unchanged. One more second passes the 5 s mark, and
        // idleUntil then waits out the report's HTTP round trip.
        idle(4500)
        assertEquals(views, detail(token, id).getInt("pageView"))
        idle(1000)
        idleUntil { detail(token, id).getInt("pageView") == views + 1 }
    }

    @Test
    fun likesUnlikesAndPagesThroughLikers() {
        val author = TestServer.signIn("13530000200")
        val id = saveWork(author, "小兔子乖乖")
        (1..11).forEach { api(TestServer.signIn("135300002%02d".format(it)), "upvote/appUpvoteInfo?recordId=$id") }
        TestServer.signIn("13530000299")
        home()
        val play = play(Intent(RuntimeEnvironment.getApplication(), SQFullPlayActivity::class.java).putExtra("type", 1).putExtra("id", id))
        // With 11 likers, the third avatar slot is filled.
        idleUntil { play.text(R.id.tvLike) == "11" }
        assertTrue(play.shown(R.id.likeHeader3))
        val like = play.findViewById<View>(R.id.btnLike)
        // Each press toggles the like, checked both on the server count and on the label: 11 goes
        // to 12, then back to 11 after a 600 ms pause.
        like.performClick()
        idleUntil { detail(author, id).getInt("upvoteCount") == 12 && play.text(R.id.tvLike) == "12" }
        idle(600)
        like.performClick()
        idleUntil { detail(author, id).getInt("upvoteCount") == 11 && play.text(R.id.tvLike) == "11" }
        // A double tap on the page picture likes the work again, bringing the count back to 12.
        play.tap(0, 2)
        idleUntil { detail(author, id).getInt("upvoteCount") == 12 && play.text(R.id.tvLike) == "12" }

        // The like list: 10 likers a page, the newest (this user) first; load-more brings the rest.
        play.findViewById<View>(R.id.llLike).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The first page of the list holds 10 of the 12 likers, counting this user.
        idleUntil { list.adapter!!.itemCount == 10 }
        val refresh = dialog.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refusedLoadMoreStops(refresh) // and the next pull asks for the same page again
        refresh.autoLoadMore()
        // Once the refused attempt has stopped, the next load-more brings the remaining 2, for 12
        // in all.
        idleUntil { idle(100); list.adapter!!.itemCount == 12 }
    }

    @Test
    fun deletesOwnWorkAndHomeListRefreshes() {
        val token = TestServer.signIn("13530000301")
        saveWork(token, "留下的作品")
        saveWork(token, "要删的作品")
        val home = home()
        // Two works are saved, so the test can show that only the deleted one leaves the home
        // list.
        val play = open(home, "要删的作品")
        idleUntil { play.shown(R.id.tvDelete) }
        play.findViewById<View>(R.id.tvDelete).performClick()
        // tvSure confirms the dialog. The player then finishes, and the home list reloads without
        // the item.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).performClick()
        idleUntil { play.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        idleUntil { item(home, "要删的作品") == null }
        assertTrue(item(home, "留下的作品") != null)
        // The server agrees: the user's own list now holds only the kept work.
        val left = (api(token, "record/getRecordList?page=1&size=10") as JSONObject).getJSONArray("list")
        assertEquals(listOf("留下的作品"), (0 until left.length()).map { left.getJSONObject(it).getString("title") })
    }

    @Test
    fun editsOwnWorksTitleAndCategory() {
        val token = TestServer.signIn("13530000401")
        val id = saveWork(token, "旧标题")
        val play = open(home(), "旧标题")
        idleUntil { play.shown(R.id.ivEdit) }
        play.findViewById<View>(R.id.ivEdit).performClick()
        val toEdit = nextStarted(SQEditWorkActivity::class.java)
        val edit = Robolectric.buildActivity(SQEditWorkActivity::class.java, toEdit).setup().get()
        // The title opens an input dialog, and ivComplete confirms the new text.
        edit.findViewById<View>(R.id.tvWorkTitle).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.sessionInputEd).setText("新标题")
        input.findViewById<View>(R.id.ivComplete).performClick()
        // Child 4 of the type grid is the fifth category, compared below with entry 4 of
        // getPublishLabelList.
        edit.findViewById<GridLayout>(R.id.glType).getChildAt(4).performClick()
        edit.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { edit.isFinishing }
        // The edit screen's result code and intent are handed back to the player by hand, as
        // onActivityResult would receive them.
        shadowOf(play).receiveResult(toEdit, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("新标题", play.text(R.id.tvTitle))
        val typeId = CommonUtils.getPublishLabelList()[4].id
        assertEquals("新标题" to typeId, detail(token, id).let { it.getString("title") to it.getInt("typeId") })
    }

    @Test
    fun lookStoryEndsOnTheEndScreen() {
        val token = TestServer.signIn("13530000501")
        // The first template's arid is the record to play, and its id identifies the template.
        val template = (api(token, "template/getAllTemplate?page=1&size=10") as JSONObject).getJSONArray("list").getJSONObject(0)
        val id = template.getInt("arid")
        home()
        // As a story of SQLookStoryActivity opens it.
        val play = play(Intent(RuntimeEnvironment.getApplication(), SQFullPlayActivity::class.java).putExtra("type", 1)
            .putExtra("id", id).putExtra("templateId", template.getInt("id")).putExtra("isFromLookStory", true))
        idleUntil { play.text(R.id.tvPage) == "1/2" }
        // Each 2.1 s outlasts one 2 s page. After the second page, a look-story playback starts
        // SQPlayEndActivity and finishes instead of showing the replay panel.
        idle(2100)
        idle(2100)
        val toEnd = nextStarted(SQPlayEndActivity::class.java)
        assertTrue(play.isFinishing)
        val viewed = (api(token, "template/getViewTemplateList?page=1&size=10") as JSONObject).getJSONArray("list")
        // Watching to the end records the template as viewed, so it heads the viewed list.
        assertEquals(template.getInt("id"), viewed.getJSONObject(0).getInt("id"))

        val end = Robolectric.buildActivity(SQPlayEndActivity::class.java, toEnd).setup().get()
        assertEquals(template.getString("title"), end.text(R.id.tvTitle))
        assertTrue(end.shown(R.id.cardView2) && !end.shown(R.id.cardView3))
        // The browse count on the end screen is the server's pageView, passed through
        // CommonUtils.formatNumber.
        assertEquals(CommonUtils.formatNumber(detail(token, id).getInt("pageView")), end.text(R.id.tvBrowseNum))
        // Replay restarts the player with the same type, id and look-story flag, and closes the
        // end screen.
        end.findViewById<View>(R.id.btnRePlay).performClick()
        val replay = nextStarted(SQFullPlayActivity::class.java)
        assertEquals(listOf(1, id, true), listOf(replay.getIntExtra("type", 0), replay.getIntExtra("id", 0), replay.getBooleanExtra("isFromLookStory", false)))
        assertTrue(end.isFinishing)
        // A second end screen is built from the same intent, because the first one finished on
        // replay. Speak opens SQAddImageActivity with the same extras.
        Robolectric.buildActivity(SQPlayEndActivity::class.java, toEnd).setup().get().findViewById<View>(R.id.btnSpeak).performClick()
        val speak = nextStarted(SQAddImageActivity::class.java)
        assertEquals(listOf(1, id, true), listOf(speak.getIntExtra("type", 0), speak.getIntExtra("id", 0), speak.getBooleanExtra("isFromLookStory", false)))
    }
}
